/*
 * Validates a new password pair on the device, then sends only the password in an authorized PUT
 * to the change-password path. The nested callback reports each outcome through the view, which it
 * casts to ToastMessageCallback to reach its activity, and it closes that activity on success. A
 * 403 is answered by logging in again with the stored username and password. A fresh token is
 * saved and changePassword runs again from the start. A failed login either shows the no-internet
 * Toast or logs the user out and restarts at SplashActivity.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.storage.AppUtil;
import app.ui.listeners.ToastMessageCallback;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;

public class ChangePasswordApi extends BaseApi{
    public ChangePasswordApi(Activity activity) {
        super(activity, "/api/v1/user/change-password", false);
    }

    /**
     * Checks run in order and stop at the first failure, which shows one Toast and sends nothing:
     * empty password, then empty confirmation, then mismatch. For example, ("abc", "abd") passes
     * both empty checks and fails on the mismatch. Both arguments must be non-null, because equals
     * is called on each.
     */
    public void changePassword(String password,String confirmPassword, ChangePasswordView view) {
        String fieldError = null;
        if (password.equals("")){
            fieldError = "فیلد رمز را پر کنید";
        }else if (confirmPassword.equals("")){
            fieldError = "فیلد تکرار رمز را پر کنید";
        }else if (!password.equals(confirmPassword)){
            fieldError = "تکرار رمز صحیح نیست";
        }

        if (fieldError != null){
            Toast.makeText(((ToastMessageCallback) view).activity, fieldError, Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("password", password);

        // The confirmation is not sent. It is kept in the callback only so that a retry after
        // re-login can repeat the validation.
        put(body, true, new ChangePasswordCallback(this, password, view, confirmPassword));
    }

    private class ChangePasswordCallback implements ApiCallback {
        private final ChangePasswordApi api;
        private final String password;
        private final ChangePasswordView view;
        private final String confirmPassword;

        ChangePasswordCallback(ChangePasswordApi api, String password, ChangePasswordView view, String confirmPassword) {
            this.api = api;
            this.password = password;
            this.view = view;
            this.confirmPassword = confirmPassword;
        }

        @Override
        public void onSuccess(Response response, Map<String, Object> data) {
            // keep the new password in the app's files directory
            Context context = api.activity;
            String filePath = context.getFilesDir() + "/" + "password" + ".txt";
            try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(new File(filePath)))) {
                writer.write(password);
            } catch (IOException e) {
                Log.e("Exception", "File write failed: " + e.toString());
            }
            ToastMessageCallback callback = (ToastMessageCallback) view;
            Toast.makeText(callback.activity, "رمز عبور با موفقیت تغییر یافت", Toast.LENGTH_LONG).show();
            // Success ends the screen that the change was started from.
            callback.activity.finish();
        }

        @Override
        public void onServerError() {
            Toast.makeText(((ToastMessageCallback) view).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHttpError(int code, Response response, Map<String, Object> data) {
            // Only 403 is handled as an authentication failure. Any other code shows the message
            // field of the parsed body.
            if(code == 403 ){
                new LoginRequest(api.activity).login(AppUtil.getUsername(api.activity), AppUtil.getPassword(api.activity), new ChangePasswordAuthCallback(this));
            }else {
                ((ToastMessageCallback) view).showToastMessage((String)data.get("message"));
            }
        }

        @Override
        public void onNoInternet() {
            Toast.makeText(((ToastMessageCallback) view).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
        }

        private class ChangePasswordAuthCallback implements LoginRequest.LoginListener {
            private final ChangePasswordApi.ChangePasswordCallback callback;

            ChangePasswordAuthCallback(ChangePasswordApi.ChangePasswordCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onTokenRefreshed(String token) {
                AppUtil.saveToken(callback.api.activity, token);
                // Repeats the whole request with the original pair, including the validation and
                // the token check in BaseApi.put. Another 403 starts another login.
                callback.api.changePassword(callback.password,callback.confirmPassword, callback.view);
            }

            @Override
            public void onRefreshFailed(String errorMessage) {
                // The failure text is compared with the no-internet message. On a match the user
                // stays signed in; any other failure signs out and restarts the app at
                // SplashActivity.
                if (errorMessage.equals("تلفن شما به اینترنت وصل نیست")){
                    Toast.makeText(((ToastMessageCallback) view).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                }else {
                    AppUtil.logout(callback.api.activity);
                    callback.api.activity.finishAndRemoveTask();
                    callback.api.activity.startActivity(new Intent(callback.api.activity, SplashActivity.class));
                }
            }
        }
    }

    public interface ChangePasswordView {
        void showToastMessage(String message);

    }
}
