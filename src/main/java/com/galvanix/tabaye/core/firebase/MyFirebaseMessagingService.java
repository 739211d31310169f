/*
 * Handles Firebase Cloud Messaging token refreshes by only writing each new registration token to
 * the debug log.
 */
package com.galvanix.tabaye.core.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebase", "Refreshed token: " + token);
    }
}
