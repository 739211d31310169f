package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), a Google service that can't be had
 * here. Signing in gives the account that a run or a test hands it: setAccount(...), or the system property
 * tabaye.google.account (an e-mail); with neither, no account, as when the user cancels.
 */
public final class GoogleSignIn {
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static void setAccount(GoogleSignInAccount handed) {
        account = handed;
    }

    /** The account the user signs in with, or null. */
    public static GoogleSignInAccount signIn() {
        if (account != null) return account;
        String email = System.getProperty("tabaye.google.account");
        return email == null ? null : new GoogleSignInAccount(email, "", "");
    }
}
