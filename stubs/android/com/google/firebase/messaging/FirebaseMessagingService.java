package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), whose messages come
 * from Google's servers (not reachable here): the base class the app's messaging service extends.
 */
public class FirebaseMessagingService extends Service {
    /** Called with a new push token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
