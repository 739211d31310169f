/*
 * Handles the send-code response for the forgot-password screen. Success dismisses the loading
 * dialog, sets isCodeSent and calls ForgotPasswordActivity.updateViews; failures pass a message to
 * onError. Each method casts callback to ForgotPasswordActivity.SendCodeListener, so it must be
 * one.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;

import okhttp3.Response;

import java.util.Map;

public class ForgotPasswordResponseHandler implements BaseApi.ApiCallback {

    public final ForgetPasswordRequest.ForgetPasswordScreen callback;

    public ForgotPasswordResponseHandler(ForgetPasswordRequest request, ForgetPasswordRequest.ForgetPasswordScreen callback) {
        this.callback = callback;
    }

    @Override
    public void onServerError() {
        ((ForgotPasswordActivity.SendCodeListener) callback).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        ((ForgotPasswordActivity.SendCodeListener) callback).onError((String) parsedJson.get("message"));
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {
        ((ForgotPasswordActivity.SendCodeListener)callback).activity.loadingDialog.dismiss();
        ((ForgotPasswordActivity.SendCodeListener)callback).activity.isCodeSent = true;
        // Called last, so it runs with isCodeSent already set to true.
        ForgotPasswordActivity.updateViews(((ForgotPasswordActivity.SendCodeListener)callback).activity);
    }

    @Override
    public void onNoInternet() {
        ((ForgotPasswordActivity.SendCodeListener) callback).onError("تلفن شما به اینترنت وصل نیست");
    }
}
