package app.ui.listeners;

import android.view.View;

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
        // weight.
        api.submitHealthInfo(
                MedicInfoActivity.genders[activity.genderSpinner.getSelectedItemPosition()],
                MedicInfoActivity.bloodTypes[activity.bloodTypeSpinner.getSelectedItemPosition()],
                Integer.valueOf(activity.heightInput.getText().toString()),
                MedicInfoActivity.weathers[activity.weatherSpinner.getSelectedItemPosition()],
                MedicInfoActivity.maritalStatuses[activity.marriageSpinner.getSelectedItemPosition()],
                Integer.valueOf(activity.weightInput.getText().toString()),
                activity.birthDateText.getText().toString(),
                MedicInfoActivity.educationLevels[activity.eduLevelSpinner.getSelectedItemPosition()],
                new MedicInfoSubmitListener2(activity));
    }
}
