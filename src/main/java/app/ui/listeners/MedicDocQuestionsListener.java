/*
 * Fills the medical questionnaire form from a patient info map, then starts a second request for
 * the user's medical records, whose replies go to MedicDocQuestionsCallback. Each field is written
 * only when its key maps to a non-null value, so missing keys leave that input unchanged. Errors
 * dismiss the loading dialog and show a toast. Success and empty replies only dismiss it. onLoaded
 * itself never dismisses the dialog.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.PatientInfoRequest.PatientInfoCallback;
import app.api.UserMedicalRecordsRequest;
import app.api.UserMedicalRecordsFetchHandler;
import app.util.StringUtils;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

import java.util.Map;

public class MedicDocQuestionsListener implements PatientInfoCallback {
    public final MedicDocQuestionsActivity activity;

    public MedicDocQuestionsListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoaded(Map patientInfo) {
        if (patientInfo.get("hight") != null) {
            // The value is expected as a Double and is truncated to whole units, for example 172.0
            // becomes "172".
            String height = String.valueOf((int) ((Double) patientInfo.get("hight")).doubleValue());
            activity.heightInput.setText(height);
        }
        if (patientInfo.get("weight") != null) {
            String weight = String.valueOf((int) ((Double) patientInfo.get("weight")).doubleValue());
            activity.weightInput.setText(weight);
        }
        if (patientInfo.get("birth_date") != null) {
            // date part of an ISO timestamp: year-month-day
            String[] parts = ((String) patientInfo.get("birth_date")).split("T")[0].split("-");
            // For "1990-5-3T00:00:00" the parts are "1990", "5" and "3".
            String year = parts[0];
            String month = parts[1];
            String day = parts[2];
            activity.birthYearInput.setText(year);
            // A one-digit month or day is padded with a leading zero, so "5" becomes "05". The
            // year is used as given.
            activity.birthMonthInput.setText(month.length() == 1 ? StringUtils.concat("0", month) : month);
            activity.birthDayInput.setText(day.length() == 1 ? StringUtils.concat("0", day) : day);
        }
        if (patientInfo.get("marriage") != null) {
            String marriage = (String) patientInfo.get("marriage");
            // The English values are swapped for Persian labels before the adapter lookup. Any
            // other value is looked up unchanged.
            if (marriage.equals("single")) {
                marriage = "مجرد";
            } else if (marriage.equals("married")) {
                marriage = "متاهل";
            }
            activity.marriageSpinner.setSelection(activity.marriageAdapter.getPosition(marriage));
        }
        if (patientInfo.get("gender") != null) {
            String gender = (String) patientInfo.get("gender");
            if (gender.equals("male")) {
                gender = "مرد";
            } else if (gender.equals("female")) {
                gender = "زن";
            }
            activity.genderSpinner.setSelection(activity.genderAdapter.getPosition(gender));
        }
        if (patientInfo.get("blood_type") != null) {
            String bloodType = (String) patientInfo.get("blood_type");
            // Blood type is looked up as received, with no label mapping.
            activity.bloodTypeSpinner.setSelection(activity.bloodTypeAdapter.getPosition(bloodType));
        }

        // also load medical records
        UserMedicalRecordsRequest request = new UserMedicalRecordsRequest(activity);
        MedicDocQuestionsCallback listener = new MedicDocQuestionsCallback(activity);
        // The records request starts after the form is filled, so it runs on every successful
        // patient info load.
        request.get(true, new UserMedicalRecordsFetchHandler(request, listener));
    }

    @Override
    public void onSuccess() {
        // Success only closes the loading dialog. The form is filled in onLoaded, not here.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
    }
}
