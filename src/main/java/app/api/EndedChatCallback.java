/*
 * Turns the reply to a single consult request into the ended-chat screen, and recovers when the
 * session has expired. On success it reads the consultant, the title and the message list from the
 * parsed map and fills views held by the screen. Every method casts the screen to
 * EndedChatActivity.ConsultLoadListener. On a 401 it logs in again with the stored credentials,
 * saves the new token and repeats the same request with a fresh callback. A failed re-login, other
 * than a lost connection, logs the user out and restarts at the splash screen; other failures go
 * to the screen's onError with the reply's detail field.
 */
package app.api;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.EndedChatActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import app.health.questionnaire.ChatMessage;
import app.storage.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class EndedChatCallback implements ApiRequest.ApiCallback {
    public final ConsultRequest request;
    public final ConsultRequest.ConsultScreen screen;

    public EndedChatCallback(ConsultRequest request, ConsultRequest.ConsultScreen screen) {
        this.request = request;
        this.screen = screen;
    }

    @Override
    public void onServerError() {
        Toast.makeText(((EndedChatActivity.ConsultLoadListener) screen).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> map) {
        // The parsed map holds numbers as Double, so the id is unboxed and truncated, e.g. 42.0
        // becomes 42; a missing id throws NullPointerException.
        int id = (int) ((Double) map.get("id")).doubleValue();
        String patient = (String) map.get("patient");
        // Image fields are relative paths appended to a fixed media prefix; when a field is
        // absent, the bare prefix is kept.
        String patientImage = "https://media.example/";
        if (map.get("patient_image") != null) {
            patientImage = patientImage + map.get("patient_image");
        }
        String consultant = (String) map.get("consultant");
        String consultantImage = "https://media.example/";
        if (map.get("consultant_image") != null) {
            consultantImage = consultantImage + map.get("consultant_image");
        }
        String title = (String) map.get("title");
        String status = (String) map.get("status");
        // Unboxing throws NullPointerException if read_by_consultant is missing from the reply.
        boolean readByConsultant = (Boolean) map.get("read_by_consultant");
        List<ChatMessage> messages = ChatMessage.fromMapList((List) map.get("messages"));
        List<String> patientHistory = (List) map.get("patient_history");
        EndedChatActivity.ConsultLoadListener loadListener = (EndedChatActivity.ConsultLoadListener) screen;
        // The loading view is swapped for the content only once data has arrived.
        loadListener.contentLayout.setVisibility(View.VISIBLE);
        loadListener.loadingView.setVisibility(View.GONE);
        loadListener.activity.selectedConsult.getClass();
        loadListener.patientNameView.setText("نام مشاور : " + consultant);
        loadListener.activity.selectedConsult.getClass();
        loadListener.subjectView.setText("موضوع مشاوره : " + title);
        // the transcript, one row of text per message
        List<String> texts = new ArrayList<>();
        for (ChatMessage message : messages) texts.add(message.message);
        ListView messageList = loadListener.activity.findViewById(R.id.activity_ended_chat_consult_list);
        // Each message's text becomes one row, using the platform's single-line list layout.
        messageList.setAdapter(new ArrayAdapter<>(loadListener.activity, android.R.layout.simple_list_item_1, texts));
    }

    @Override
    public void onFailure(int code, Response response, Map<String, Object> map) {
        // Only a 401 starts a re-login; any other code is treated as a final error.
        if (code == 401) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    // The retry goes through a new callback over the same request and screen, so a
                    // further 401 starts another re-login.
                    request.get(true, new EndedChatCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String error) {
                    // The error is matched by text against LoginRequest's no-connection message;
                    // in that case the session is kept and only a toast is shown.
                    if (error.equals("تلفن شما به اینترنت وصل نیست")) {
                        Toast.makeText(((EndedChatActivity.ConsultLoadListener) screen).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Any other login failure clears the stored session, closes the task and
                    // starts again from the splash activity.
                    AppUtil.logout(request.activity);
                    request.activity.finishAndRemoveTask();
                    request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                }
            });
        } else {
            ((EndedChatActivity.ConsultLoadListener) screen).onError((String) map.get("detail"));
        }
    }

    @Override
    public void onNoConnection() {
        Toast.makeText(((EndedChatActivity.ConsultLoadListener) screen).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }
}
