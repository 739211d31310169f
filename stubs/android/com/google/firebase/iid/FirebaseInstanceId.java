package com.google.firebase.iid;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the device's push token, which the real
 * SDK gets from Google's servers (not reachable here). This one makes a random token once and keeps it until
 * deleteInstanceId() drops it; the next getToken() then makes a new one.
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        }
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
