package app.api;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.EndedChatActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import app.health.questionnaire.ChatMessage;
import app.util.StringUtils;
import app.storage.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Loads an ended consult. Every screen access casts to EndedChatActivity.ConsultLoadListener.
 */
public class EndedChatCallback implements ApiRequest.ApiCallback {
    public final ConsultRequest request;
    public final ConsultRequest.ConsultScreen screen;

    public EndedChatCallback(ConsultRequest consultRequest, ConsultRequest.ConsultScreen consultScreen) {
        request = consultRequest;
        screen = consultScreen;
    }

    @Override
    public void onServerError() {
        Toast.makeText(((EndedChatActivity.ConsultLoadListener) screen).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> map) {
        ConsultRequest.ConsultScreen consultScreen = screen;
        // Numbers in the parsed map are Double. The id must be present, or unboxing throws, and it
        // is truncated to int.
        int intValue = (int) ((Double) map.get("id")).doubleValue();
        String str = (String) map.get("patient");
        // Image paths are appended to the media base URL. Without an image path, the bare base URL
        // remains.
        String str2 = "https://media.example/";
        if (map.get("patient_image") != null) {
            str2 = StringUtils.startBuilder(str2).append(map.get("patient_image")).toString();
        }
        String str3 = (String) map.get("consultant");
        String str4 = "https://media.example/";
        if (map.get("consultant_image") != null) {
            str4 = StringUtils.startBuilder(str4).append(map.get("consultant_image")).toString();
        }
        String str5 = (String) map.get("title");
        String str6 = (String) map.get("status");
        // read_by_consultant must be present, because a null Boolean throws on unboxing.
        boolean booleanValue = ((Boolean) map.get("read_by_consultant")).booleanValue();
        List fromMapList = ChatMessage.fromMapList((List) map.get("messages"));
        List<String> list = (List) map.get("patient_history");
        EndedChatActivity.ConsultLoadListener aVar = (EndedChatActivity.ConsultLoadListener) consultScreen;
        // The content is shown and the loading view hidden before the labels are filled.
        aVar.contentLayout.setVisibility(View.VISIBLE);
        aVar.loadingView.setVisibility(View.GONE);
        TextView textView = aVar.patientNameView;
        aVar.activity.selectedConsult.getClass();
        textView.setText("نام مشاور : " + str3);
        TextView textView2 = aVar.subjectView;
        aVar.activity.selectedConsult.getClass();
        textView2.setText("موضوع مشاوره : " + str5);
        // the transcript, one row of text per message
        List<String> texts = new ArrayList<>();
        for (Object message : fromMapList) texts.add(((ChatMessage) message).message);
        ListView messageList = aVar.activity.findViewById(R.id.activity_ended_chat_consult_list);
        messageList.setAdapter(new ArrayAdapter<>(aVar.activity, android.R.layout.simple_list_item_1, texts));
    }

    @Override
    public void onFailure(int i, Response response, Map<String, Object> map) {
        // A 401 triggers re-login with the saved credentials; the new token is stored and the
        // request repeats with a fresh callback. Other codes pass the "detail" field to onError.
        if (i == 401) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    request.get(true, new EndedChatCallback(request, screen));
                }

                @Override
                public void onRefreshFailed(String str) {
                    // The exact no-internet text only shows a toast. Any other failure logs out,
                    // clears the task and restarts at SplashActivity.
                    if (str.equals("تلفن شما به اینترنت وصل نیست")) {
                        Toast.makeText(((EndedChatActivity.ConsultLoadListener) screen).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                        return;
                    }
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
