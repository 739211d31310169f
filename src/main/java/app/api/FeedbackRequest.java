package app.api;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.chat.dialog.RatingResultCallback;
import app.storage.AppUtil;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FeedbackRequest extends BaseApi {
    /** set once the request has logged in again after a 403: a second 403 is shown, not retried */
    private boolean reauthenticated;

    public FeedbackRequest(Activity activity) {
        super(activity, "/api/v1/patient-consultation/feedback",false);
    }

    public void submitFeedback(int count, String textFeedback, int rated, FeedbackCallback callback) {
        Map<String,Object> map = new HashMap<>();
        map.put("userConsultationId", count);
        map.put("rate", rated);
        map.put("feedback", textFeedback);
        post(map, true, new FeedbackResponseCallback(this, callback, count, textFeedback, rated));
    }

    public class FeedbackResponseCallback implements ApiCallback {
        private final FeedbackRequest request;
        private final FeedbackCallback listener;
        private final int consultationId;
        private final String feedback;
        private final int rate;

        public FeedbackResponseCallback(FeedbackRequest feedbackRequest, FeedbackCallback listener, int consultationId, String feedback, int rate) {
            this.request = feedbackRequest;
            this.listener = listener;
            this.consultationId = consultationId;
            this.feedback = feedback;
            this.rate = rate;
        }

        @Override
        public void onSuccess(Response response, Map<String, Object> data) {
            RatingResultCallback listener1 = (RatingResultCallback) listener;
            listener1.sendLayout.setEnabled(true);
            listener1.textField.setEnabled(true);
            listener1.cancelLayout.setEnabled(true);
            Toast.makeText(listener1.dialog.getContext(),"نظر شما ثبت شد",Toast.LENGTH_SHORT).show();
            listener1.dialog.dismiss();
        }

        @Override
        public void onServerError() {
            RatingResultCallback ratingResultCallback = (RatingResultCallback) listener;
            ratingResultCallback.onRatingResult("خطای سمت سرور رخ داد");
        }

        @Override
        public void onHttpError(int code, okhttp3.Response response, Map<String, Object> resultData) {
            if (code == 403 && !request.reauthenticated) {
                new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new FeedbackAuthCallback(this));
            } else {
                FeedbackCallback listener1 = this.listener;
                String m = (String) resultData.get("message");
                RatingResultCallback holder = (RatingResultCallback) listener1;
                holder.onRatingResult(m);
            }
        }

        @Override
        public void onNoInternet() {
            RatingResultCallback listener1 = (RatingResultCallback) listener;
            listener1.onRatingResult("تلفن شما به اینترنت وصل نیست");
        }

        class FeedbackAuthCallback implements LoginRequest.LoginListener {
            private final FeedbackResponseCallback responseCallback;

            FeedbackAuthCallback(FeedbackResponseCallback callback) {
                responseCallback = callback;
            }

            @Override
            public void onTokenRefreshed(String newToken) {
                AppUtil.saveToken(responseCallback.request.activity, newToken);
                // try again, once
                responseCallback.request.reauthenticated = true;
                responseCallback.request.submitFeedback(responseCallback.consultationId, responseCallback.feedback, responseCallback.rate, responseCallback.listener);
            }

            @Override
            public void onRefreshFailed(String message) {
                if (message.equals("تلفن شما به اینترنت وصل نیست")) {
                    FeedbackCallback feedbackCallback = responseCallback.listener;
                    RatingResultCallback ratingResultCallback = (RatingResultCallback) feedbackCallback;
                    ratingResultCallback.onRatingResult("تلفن شما به اینترنت وصل نیست");
                } else {
                    AppUtil.logout(responseCallback.request.activity);
                    responseCallback.request.activity.finishAndRemoveTask();
                    responseCallback.request.activity.startActivity(new Intent(responseCallback.request.activity, SplashActivity.class));
                }
            }
        }
    }








    public interface FeedbackCallback {
        void onRatingResult(String result);
    }
}
