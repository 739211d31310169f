/*
 * Keeps only an e-mail and two names; the Play services account also carries an id and tokens.
 */
package com.google.android.gms.auth.api.signin;

/** Stand-in for Google Sign-In's account (see GoogleSignIn): its e-mail and names. */
public class GoogleSignInAccount {
    private final String email, givenName, familyName;

    public GoogleSignInAccount(String email, String givenName, String familyName) {
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
