package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.misagh1999.tabaye.R;

import java.util.HashMap;

import app.api.ForgetPasswordRequest;
import app.api.ForgotPasswordResponseHandler;
import app.ui.listeners.ForgotPasswordBackListener;
import app.ui.listeners.ForgotPasswordPhoneListener;
import app.ui.listeners.ForgotPasswordSubmitListener;
import app.util.AppUtils;

/**
 * Password reset: sends the phone number, and once the server has sent the code shows that it was sent, with a
 * button to send it again.
 */
public class ForgotPasswordActivity extends AppCompatActivity {
    public EditText phoneInput;
    public Dialog loadingDialog;
    public boolean isCodeSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        phoneInput = findViewById(R.id.forgot_password_phone);
        findViewById(R.id.back).setOnClickListener(new ForgotPasswordBackListener(this));
        findViewById(R.id.forgot_password_send).setOnClickListener(new ForgotPasswordPhoneListener(this));
        findViewById(R.id.forgot_password_resend).setOnClickListener(new ForgotPasswordSubmitListener(this));
        updateViews(this);
    }

    /** Asks the server to send a reset code to the phone number. */
    public void submit() {
        loadingDialog = AppUtils.createLoadingDialog(this);
        ForgetPasswordRequest request = new ForgetPasswordRequest(this);
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", phoneInput.getText().toString());
        request.post(body, false, new ForgotPasswordResponseHandler(request, new SendCodeListener(this)));
    }

    /** The phone step until the code is sent, then the code-sent step. */
    public static void updateViews(ForgotPasswordActivity activity) {
        activity.findViewById(R.id.forgot_password_phone_step).setVisibility(activity.isCodeSent ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.forgot_password_code_step).setVisibility(activity.isCodeSent ? View.VISIBLE : View.GONE);
    }

    public static class SendCodeListener implements ForgetPasswordRequest.ForgetPasswordScreen {
        public final ForgotPasswordActivity activity;

        public SendCodeListener(ForgotPasswordActivity activity) {
            this.activity = activity;
        }

        public void onError(String message) {
            activity.loadingDialog.dismiss();
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
