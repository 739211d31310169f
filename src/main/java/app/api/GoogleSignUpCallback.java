/*
 * Handles the Google registration response. On success it stores the returned token, and the
 * refresh token when there is one. It then posts this device's Firebase token through
 * FirebaseTokenRequest as an authorized call, and FirebaseRegisterResponseHandler receives the
 * outcome. Every handler casts the view to SignUpGoogleFieldErrorListener, whose activity supplies
 * the loading dialog and the Toast context. Errors dismiss the dialog and show a Toast, except a
 * 400, whose per-field messages go to showFieldError.
 */
package app.api;

import android.widget.Toast;

import app.storage.AppUtil;
import app.ui.listeners.SignUpGoogleFieldErrorListener;
import app.ui.listeners.SignUpGoogleRegisterListener;
import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import okhttp3.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignUpCallback implements BaseApi.ApiCallback {

    public final GoogleRegisterApi registerApi;
    public final GoogleRegisterApi.GoogleRegisterView view;

    public GoogleSignUpCallback(GoogleRegisterApi registerApi, GoogleRegisterApi.GoogleRegisterView view) {
        this.registerApi = registerApi;
        this.view = view;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // The token is read from data.data.token. A response without a data object throws
        // NullPointerException here.
        Map<String, Object> successData = (Map<String, Object>) data.get("data");
        String responseToken = (String) successData.get("token");
        AppUtil.saveToken(registerApi.activity.getApplication(), responseToken);

        // The refresh token is optional and is stored only when the server returns one; otherwise
        // saveRefreshToken is not called.
        if (((Map<String, Object>) data.get("data")).get("refreshToken")!= null){
            String responseRefreshToken = (String) successData.get("refreshToken");
            AppUtil.saveRefreshToken(registerApi.activity.getApplication(), responseRefreshToken);
        }
        SignUpGoogleFieldErrorListener listener = (SignUpGoogleFieldErrorListener) view;
        AppUtil.saveToken(listener.activity, (String) successData.get("token"));

        // register this device's firebase token on the server
        SignUpGoogleActivity activity = listener.activity;
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseTokenRequest firebaseTokenApi = new FirebaseTokenRequest(activity);
        SignUpGoogleRegisterListener registerListener = new SignUpGoogleRegisterListener(activity);
        HashMap<String, Object> body = new HashMap<>();
        body.put("firebaseToken", firebaseToken);
        // The call is posted as authorized, so BaseApi.post checks the token that was just saved
        // before sending.
        firebaseTokenApi.post(body, true, new FirebaseRegisterResponseHandler(firebaseTokenApi, registerListener));
    }

    @Override
    public void onServerError() {
        SignUpGoogleFieldErrorListener listener = (SignUpGoogleFieldErrorListener) view;
        listener.activity.loadingDialog.dismiss();
        Toast.makeText(listener.activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        if (code == 400) {
            // A 400 carries a messages list of field and message pairs, and each message is shown
            // on its field. This branch leaves the loading dialog open.
            for (Map<String, String> messages : (List<Map<String, String>>) data.get("messages")) {
                ((SignUpGoogleFieldErrorListener) view).showFieldError(messages.get("field"), messages.get("message"));
            }
        } else {
            SignUpGoogleFieldErrorListener listener = (SignUpGoogleFieldErrorListener) view;
            listener.activity.loadingDialog.dismiss();
            Toast.makeText(listener.activity, (String) data.get("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoInternet() {
        SignUpGoogleFieldErrorListener listener = (SignUpGoogleFieldErrorListener) view;
        listener.activity.loadingDialog.dismiss();
        Toast.makeText(listener.activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }
}
