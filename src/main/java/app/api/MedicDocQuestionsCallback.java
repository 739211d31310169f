/*
 * Builds the medical-record questionnaire from the server's question list, then starts loading
 * patient info for the same activity. Each question becomes a ConsultationGroup whose choices turn
 * into key/value items. The groups are stored on the MedicDocQuestionsActivity reached through the
 * screen, which every method casts to MedicDocErrorListener. A 403 triggers a re-login with the
 * stored credentials and repeats the request with a new callback. A failed re-login, other than a
 * lost connection, logs the user out and restarts at the splash screen; other errors go to the
 * screen's onError with the reply's message.
 */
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

public class MedicDocQuestionsCallback implements BaseApi.ApiCallback {
    public final MedicalRecordRequest request;
    public final MedicalRecordRequest.MedicalRecordCallback screen;

    public MedicDocQuestionsCallback(MedicalRecordRequest request, MedicalRecordRequest.MedicalRecordCallback screen) {
        this.request = request;
        this.screen = screen;
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
        List<Map> questions = (List<Map>) ((Map) map.get("data")).get("questions");
        ArrayList<ConsultationGroup> groups = new ArrayList<>();
        for (Map question : questions) {
            ConsultationGroup group = new ConsultationGroup();
            group.title = (String) question.get("question");
            // The question's id is stored in count, truncated from the Double the parsed map
            // holds, e.g. 7.0 becomes 7.
            group.count = (int) ((Double) question.get("id")).doubleValue();
            Map choice = (Map) question.get("choice");
            ArrayList<ConsultationGroup.Item> items = new ArrayList<>();
            // Choice keys and values must both be strings, or the casts throw ClassCastException;
            // item order follows the map's iteration order.
            for (Map.Entry entry : (Set<Map.Entry>) choice.entrySet()) {
                ConsultationGroup.Item item = new ConsultationGroup.Item();
                item.key = (String) entry.getKey();
                item.value = (String) entry.getValue();
                items.add(item);
            }
            group.items = items;
            groups.add(group);
        }
        MedicDocQuestionsActivity activity = ((MedicDocErrorListener) screen).activity;
        activity.questions = groups;
        // questionCount is the number of fetched questions plus six, e.g. 10 questions give 16.
        activity.questionCount = groups.size() + 6;
        // A loading dialog is stored on the activity, then patient info is fetched with a handler
        // that wraps a MedicDocQuestionsListener for the same activity.
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        PatientInfoRequest patientInfoRequest = new PatientInfoRequest(activity);
        patientInfoRequest.get(true, new PatientInfoFetchHandler(patientInfoRequest, new MedicDocQuestionsListener(activity)));
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> map) {
        if (code == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    // A new callback over the same request and screen handles the retried call, so
                    // another 403 starts another re-login.
                    request.get(false, new MedicDocQuestionsCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String error) {
                    // The error is matched by text against LoginRequest's no-connection message;
                    // only in that case is the session kept.
                    if (error.equals("تلفن شما به اینترنت وصل نیست")) {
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
