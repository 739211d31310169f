/*
 * Builds the medical records list in two stages. First, the patient profile is turned into
 * question/answer rows in activity.docs. Then the questionnaire answers are requested, and
 * MedicDocsFormCallback appends them and installs the adapter. The loading dialog is not dismissed
 * after the profile loads; the form callback dismisses it.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

import app.api.PatientInfoRequest;
import app.api.UserMedicalRecordsFetchHandler;
import app.api.UserMedicalRecordsRequest;

import java.util.HashMap;
import java.util.Map;

public class MedicDocsCallback implements PatientInfoRequest.PatientInfoCallback {
    public final MedicDocsActivity activity;

    public MedicDocsCallback(MedicDocsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
        // An empty profile dismisses the dialog and lets the activity update its status instead of
        // building rows.
        activity.updateStatus();
    }

    @Override
    public void onLoaded(Map patientInfo) {
        // Each profile row is a map with "question" and "answer" keys, the same shape
        // MedicDocsFormCallback uses for questionnaire rows.
        HashMap heightItem = new HashMap<>();
        HashMap weightItem = new HashMap<>();
        HashMap genderItem = new HashMap<>();
        HashMap marriageItem = new HashMap<>();
        HashMap birthDateItem = new HashMap<>();
        HashMap bloodTypeItem = new HashMap<>();
        // The key is read as spelled. Numbers arrive as Double, so 175.0 becomes "175", and a
        // missing value becomes an empty string.
        String height = patientInfo.get("hight") != null ? String.valueOf((int) ((Double) patientInfo.get("hight")).doubleValue()) : "";
        String weight = patientInfo.get("weight") != null ? String.valueOf((int) ((Double) patientInfo.get("weight")).doubleValue()) : "";
        // gender, marriage and blood type may be null (not filled in yet).
        String gender = (String) patientInfo.get("gender");
        String marriage = (String) patientInfo.get("marriage");
        String bloodType = (String) patientInfo.get("blood_type");
        // Only the text before the first "T" is kept, dropping any time part; a missing value
        // becomes an empty string.
        String birthDate = patientInfo.get("birth_date") != null ? ((String) patientInfo.get("birth_date")).split("T")[0] : "";

        genderItem.put("question", "\u062c\u0646\u0633\u06cc\u062a");
        // A missing or unrecognised gender value shows an empty answer rather than the raw value.
        if ("male".equals(gender)) {
            genderItem.put("answer", "\u0645\u0631\u062f");
        } else if ("female".equals(gender)) {
            genderItem.put("answer", "\u0632\u0646");
        } else {
            genderItem.put("answer", "");
        }
        // Rows are appended in a fixed order: gender, blood type, height, weight, marriage, birth
        // date. activity.docs is never cleared here, so a second load would add the rows again.
        activity.docs.add(genderItem);

        bloodTypeItem.put("question", "\u06af\u0631\u0648\u0647 \u062e\u0648\u0646\u06cc");
        // Stored as received, so a missing blood type gives a null answer rather than an empty
        // string.
        bloodTypeItem.put("answer", bloodType);
        activity.docs.add(bloodTypeItem);

        heightItem.put("question", "\u0642\u062f");
        heightItem.put("answer", height);
        activity.docs.add(heightItem);

        weightItem.put("question", "\u0648\u0632\u0646");
        weightItem.put("answer", weight);
        activity.docs.add(weightItem);

        marriageItem.put("question", "\u0648\u0636\u0639\u06cc\u062a \u062a\u0627\u0647\u0644");
        // Uses the same mapping as gender: "single" and "married" get fixed labels, and anything
        // else gives an empty answer.
        if ("single".equals(marriage)) {
            marriageItem.put("answer", "\u0645\u062c\u0631\u062f");
        } else if ("married".equals(marriage)) {
            marriageItem.put("answer", "\u0645\u062a\u0627\u0647\u0644");
        } else {
            marriageItem.put("answer", "");
        }
        activity.docs.add(marriageItem);

        birthDateItem.put("question", "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f");
        birthDateItem.put("answer", birthDate);
        activity.docs.add(birthDateItem);

        // then load the questionnaire answers
        UserMedicalRecordsRequest request;
        // Read-only mode requests the records of activity.patientId. Otherwise the request is built
        // without a user id.
        if (activity.isConsultant) {
            request = new UserMedicalRecordsRequest(activity, activity.patientId);
        } else {
            request = new UserMedicalRecordsRequest(activity);
        }
        // The form callback appends its rows after the profile rows and then builds the adapter
        // over the whole docs list.
        MedicDocsFormCallback formCallback = new MedicDocsFormCallback(activity);
        request.get(true, new UserMedicalRecordsFetchHandler(request, formCallback));
    }

    @Override
    public void onError(String errMessage) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
    }
}
