/*
 * Medical records callback for the medical document screen. Success closes the screen and then
 * shows a fixed confirmation toast. An error shows its message and leaves the screen open. Loaded
 * and empty results are ignored.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.UserMedicalRecordsRequest.UserMedicalRecordsCallback;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

import java.util.List;
import java.util.Map;

public class MedicDocCallback implements UserMedicalRecordsCallback {
    public final MedicDocQuestionsActivity activity;

    public MedicDocCallback(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(List<Map> loadedMaps) {
    }

    @Override
    public void onSuccess() {
        activity.finish();
        Toast.makeText(activity, "اطلاعات شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
    }
}
