/*
 * Drives the account screens end to end against the local backend and checks what each flow leaves
 * behind: the next screen, the toasts and error texts, the session files in the app's files dir,
 * and the backend's user records. Most tests start from AppDriver.launch, which runs the launcher
 * activity and returns the screen it routes to, then type into fields and click buttons through
 * the small helpers below. The later tests build a session with AppDriver.signIn, start the
 * change-password screen directly, and vary the token state first (expired, refused,
 * unrefreshable) to check how the app recovers before or after its call.
 */
package com.galvanix.tabaye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;
import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;
import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.SignUpActivity;
import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.iid.FirebaseInstanceId;
import com.misagh1999.tabaye.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import app.chat.dialog.LawsDialog;
import tabaye.backend.Backend;

/** Login, Google sign-in, sign-up, password reset and change, and the token handling under signed-in calls. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * Clears the account the Google tests set, so a test that clicks the Google button only signs
     * in with an account it set itself.
     */
    @After
    public void forgetGoogleAccount() {
        GoogleSignIn.setAccount(null);
    }

    /**
     * Pads a random number from 0 to 9,999,999 to seven digits after "0913": 42 gives
     * "09130000042", always 11 digits. The 0913 prefix keeps these new accounts apart from the
     * fixed 0912 accounts the tests log in with.
     */
    private static String newMobile() {
        return String.format("0913%07d", new Random().nextInt(10_000_000));
    }

    /**
     * With no session stored, the launcher has to route to the login screen; the assertion fails
     * fast if it lands anywhere else.
     */
    private static LoginActivity login() {
        Activity screen = AppDriver.launch();
        assertEquals(LoginActivity.class, screen.getClass());
        return (LoginActivity) screen;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling the main looper for zero time runs work the click posted, so synchronous validation
     * results can be asserted right after.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppDriver.idle(java.time.Duration.ZERO);
    }

    /** Waits for the activity to start another, then starts that one. */
    private static Activity nextScreen(Activity from) {
        // Waits first because the new screen is usually started only after an HTTP reply posts
        // back to the main thread. peek leaves the intent in place, so AppDriver.next can still
        // take it and start that activity.
        AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from);
    }

    /**
     * Returns null for a missing file, which lets tests assert that a session file was deleted
     * rather than emptied.
     */
    private static String file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        return f.exists() ? Files.readString(f.toPath()) : null;
    }

    private static LoginActivity submitLogin(String mobile, String password) {
        LoginActivity login = login();
        type(login, R.id.login_mobile, mobile);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login_btn);
        return login;
    }

    /**
     * Expects the terms dialog to be the first fragment the activity holds, and showing. After its
     * OK button is clicked, no fragments may remain, so the dialog must remove itself rather than
     * only hide.
     */
    private static void assertLawsShown(FragmentActivity a) {
        DialogFragment laws = (DialogFragment) a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(laws instanceof LawsDialog);
        assertTrue(laws.getDialog().isShowing());
        laws.getView().findViewById(R.id.dialog_laws_ok).performClick();
        AppDriver.idle(java.time.Duration.ZERO);
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void loginWithMobileAndPasswordOpensMain() throws Exception {
        LoginActivity login = submitLogin("09120000001", "patient123");
        assertEquals(MainActivity.class, nextScreen(login).getClass());
        assertTrue(login.isFinishing());
        // The login stores the typed credentials in plain files, and the token file must name a
        // user the backend recognises.
        assertEquals("09120000001", file("username.txt"));
        assertEquals("patient123", file("password.txt"));
        assertNotNull(AppDriver.backend().userOf(file("token.txt")));
    }

    @Test
    public void invalidMobileIsShownInTheErrorText() {
        // A seven-digit mobile is asserted without waiting, so it must be rejected on the device
        // before any request is made.
        LoginActivity login = submitLogin("0912000", "patient123");
        assertEquals(View.VISIBLE, login.errorText.getVisibility());
        assertEquals("شماره همراه وارد شده معتبر نمی\u200cباشد.", login.errorText.getText().toString());
    }

    @Test
    public void wrongPasswordIsShownInTheErrorText() {
        LoginActivity login = submitLogin("09120000001", "wrong-password");
        // A wrong password is only known from the server's reply, hence the wait. The button must
        // be enabled again afterwards, and no screen may be started.
        AppDriver.waitFor(() -> login.errorText.getVisibility() == View.VISIBLE);
        assertEquals("شماره همراه یا رمز عبور اشتباه است", login.errorText.getText().toString());
        assertTrue(login.findViewById(R.id.login_login_btn).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginSendsThePushTokenAndStoresTheRole() throws Exception {
        LoginActivity login = submitLogin("09120000002", "consult123");
        assertEquals(MainActivity.class, nextScreen(login).getClass());
        // The push token the device reports must be the one the backend stored for this user, and
        // the role file must hold the role the server returned.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppDriver.backend().users.get("09120000002").firebaseToken);
        assertEquals("consultant", file("role.txt"));
    }

    @Test
    public void googleSignInOfANewAccountLeadsToGoogleSignUp() {
        // The random address is unknown to the backend, so the app must go to Google sign-up with
        // the account's email, first name and last name filled in.
        GoogleSignIn.setAccount(new GoogleSignInAccount("new" + newMobile() + "@example.com", "علی", "محمدی"));
        LoginActivity login = login();
        click(login, R.id.login_google_btn);
        Activity signUp = nextScreen(login);
        assertEquals(SignUpGoogleActivity.class, signUp.getClass());
        assertEquals(GoogleSignIn.signIn().getEmail(), ((TextView) signUp.findViewById(R.id.sign_up_email)).getText().toString());
        assertEquals("علی", ((TextView) signUp.findViewById(R.id.sign_up_name)).getText().toString());
        assertEquals("محمدی", ((TextView) signUp.findViewById(R.id.sign_up_last_name)).getText().toString());
    }

    @Test
    public void googleSignInOfARegisteredAccountOpensMain() throws Exception {
        // This address already belongs to a backend user, so the Google sign-in goes straight to
        // the main screen and stores that user's role.
        GoogleSignIn.setAccount(new GoogleSignInAccount("patient@example.com", "", ""));
        LoginActivity login = login();
        click(login, R.id.login_google_btn);
        assertEquals(MainActivity.class, nextScreen(login).getClass());
        assertEquals("patient", file("role.txt"));
    }

    @Test
    public void loginShowsTheTerms() {
        LoginActivity login = login();
        click(login, R.id.login_laws);
        assertLawsShown(login);
    }

    @Test
    public void loginLeadsToSignUpAndToForgotPassword() {
        LoginActivity login = login();
        click(login, R.id.login_register_btn);
        // getNextStartedActivity removes the sign-up intent, so the following AppDriver.next sees
        // only the intent from the forgot-password click.
        assertEquals(SignUpActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.login_forgot_password);
        assertEquals(ForgotPasswordActivity.class, AppDriver.next(login).getClass());
    }

    @Test
    public void forgotPasswordSendsTheCode() {
        LoginActivity login = login();
        click(login, R.id.login_forgot_password);
        ForgotPasswordActivity forgot = (ForgotPasswordActivity) AppDriver.next(login);
        type(forgot, R.id.forgot_password_phone, "09120000001");
        click(forgot, R.id.forgot_password_send);
        // After the code is sent, the screen swaps its phone step for its code step, and the
        // backend records a reset code for that user.
        AppDriver.waitFor(() -> forgot.isCodeSent);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.forgot_password_code_step).getVisibility());
        assertEquals(View.GONE, forgot.findViewById(R.id.forgot_password_phone_step).getVisibility());
        assertNotNull(AppDriver.backend().users.get("09120000001").extra.get("resetCode"));
    }

    /**
     * Fills every sign-up field with both passwords equal, so any failure comes from the mobile or
     * email passed in.
     */
    private static SignUpActivity signUpForm(String mobile, String email) {
        LoginActivity login = login();
        click(login, R.id.login_register_btn);
        SignUpActivity signUp = (SignUpActivity) AppDriver.next(login);
        type(signUp, R.id.sign_up_name, "نرگس");
        type(signUp, R.id.sign_up_last_name, "کاظمی");
        type(signUp, R.id.sign_up_phone, mobile);
        type(signUp, R.id.sign_up_email, email);
        type(signUp, R.id.sign_up_password, "secret12");
        type(signUp, R.id.sign_up_password2, "secret12");
        click(signUp, R.id.sign_up_sign_up);
        return signUp;
    }

    @Test
    public void signUpOpensMain() throws Exception {
        String mobile = newMobile();
        // An email built from the fresh mobile is unique as well, so neither field collides with
        // an existing account.
        SignUpActivity signUp = signUpForm(mobile, mobile + "@example.com");
        assertEquals(MainActivity.class, nextScreen(signUp).getClass());
        Backend.User user = AppDriver.backend().users.get(mobile);
        assertEquals("نرگس", user.firstName);
        // The backend keeps only the hash of the chosen password, so the comparison goes through
        // Backend.hash.
        assertEquals(Backend.hash("secret12"), user.passwordHash);
        assertEquals(mobile, file("username.txt"));
        assertEquals("نرگس", file("firstName.txt"));
        // the next start finds the session and opens the main screen
        assertEquals(MainActivity.class, AppDriver.launch().getClass());
    }

    @Test
    public void serverFieldErrorIsShownUnderItsField() {
        // A mobile that is already registered comes back as a server error shown under the phone
        // field. Typing a new mobile must hide that error at once, with no new request.
        SignUpActivity signUp = signUpForm("09120000001", newMobile() + "@example.com");
        TextView phoneErr = signUp.findViewById(R.id.sign_up_phone_err);
        AppDriver.waitFor(() -> phoneErr.getVisibility() == View.VISIBLE);
        assertEquals("این شماره همراه پیش از این ثبت شده است", phoneErr.getText().toString());
        type(signUp, R.id.sign_up_phone, newMobile());
        assertEquals(View.GONE, phoneErr.getVisibility());
    }

    @Test
    public void signUpShowsTheTerms() {
        LoginActivity login = login();
        click(login, R.id.login_register_btn);
        SignUpActivity signUp = (SignUpActivity) AppDriver.next(login);
        click(signUp, R.id.laws);
        assertLawsShown(signUp);
    }

    @Test
    public void googleSignUpRegistersTheMobileAndOpensMain() throws Exception {
        String mobile = newMobile();
        GoogleSignIn.setAccount(new GoogleSignInAccount(mobile + "@gmail.example", "حسن", "نوری"));
        LoginActivity login = login();
        click(login, R.id.login_google_btn);
        Activity signUp = nextScreen(login);
        // Google sign-up asks only for the mobile; the email has to come from the Google account.
        type(signUp, R.id.sign_up_phone, mobile);
        click(signUp, R.id.sign_up_sign_up);
        assertEquals(MainActivity.class, nextScreen(signUp).getClass());
        Backend.User user = AppDriver.backend().users.get(mobile);
        assertEquals(mobile + "@gmail.example", user.email);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), user.firebaseToken);
        assertEquals(user, AppDriver.backend().userOf(file("token.txt")));
    }

    // ---- the token handling under a signed-in call, on the change-password call ----

    private static Backend.User newUser(String password) {
        // Each call registers a new patient with a random mobile, so changing its password cannot
        // affect other tests' accounts.
        return AppDriver.backend().addUser(newMobile(), password, "patient");
    }

    private static ChangePasswordActivity changePassword(String newPassword) {
        // Opens the change-password screen directly, without the menu, using whatever session the
        // test stored before.
        ChangePasswordActivity screen = (ChangePasswordActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        type(screen, R.id.activity_reset_password_password, newPassword);
        type(screen, R.id.activity_reset_password_repeat_password, newPassword);
        click(screen, R.id.activity_reset_password_btn);
        return screen;
    }

    /** The user's access token with another signature: unexpired on the device, refused by the server. */
    private static void forgeToken(Backend.User user) {
        // Keeps everything up to the last '.' and replaces the signature: "h.p.s" becomes
        // "h.p.forged". The expiry inside is untouched, so the app has no reason to refresh before
        // calling.
        String token = AppDriver.backend().accessToken(user);
        AppDriver.writeFile("token.txt", token.substring(0, token.lastIndexOf('.')) + ".forged");
    }

    @Test
    public void changePasswordFromTheSideMenuStoresTheNewPassword() throws Exception {
        Backend.User user = newUser("old-pass1");
        AppDriver.signIn(user.mobile, "old-pass1");
        Activity main = AppDriver.launch();
        click(main, R.id.main_menu);
        View item = main.findViewById(R.id.drawer_reset_password);
        // The drawer item may still be disabled or hidden while the app loads; clicking too early
        // would start nothing.
        AppDriver.waitFor(() -> item.isEnabled() && item.getVisibility() == View.VISIBLE);
        item.performClick();
        ChangePasswordActivity screen = (ChangePasswordActivity) nextScreen(main);
        type(screen, R.id.activity_reset_password_password, "new-pass1");
        type(screen, R.id.activity_reset_password_repeat_password, "new-pass1");
        click(screen, R.id.activity_reset_password_btn);
        // The screen finishes only after the server accepts the change; the new password must then
        // be in both the backend and password.txt.
        AppDriver.waitFor(screen::isFinishing);
        assertEquals("رمز عبور با موفقیت تغییر یافت", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.hash("new-pass1"), user.passwordHash);
        assertEquals("new-pass1", file("password.txt"));
    }

    @Test
    public void changePasswordFieldsMustMatch() {
        Backend.User user = newUser("old-pass2");
        AppDriver.signIn(user.mobile, "old-pass2");
        ChangePasswordActivity screen = (ChangePasswordActivity) AppDriver.start(
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        type(screen, R.id.activity_reset_password_password, "new-pass2");
        type(screen, R.id.activity_reset_password_repeat_password, "other-pass");
        click(screen, R.id.activity_reset_password_btn);
        // Non-matching fields are asserted without waiting: the toast appears on the device, and
        // the backend hash stays the old one.
        assertEquals("تکرار رمز صحیح نیست", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(Backend.hash("old-pass2"), user.passwordHash);
    }

    @Test
    public void expiredTokenIsRefreshedBeforeTheCall() throws Exception {
        Backend.User user = newUser("old-pass3");
        // A negative lifetime makes signIn store a token that expired a minute before it was
        // issued; finally restores 3600 so later tokens are valid even if signIn throws.
        AppDriver.backend().accessTokenSeconds = -60;
        try {
            AppDriver.signIn(user.mobile, "old-pass3");
        } finally {
            AppDriver.backend().accessTokenSeconds = 3600;
        }
        String oldRefresh = file("refresh_token.txt");
        ChangePasswordActivity screen = changePassword("new-pass3");
        AppDriver.waitFor(screen::isFinishing);
        assertEquals(Backend.hash("new-pass3"), user.passwordHash);
        assertEquals(user, AppDriver.backend().userOf(file("token.txt")));
        // A refresh before the call shows up as a new refresh token on disk and a token file that
        // still maps to the same user.
        assertFalse(oldRefresh.equals(file("refresh_token.txt")));
    }

    @Test
    public void expiredTokenWithTheRefreshFailingStillAnswersTheCall() {
        Backend.User user = newUser("old-pass6");
        AppDriver.backend().accessTokenSeconds = -60;
        try {
            AppDriver.signIn(user.mobile, "old-pass6");
            // Port 1 on localhost refuses connections, so both the refresh and the call fail. The
            // property is set back the next time AppDriver.backend runs.
            System.setProperty("tabaye.host", "http://127.0.0.1:1"); // the phone is offline
            changePassword("new-pass6");
            AppDriver.waitFor(() -> "تلفن شما به اینترنت وصل نیست".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppDriver.backend().accessTokenSeconds = 3600;
        }
        // The failure must still reach the user as a toast, and the password must stay unchanged.
        assertEquals(Backend.hash("old-pass6"), user.passwordHash);
    }

    @Test
    public void refusedTokenLogsInAgainAndRepeatsTheCall() throws Exception {
        // The server refuses the forged token, so the app must log in with the stored credentials
        // and repeat the call.
        Backend.User user = newUser("old-pass4");
        AppDriver.signIn(user.mobile, "old-pass4");
        forgeToken(user);
        ChangePasswordActivity screen = changePassword("new-pass4");
        AppDriver.waitFor(screen::isFinishing);
        assertEquals(Backend.hash("new-pass4"), user.passwordHash);
        assertEquals(user, AppDriver.backend().userOf(file("token.txt")));
    }

    @Test
    public void failedReLoginClearsTheSessionAndGoesBackToSplash() throws Exception {
        Backend.User user = newUser("old-pass5");
        // The stored password is wrong, so the re-login after the refusal fails too. The session
        // files are then deleted and the app returns to the launcher screen.
        AppDriver.signIn(user.mobile, "not-the-password");
        forgeToken(user);
        ChangePasswordActivity screen = changePassword("new-pass5");
        assertEquals(SplashActivity.class, nextScreen(screen).getClass());
        assertTrue(screen.isFinishing());
        assertNull(file("token.txt"));
        assertNull(file("refresh_token.txt"));
        assertEquals(Backend.hash("old-pass5"), user.passwordHash);
    }
}
