/*
 * Handles the questions response for the exam screen. onSuccess builds one Category per question,
 * dismisses the loading dialog, stores the list in the activity's questions field and then calls
 * showQuestion. A 403 logs in again with the username and password read from AppUtil. A new token
 * is saved and the questions are fetched again with a fresh handler. A failed login reports the
 * no-internet message or logs out and restarts at the splash screen.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.health.questionnaire.Category;
import app.storage.AppUtil;
import app.ui.listeners.ExamQuestionsCallback;

import android.content.Intent;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the participate-in-test response into Category objects for the exam screen. The callback
 * must be an ExamQuestionsCallback.
 */
public class TestQuestionsResponseHandler implements BaseApi.ApiCallback {
    public final TestQuestionsRequest request;
    public final TestQuestionsRequest.ParticipateInTestCallback callback;


    public TestQuestionsResponseHandler(TestQuestionsRequest request, TestQuestionsRequest.ParticipateInTestCallback callback) {
        this.request = request;
        this.callback = callback;
    }


    @Override
    public void onServerError() {
        ((ExamQuestionsCallback) callback).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        // Only 403 counts as an expired session; other statuses pass the server's message field,
        // or null if that field is absent.
        if (code == 403) {
            // Session expired: log in again, then reload the questions
            LoginRequest authRefresher = new LoginRequest(request.activity);
            authRefresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {
                @Override
                public void onRefreshFailed(String message) {
                    // Only the exact no-internet text keeps the user signed in; any other refresh
                    // failure clears the stored session.
                    if (message.equals("تلفن شما به اینترنت وصل نیست")) {
                        ((ExamQuestionsCallback) callback).onError("تلفن شما به اینترنت وصل نیست");
                    } else {
                        AppUtil.logout(request.activity);
                        request.activity.finishAndRemoveTask();
                        request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                    }
                }

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    // A new handler is made for each retry, so a 403 on the retried get starts
                    // another login.
                    request.get(true,new TestQuestionsResponseHandler(request, callback));
                }
            });
        } else {
            ((ExamQuestionsCallback) callback).onError((String) parsedJson.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {

        // If data or questions is missing, an exception is thrown before the loading dialog is
        // dismissed.
        List<Map<String, Object>> questions = (List<Map<String, Object>>) ((Map<String, Object>) parsedJson.get("data")).get("questions");

        ArrayList<Category> categories = new ArrayList<>();

        for (Map<String, Object> question :  questions) {
            Category category = new Category();
            // The question text becomes the category name and its answers, in order, become tags,
            // so answers "yes" and "no" give tags [yes, no].
            category.name = (String) question.get("question");

            category.tags = new ArrayList<>();
            for (Map<String, Object> answer : ((List<Map<String, Object>>) question.get("answers")) ){
                category.tags.add((String) answer.get("answer"));
            }

            categories.add(category);
        }

        ((ExamQuestionsCallback)callback).activity.loadingDialog.dismiss();
        ((ExamQuestionsCallback)callback).activity.questions = categories;
        ((ExamQuestionsCallback)callback).activity.showQuestion();

    }

    @Override
    public void onNoInternet() {
        ((ExamQuestionsCallback) callback).onError("تلفن شما به اینترنت وصل نیست");
    }
}
