/*
 * Completes the 403 recovery for the profile form. After a successful login it stores the new
 * token and resends the profile with the values held by ProfileSubmitCallback, so submitProfile
 * validates them again and still sends only changed contact fields. A failed login either reports
 * the no-internet error or signs the user out.
 */
package app.api;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class ProfileReauthCallback implements LoginRequest.LoginListener {
    public final ProfileSubmitCallback submitCallback;

    public ProfileReauthCallback(ProfileSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        // A retry through submitProfile creates a new ProfileSubmitCallback, so a further 403
        // leads to another login.
        AppUtil.saveToken(submitCallback.api.activity, newToken);
        // retry
        submitCallback.api.submitProfile(
                submitCallback.firstName,
                submitCallback.lastName,
                submitCallback.nationalId,
                submitCallback.originalMobile,
                submitCallback.mobile,
                submitCallback.originalEmail,
                submitCallback.email,
                submitCallback.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // Only the no-internet reason is reported to the form; anything else logs out, closes the
        // task and opens the splash screen.
        if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
            submitCallback.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(submitCallback.api.activity);
            submitCallback.api.activity.finishAndRemoveTask();
            submitCallback.api.activity.startActivity(new Intent(submitCallback.api.activity, SplashActivity.class));
        }
    }
}
