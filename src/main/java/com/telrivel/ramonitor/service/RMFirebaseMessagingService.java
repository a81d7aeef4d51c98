/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token is stored through
 * SharedPrefersUtils, and a data message that carries a category becomes a PushEvent posted on the
 * RxBus. onCreate injects rxBus and prefs from the application component, and both handlers depend
 * on those fields. For the category "inspiration" the payloadData JSON is parsed into
 * NotificationExtras; every other category sends null extras.
 */
package com.telrivel.ramonitor.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.GsonBuilder;
import com.telrivel.common.model.NotificationExtras;
import com.telrivel.common.model.event.PushEvent;
import com.telrivel.common.utils.RxBus;
import com.telrivel.common.utils.SharedPrefersUtils;
import com.telrivel.ramonitor.app.RmApplication;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class RMFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    protected RxBus rxBus;
    @Inject
    protected SharedPrefersUtils prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        RmApplication.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onNewToken(String s) {
        Timber.d("Firebase token: %s", s);
        saveRegistration(s);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Map<String, String> data = message.getData();
        Timber.d("FCM data: %s", data);
        // A message with an empty data map is ignored and posts no event.
        if (data.size() > 0) {
            handlePushData(data);
        }
    }

    private void saveRegistration(final String token) {
        prefs.setFcmToken(token);
    }

    private void handlePushData(Map<String, String> state) {
        if (state.containsKey("category")) {
            if (state.get("category") != null) {
                String category = state.get("category");
                // A missing text key gives an empty string rather than null in the event.
                String text = state.containsKey("text") ? state.get("text") : "";
                NotificationExtras extras = null;
                if (category.equals("inspiration")) {
                    if (state.containsKey("payloadData")) {
                        String payloadData = state.get("payloadData");
                        // Malformed JSON makes fromJson throw before any event is sent; a present
                        // but null payloadData leaves extras null.
                        extras = new GsonBuilder().create().fromJson(payloadData, NotificationExtras.class);
                    }
                }
                // If the bus was never injected, the event is dropped without notice.
                if (rxBus != null) {
                    rxBus.send(new PushEvent(text, category, extras));
                }
            }
        }
    }
}
