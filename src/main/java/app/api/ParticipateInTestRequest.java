/*
 * Submits a user's test answers through BaseApi's post with the token attached, then opens the new
 * result screen on success. ParticipateResponseHandler keeps the answers and test id so that, on a
 * 403, its ReauthCallback can log in again with the stored credentials, save the token and call
 * submitAnswers once more. Every handler path casts the ParticipateCallback to ExamToastCallback
 * to get its activity or toast, so callers must pass one.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.storage.AppUtil;
import app.ui.listeners.ExamToastCallback;
import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ParticipateInTestRequest extends BaseApi {
    public ParticipateInTestRequest(Activity activity) {
        super(activity,"/api/v1/patient-test/participate-in-test",false);
    }


    public void submitAnswers(List<Integer> answers, double userTestId, ParticipateCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // The id arrives as a double and is sent as an int, so 12.0 goes out as 12.
        body.put("userTestId", (int) userTestId);
        body.put("answerList", answers);
        post(body, true, new ParticipateResponseHandler(this, callback, answers, userTestId));
    }

    /**
     * Declares no methods; the handlers reach the caller only by casting it to ExamToastCallback.
     */
    public interface ParticipateCallback {
    }

    private static class ParticipateResponseHandler implements ApiCallback {

        ParticipateInTestRequest request;
        ParticipateCallback callback;
        List answers;
        double userTestId;

        public ParticipateResponseHandler(ParticipateInTestRequest request, ParticipateCallback callback, List answers, double userTestId) {
            this.request = request;
            this.callback = callback;
            this.answers = answers;
            this.userTestId = userTestId;
        }

        @Override
        public void onSuccess(Response response, Map<String, Object> json) {
            ((ExamToastCallback) callback).activity.finish();
            // The static exam id is copied after the current activity is asked to finish and
            // before the result activity is started.
            ExamResultNewActivity.examId = (int) ExamActivity.examId;
            ((ExamToastCallback) callback).activity.startActivity(new Intent(((ExamToastCallback) callback).activity, ExamResultNewActivity.class));
        }

        @Override
        public void onHttpError(int code, Response response, Map<String, Object> json) {
            // Only 403 triggers a new login; any other code toasts the body's message field.
            if (code == 403) {
                new LoginRequest(request.activity).login(
                        AppUtil.getUsername(request.activity),
                        AppUtil.getPassword(request.activity),
                        new ReauthCallback(this));
            } else ((ExamToastCallback) callback).showToast((String) json.get("message"));
        }

        @Override
        public void onNoInternet() {
            Toast.makeText(((ExamToastCallback) callback).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onServerError() {
            Toast.makeText(((ExamToastCallback) callback).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
        }

        private static class ReauthCallback implements LoginRequest.LoginListener {

            ParticipateResponseHandler responseHandler;

            public ReauthCallback(ParticipateResponseHandler responseHandler) {
                this.responseHandler = responseHandler;
            }

            @Override
            public void onTokenRefreshed(String token) {
                AppUtil.saveToken(responseHandler.request.activity, token);
                // Resubmits with the saved answers and id, which creates a fresh handler, so a
                // further 403 logs in again.
                responseHandler.request.submitAnswers(responseHandler.answers, responseHandler.userTestId, responseHandler.callback);
            }

            @Override
            public void onRefreshFailed(String error) {
                // A refresh error matching the no-connection text only toasts; anything else logs
                // out, ends the task and opens SplashActivity.
                if (error.equals("تلفن شما به اینترنت وصل نیست")) {
                    Toast.makeText(((ExamToastCallback) responseHandler.callback).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtil.logout(responseHandler.request.activity);
                    responseHandler.request.activity.finishAndRemoveTask();
                    responseHandler.request.activity.startActivity(new Intent(responseHandler.request.activity, SplashActivity.class));
                }
            }
        }
    }
}
