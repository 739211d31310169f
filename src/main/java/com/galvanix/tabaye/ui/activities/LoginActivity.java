/*
 * Login screen. It wires the password-login, sign-up, password-reset and terms buttons to
 * listeners that receive this activity, and the Google button to googleLogin. Both login paths
 * post a request whose response goes to a callback wrapping an app listener. After a successful
 * login, goToMain registers the device's Firebase token, and LoginFirebaseTokenCallback continues
 * from there. showForm re-enables the buttons once an attempt is over.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.misagh1999.tabaye.R;

import java.util.HashMap;

import app.api.FirebaseRegisterResponseHandler;
import app.api.FirebaseTokenRequest;
import app.api.GoogleLoginRequest;
import app.api.LoginCallback;
import app.ui.listeners.LoginDialogClickListener;
import app.ui.listeners.LoginFirebaseTokenCallback;
import app.ui.listeners.LoginForgotPasswordClickListener;
import app.ui.listeners.LoginMessageListener;
import app.ui.listeners.LoginSubmitClickListener;
import app.ui.listeners.LoginToSignUpListener;
import app.util.AppUtils;

/**
 * Login with mobile and password, or with a Google account; links to sign-up, password reset and the terms.
 */
public class LoginActivity extends AppCompatActivity {
    public Dialog loadingDialog;
    public TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The inputs are handed to the submit listener instead of being kept in fields; only
        // errorText and loadingDialog are shared.
        AppCompatEditText mobileInput = findViewById(R.id.login_mobile);
        AppCompatEditText passwordInput = findViewById(R.id.login_password);
        errorText = findViewById(R.id.login_error);

        findViewById(R.id.login_login_btn).setOnClickListener(new LoginSubmitClickListener(this, mobileInput, passwordInput));
        findViewById(R.id.login_register_btn).setOnClickListener(new LoginToSignUpListener(this));
        findViewById(R.id.login_forgot_password).setOnClickListener(new LoginForgotPasswordClickListener(this));
        findViewById(R.id.login_laws).setOnClickListener(new LoginDialogClickListener(this));
        // A lambda is used here, not a listener class, because it only forwards to googleLogin.
        findViewById(R.id.login_google_btn).setOnClickListener(v -> googleLogin());
    }

    /** Signs in with the Google account and logs in with it on the server. */
    public void googleLogin() {
        GoogleSignInAccount account = GoogleSignIn.signIn();
        // With no account, nothing happens: no dialog is shown and no request is sent.
        if (account == null) return;
        // The dialog is created before the request, so the response side can find it in
        // loadingDialog.
        loadingDialog = AppUtils.createLoadingDialog(this);
        GoogleLoginRequest request = new GoogleLoginRequest(this);
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", account.getEmail());
        body.put("firstName", account.getGivenName());
        body.put("lastName", account.getFamilyName());
        // The platform key is always the fixed text app, unlike the three values taken from the
        // account.
        body.put("platform", "app");
        // The email is passed along with the activity so the response listener can use it.
        request.post(body, false, new LoginCallback(request, new LoginMessageListener(this, account.getEmail())));
    }

    /** Enables the buttons that a login attempt disabled. */
    public static void showForm(LoginActivity activity) {
        // These are the same three buttons that a login attempt leaves disabled; the terms link is
        // not among them.
        activity.findViewById(R.id.login_register_btn).setEnabled(true);
        activity.findViewById(R.id.login_login_btn).setEnabled(true);
        activity.findViewById(R.id.login_forgot_password).setEnabled(true);
    }

    /** After login: sends this device's push token, then LoginFirebaseTokenCallback loads the user and opens MainActivity. */
    public static void goToMain(LoginActivity activity) {
        FirebaseTokenRequest request = new FirebaseTokenRequest(activity);
        HashMap<String, Object> body = new HashMap<>();
        // The body carries only the device's current Firebase instance token.
        body.put("firebaseToken", FirebaseInstanceId.getInstance().getToken());
        request.post(body, true, new FirebaseRegisterResponseHandler(request, new LoginFirebaseTokenCallback(activity)));
    }

    /** After a Google login of a registered account: as after a password login. */
    public static void finishLogin(LoginActivity activity) {
        // Both login paths end in goToMain, so token registration is identical for each.
        goToMain(activity);
    }
}
