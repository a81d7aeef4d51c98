/*
 * Full-screen fragment that shows one picture from a URL. newInstance stores the URL in the
 * arguments, and onCreateView reads it back, loads it into the image view with Glide, and wires
 * the close and share buttons. Share sends the URL as plain text through a system chooser.
 */
package com.telrivel.common.ui.showimage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrivel.common.R;
import com.telrivel.common.base.BaseFragment;

import timber.log.Timber;

public class ShowImageFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the URL and onCreateView reads it.
     */
    private static final String PICTURE_URL = "picture_url";

    /**
     * Use this factory so the arguments are present, because onCreateView reads them without a
     * null check.
     */
    public static ShowImageFragment newInstance(String url) {

        Bundle args = new Bundle();
        args.putString(PICTURE_URL, url);
        ShowImageFragment showImageFragment = new ShowImageFragment();
        showImageFragment.setArguments(args);
        return showImageFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_image, container, false);

        String url = getArguments().getString(PICTURE_URL);

        Timber.d("url: %s", url);
        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through the activity's back handling, the same as pressing back.
                getActivity().onBackPressed();
            }
        });

        ImageView imageView = view.findViewById(R.id.picture_imageView);

        // Glide ties the request to the activity's lifecycle and center-crops the picture to fill
        // the view.
        Glide.with(getActivity())
                .load(url)
                .centerCrop()
                .into(imageView);

        ImageButton shareButton = view.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareUrl(url);
            }
        });

        return view;
    }

    /**
     * Builds an ACTION_SEND plain-text intent with the app name as subject and the URL as body.
     * Any exception while starting the chooser is logged, not rethrown.
     */
    private void shareUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = url;
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "Share your picture link:"));
        } catch (Exception e) {
            Timber.e(e, "shareUrl()");
        }

    }
}
