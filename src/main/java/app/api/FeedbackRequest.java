/*
 * Posts a consultation rating, with its text and score, to the feedback endpoint and reports the
 * outcome through a rating dialog. submitFeedback builds the body map and hands post a
 * FeedbackResponseCallback that keeps the original arguments. On a first 403, that callback logs
 * in again with the stored username and password. FeedbackAuthCallback then saves the new token,
 * sets reauthenticated and resubmits the same arguments. The listener passed in must be a
 * RatingResultCallback, because the response handlers cast it to that type.
 */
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

    public void submitFeedback(int consultationId, String feedback, int rate, FeedbackCallback callback) {
        Map<String,Object> body = new HashMap<>();
        body.put("userConsultationId", consultationId);
        body.put("rate", rate);
        body.put("feedback", feedback);
        // The callback keeps copies of the id, text and rate so that a resubmission after re-login
        // sends the same rating.
        post(body, true, new FeedbackResponseCallback(this, callback, consultationId, feedback, rate));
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
            // On success, the listener gets no result string: the dialog's send, text and cancel
            // controls are enabled again, a toast says the comment was recorded, and the dialog is
            // dismissed.
            RatingResultCallback ratingResultCallback = (RatingResultCallback) listener;
            ratingResultCallback.sendLayout.setEnabled(true);
            ratingResultCallback.textField.setEnabled(true);
            ratingResultCallback.cancelLayout.setEnabled(true);
            Toast.makeText(ratingResultCallback.dialog.getContext(),"نظر شما ثبت شد",Toast.LENGTH_SHORT).show();
            ratingResultCallback.dialog.dismiss();
        }

        @Override
        public void onServerError() {
            ((RatingResultCallback) listener).onRatingResult("خطای سمت سرور رخ داد");
        }

        @Override
        public void onHttpError(int code, okhttp3.Response response, Map<String, Object> resultData) {
            // The login runs only while reauthenticated is false; after one retry, a 403 falls
            // through and shows the server's message field like any other error code.
            if (code == 403 && !request.reauthenticated) {
                new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new FeedbackAuthCallback(this));
            } else {
                ((RatingResultCallback) listener).onRatingResult((String) resultData.get("message"));
            }
        }

        @Override
        public void onNoInternet() {
            ((RatingResultCallback) listener).onRatingResult("تلفن شما به اینترنت وصل نیست");
        }

        class FeedbackAuthCallback implements LoginRequest.LoginListener {
            private final FeedbackResponseCallback responseCallback;

            FeedbackAuthCallback(FeedbackResponseCallback callback) {
                responseCallback = callback;
            }

            @Override
            public void onTokenRefreshed(String newToken) {
                // The token is saved first because authorized requests in RequestTask read it from
                // AppUtil when they build their headers.
                AppUtil.saveToken(responseCallback.request.activity, newToken);
                // try again, once
                responseCallback.request.reauthenticated = true;
                responseCallback.request.submitFeedback(responseCallback.consultationId, responseCallback.feedback, responseCallback.rate, responseCallback.listener);
            }

            @Override
            public void onRefreshFailed(String message) {
                // The text compared is the same no-internet message that onNoInternet shows, so a
                // connectivity failure during login reaches the dialog as that message.
                if (message.equals("تلفن شما به اینترنت وصل نیست")) {
                    ((RatingResultCallback) responseCallback.listener).onRatingResult("تلفن شما به اینترنت وصل نیست");
                } else {
                    // Any other login failure clears the stored session, removes this task and
                    // opens SplashActivity.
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
