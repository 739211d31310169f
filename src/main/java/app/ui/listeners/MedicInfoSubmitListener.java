package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

import app.api.UserInfoApi;

public final class MedicInfoSubmitListener implements View.OnClickListener {
    public final MedicInfoActivity activity;

    public MedicInfoSubmitListener(MedicInfoActivity medicInfoActivity) {
        activity = medicInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Disabled before sending, so a second tap cannot start a duplicate submit.
        activity.editButton.setEnabled(false);
        UserInfoApi api = new UserInfoApi(activity);
        // Each spinner position indexes its static array, so array order must match the spinner
        // entries. Integer.valueOf throws NumberFormatException on empty or non-numeric height or
        // weight: nothing is sent, and the button is enabled again to send the corrected form.
        try {
            api.submitHealthInfo(
                    MedicInfoActivity.GENDER_VALUES[activity.genderSpinner.getSelectedItemPosition()],
                    MedicInfoActivity.BLOOD_TYPE_VALUES[activity.bloodTypeSpinner.getSelectedItemPosition()],
                    Integer.valueOf(activity.heightInput.getText().toString()),
                    MedicInfoActivity.WEATHER_VALUES[activity.weatherSpinner.getSelectedItemPosition()],
                    MedicInfoActivity.MARRIAGE_VALUES[activity.marriageSpinner.getSelectedItemPosition()],
                    Integer.valueOf(activity.weightInput.getText().toString()),
                    activity.birthDateText.getText().toString(),
                    MedicInfoActivity.EDU_LEVEL_VALUES[activity.eduLevelSpinner.getSelectedItemPosition()],
                    new MedicInfoSubmitListener2(activity));
        } catch (NumberFormatException e) {
            activity.editButton.setEnabled(true);
            Toast.makeText(activity, "قد و وزن خود را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
