/*
 * Handles a failed submission on the nutrition consultant screen by closing the loading dialog and
 * the activity, then showing the reason as a toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

import app.api.ApiV1Request;

public class NutritionConsultantCallback implements ApiV1Request.ApiListener {
    public final NutritionConsultantActivity activity;

    public NutritionConsultantCallback(NutritionConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitFailed(String reason) {
        activity.loadingDialog.dismiss();
        activity.finish();
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
    }
}
