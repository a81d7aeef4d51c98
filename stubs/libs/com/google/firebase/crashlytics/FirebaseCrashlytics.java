// Stand-in for firebase-crashlytics' FirebaseCrashlytics, written for this project because the
// library is not available here. Only the members the app calls; it keeps the setting locally and
// sends nothing over the network.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // This setting is kept in memory only, so it resets on each launch; Crashlytics keeps it
        // across launches.
        collectionEnabled = enabled;
        Log.i(TAG, "crash collection enabled: " + collectionEnabled);
    }
}
