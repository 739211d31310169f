package app.api;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;
import app.util.AppUtils;
import app.health.questionnaire.ConsultationGroup;
import app.ui.listeners.MedicDocErrorListener;
import app.ui.listeners.MedicDocQuestionsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds question groups from data.questions, stores them on the activity, then chains a
 * patient-info fetch.
 */
public class MedicDocQuestionsCallback implements BaseApi.ApiCallback {
    public final MedicalRecordRequest request;
    public final MedicalRecordRequest.MedicalRecordCallback screen;

    public MedicDocQuestionsCallback(MedicalRecordRequest medicalRecordRequest, MedicalRecordRequest.MedicalRecordCallback medicalRecordCallback) {
        request = medicalRecordRequest;
        screen = medicalRecordCallback;
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
        List list = (List) ((Map) map.get("data")).get("questions");
        ArrayList<ConsultationGroup> list1 = new ArrayList<>();
        for (Object o : (List<Object>) list) {
            Map map1 = (Map) o;
            ConsultationGroup ConsultationGroup = new ConsultationGroup();
            ConsultationGroup.title = (String) map1.get("question");
            // count takes the question id, a JSON Double truncated to int. Both question and id
            // must be present.
            ConsultationGroup.count = (int) ((Double) map1.get("id")).doubleValue();
            Map map2 = (Map) map1.get("choice");
            ArrayList<ConsultationGroup.Item> arrayList2 = new ArrayList<>();
            // Each choice entry becomes one item, with key and value both strings, in the map's
            // iteration order. An empty choice map gives a group with no items.
            for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                ConsultationGroup.Item item = new ConsultationGroup.Item();
                item.key = (String) entry.getKey();
                item.value = (String) entry.getValue();
                arrayList2.add(item);
            }
            ConsultationGroup.items = arrayList2;
            // Groups keep the order of the server's questions list.
            list1.add(ConsultationGroup);
        }
        MedicDocErrorListener medicDocErrorListener = (MedicDocErrorListener) screen;
        MedicDocQuestionsActivity medicDocQuestionsActivity = medicDocErrorListener.activity;
        medicDocQuestionsActivity.questions = list1;
        int i = MedicDocQuestionsActivity.ZERO_INDEX;
        // questionCount is six more than the number of parsed questions; for example, 4 questions
        // give 10.
        medicDocQuestionsActivity.questionCount = list1.size() + 6;
        MedicDocQuestionsActivity medicDocQuestionsActivity2 = medicDocErrorListener.activity;
        medicDocQuestionsActivity2.getClass();
        // A fresh loading dialog is attached to the activity before the patient-info fetch starts.
        medicDocQuestionsActivity2.loadingDialog = AppUtils.createLoadingDialog(medicDocQuestionsActivity2);
        PatientInfoRequest patientInfoRequest = new PatientInfoRequest(medicDocQuestionsActivity2);
        MedicDocQuestionsListener medicDocQuestionsListener = new MedicDocQuestionsListener(medicDocQuestionsActivity2);
        PatientInfoFetchHandler patientInfoFetchHandler = new PatientInfoFetchHandler(patientInfoRequest, medicDocQuestionsListener);
        patientInfoRequest.get(true, patientInfoFetchHandler);
    }

    @Override
    public void onHttpError(int i, okhttp3.Response response, Map<String, Object> map) {
        // A 403 triggers re-login with saved credentials, then retries with get(false, ...). Other
        // codes pass "message" to onError.
        if (i == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    request.get(false, new MedicDocQuestionsCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String str) {
                    // Only the exact no-internet text shows a toast. Any other failure logs out
                    // and restarts at SplashActivity.
                    if (str.equals("تلفن شما به اینترنت وصل نیست")) {
                        Toast.makeText(((MedicDocErrorListener) screen).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    AppUtil.logout(request.activity);
                    request.activity.finishAndRemoveTask();
                    request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                }
            });
        } else
            ((MedicDocErrorListener) screen).onError((String) map.get("message"));
    }

    @Override
    public void onNoInternet() {
        Toast.makeText(((MedicDocErrorListener) screen).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError() {
        Toast.makeText(((MedicDocErrorListener) screen).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }
}
