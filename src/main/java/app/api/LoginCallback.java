/*
 * Completes a Google sign-in from the server reply. The token, the optional refresh token, the
 * role and the names are stored through AppUtil, and then the needRegister flag picks the next
 * step. A new user is sent to SignUpGoogleActivity with the names and the email held by the
 * listener; anyone else is finished through LoginActivity.finishLogin. The listener must be a
 * LoginMessageListener. Server and connection failures show a toast, and HTTP errors go to its
 * showMessage.
 */
package app.api;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;

import app.storage.AppUtil;
import app.ui.listeners.LoginMessageListener;

import okhttp3.Response;

import java.util.Map;

public class LoginCallback implements BaseApi.ApiCallback {
    public final GoogleLoginRequest presenter;
    public final GoogleLoginRequest.GoogleLoginCallback listener;

    public LoginCallback(GoogleLoginRequest presenter, GoogleLoginRequest.GoogleLoginCallback listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map<String, Object> map = (Map<String, Object>) data.get("data");
        String token = (String) map.get("token");
        // Defaults to false, so a reply without needRegister counts as an existing user and never
        // unboxes a null Boolean.
        Boolean newUser = false;
        if (map.get("needRegister") != null)
            newUser = (Boolean) map.get("needRegister");
        String role = (String) map.get("role");
        String firstName = (String) map.get("firstName");
        String lastName = (String) map.get("lastName");
        AppUtil.saveRole(presenter.activity.getApplicationContext(), role);
        AppUtil.saveFirstAndLastName(presenter.activity.getApplicationContext(), firstName, lastName);
        // Credentials are saved before any navigation happens, so they are already stored when the
        // next screen starts.
        AppUtil.saveToken(presenter.activity.getApplication(), token);
        if (map.get("refreshToken") != null)
            AppUtil.saveRefreshToken(presenter.activity.getApplication(), (String) map.get("refreshToken"));
        LoginMessageListener loginListener = (LoginMessageListener) listener;
        if (newUser) {
            // the Google account has no profile yet, continue with sign up
            loginListener.activity.loadingDialog.dismiss();
            // Missing names become empty strings, so the sign-up screen gets no null extras. The
            // keys are "last_name" and "firstName".
            String signUpFirstName = map.get("firstName") != null ? (String) map.get("firstName") : "";
            String signUpLastName = map.get("lastName") != null ? (String) map.get("lastName") : "";
            Intent intent = new Intent(loginListener.activity, SignUpGoogleActivity.class);
            intent.putExtra("last_name", signUpLastName);
            intent.putExtra("firstName", signUpFirstName);
            // The listener's message field supplies the email extra.
            intent.putExtra("email", loginListener.message);
            loginListener.activity.startActivity(intent);
        } else {
            LoginActivity.finishLogin(loginListener.activity);
        }
    }

    @Override
    public void onServerError() {
        Toast.makeText(((LoginMessageListener) listener).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        String m = (String) data.get("message");
        ((LoginMessageListener) listener).showMessage(m);
    }

    @Override
    public void onNoInternet() {
        Toast.makeText(((LoginMessageListener) listener).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }
}
