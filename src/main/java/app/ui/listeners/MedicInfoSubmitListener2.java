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
     * Field errors change nothing on screen; the edit button stays as it was.
     */
    @Override
    public void onFieldError(String name, String reason) {
    }

    @Override
    public void onError(String reason) {
        activity.editButton.setEnabled(true);
        activity.finish();
    }
}
