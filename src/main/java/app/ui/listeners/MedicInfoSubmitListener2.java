package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

import app.api.UserInfoApi;

public class MedicInfoSubmitListener2 implements UserInfoApi.FormListener {
    public final MedicInfoActivity activity;

    public MedicInfoSubmitListener2(MedicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Re-enabled on both success and error, so the form can be sent again after a reply.
        activity.editButton.setEnabled(true);
        Toast.makeText(activity, "تغییرات ثبت شد", Toast.LENGTH_SHORT).show();
        activity.loadInfo();
    }

    /**
     * A field error is shown as a toast, and the edit button is enabled again to resend the form.
     */
    @Override
    public void onFieldError(String name, String reason) {
        activity.editButton.setEnabled(true);
        Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String reason) {
        activity.editButton.setEnabled(true);
        activity.finish();
    }
}
