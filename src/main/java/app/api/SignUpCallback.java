/*
 * Handles the sign-up reply for a view that must be a SignUpFieldErrorHandler, since each method
 * casts it. On success it stores the typed mobile number and password, the returned token and any
 * refresh token, then requests the user's profile with that token through UserRequest. A 400 reply
 * is spread over per-field errors; other failures dismiss the loading dialog and toast a message.
 */
package app.api;

import android.widget.Toast;

import app.storage.AppUtil;
import app.ui.listeners.SignUpFieldErrorHandler;
import app.ui.listeners.SignUpSuccessCallback;
import com.galvanix.tabaye.ui.activities.SignUpActivity;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SignUpCallback implements BaseApi.ApiCallback {

    public final UserSignUpRequest.SignUpView view;

    public SignUpCallback(UserSignUpRequest request, UserSignUpRequest.SignUpView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        String token = (String) data.get("token");
        SignUpFieldErrorHandler handler = (SignUpFieldErrorHandler) view;
        AppUtil.saveUsernameAndPassword(handler.activity, handler.mobileEdit.getText().toString(), handler.passwordEdit.getText().toString());
        AppUtil.saveToken(handler.activity, token);
        // The refresh token is optional and is saved only when the data object carries one.
        if (data.get("refreshToken") != null) {
            AppUtil.saveRefreshToken(handler.activity, (String) data.get("refreshToken"));
        }
        SignUpActivity activity = handler.activity;
        UserRequest userInfoRequest = new UserRequest(activity);
        SignUpSuccessCallback successCallback = new SignUpSuccessCallback(activity);
        // The token is saved above before this request asks for authorisation, and the result goes
        // to SignUpSuccessCallback through UserResponseHandler.
        userInfoRequest.get(true, new UserResponseHandler(userInfoRequest, successCallback));
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 400) {
            // Each entry of messages names a field and its message, and they are passed on one
            // pair at a time.
            for (Map<String, Object> message : (List<Map<String, Object>>) json.get("messages"))
                ((SignUpFieldErrorHandler) view).showFieldError((String) message.get("field"), (String) message.get("message"));
        } else {
            SignUpFieldErrorHandler handler = (SignUpFieldErrorHandler) view;
            handler.activity.loadingDialog.dismiss();
            Toast.makeText(handler.activity, (String) json.get("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNoInternet() {
        SignUpFieldErrorHandler handler = (SignUpFieldErrorHandler) view;
        handler.activity.loadingDialog.dismiss();
        Toast.makeText(handler.activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError() {
        SignUpFieldErrorHandler handler = (SignUpFieldErrorHandler) view;
        handler.activity.loadingDialog.dismiss();
        Toast.makeText(handler.activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }
}
