/*
 * Handles the result of the re-login started by HealthInfoCallback after a 403. On a new token it
 * stores the token and repeats the health form submission with the saved values and the original
 * listener. On failure it either reports the no-internet error to the form or signs the user out
 * and returns to the splash screen.
 */
package app.api;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class HealthReauthCallback implements LoginRequest.LoginListener {
    public final HealthInfoCallback healthCallback;

    public HealthReauthCallback(HealthInfoCallback healthCallback) {
        this.healthCallback = healthCallback;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        // The new token is stored first; the resubmission then builds a new HealthInfoCallback, so
        // another 403 starts another login.
        AppUtil.saveToken(healthCallback.api.activity, newToken);
        // retry
        healthCallback.api.submitHealthInfo(
                healthCallback.sex,
                healthCallback.bloodType,
                healthCallback.height,
                healthCallback.weather,
                healthCallback.marriage,
                healthCallback.weight,
                healthCallback.birthDate,
                healthCallback.eduLevel,
                healthCallback.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // The reason is compared with the exact no-internet text; any other reason signs the user
        // out, opens the splash screen and finishes the current activity.
        if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
            healthCallback.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(healthCallback.api.activity);
            healthCallback.api.activity.startActivity(new Intent(healthCallback.api.activity, SplashActivity.class));
            healthCallback.api.activity.finish();
        }
    }
}
