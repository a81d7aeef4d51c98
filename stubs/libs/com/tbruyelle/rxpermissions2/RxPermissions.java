// Stand-in for the rxpermissions2 library's RxPermissions, written for this project because the
// library is not available here. Only the members the app calls: RxPermissions(activity) and
// request(permissions...). Permissions not yet granted are asked for through a headless fragment
// added to the activity, which must be a FragmentActivity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once when every permission is granted, false otherwise. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    // Asks for every listed permission again, even ones already granted, whenever
                    // one is missing; the library asks only for those not yet granted.
                    return permissionsFragment().ask(permissions);
                }
            }
            return Observable.just(true);
        });
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // This commit is asynchronous, unlike the library, which attaches its fragment before
            // asking.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks for permissions and hands each answer to the waiting subject. */
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, PublishSubject<Boolean>> pending = new HashMap<>();
        private final Map<Integer, String[]> notAsked = new HashMap<>();
        private int lastRequestCode;

        /** Asks at once when attached, else as soon as the fragment is created. */
        Observable<Boolean> ask(String[] permissions) {
            lastRequestCode = lastRequestCode % 0xff + 1;
            PublishSubject<Boolean> subject = PublishSubject.create();
            pending.put(lastRequestCode, subject);
            if (isAdded()) {
                requestPermissions(permissions, lastRequestCode);
            } else {
                notAsked.put(lastRequestCode, permissions);
            }
            return subject;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (Map.Entry<Integer, String[]> request : notAsked.entrySet()) {
                requestPermissions(request.getValue(), request.getKey());
            }
            notAsked.clear();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = pending.remove(requestCode);
            if (subject == null) {
                return;
            }
            // a cancelled request (empty arrays) is not granted
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
