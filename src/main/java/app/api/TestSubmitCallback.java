/*
 * Handles the reply to a test submission. With a paymentId it dismisses the dialog, records the
 * test title and id on ExamsActivity, opens a new loading dialog and requests a payment link
 * through PaymentRequest. Without one it sets the static ExamActivity.examId and starts
 * ExamIntroActivity. A 403 logs in again through ReauthTestCallback, which resubmits the same id
 * and code. Every path casts the listener to ExamsErrorCallback.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import app.ui.listeners.ExamsErrorCallback;
import app.ui.listeners.ExamsLinkCallback;
import app.util.AppUtils;
import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;
import okhttp3.Response;

import java.util.Map;

public class TestSubmitCallback implements BaseApi.ApiCallback {

    public final PatientTestRequest request;
    public final PatientTestRequest.TestResultListener listener;
    /**
     * The test id and code are kept for the resubmission after a relogin.
     */
    public final int testId;
    public final String code;

    public TestSubmitCallback(PatientTestRequest request, PatientTestRequest.TestResultListener listener, int testId, String code) {
        this.request = request;
        this.listener = listener;
        this.testId = testId;
        this.code = code;
    }

    @Override
    public void onServerError() {
        ((ExamsErrorCallback)listener).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, Response response, Map<String, Object> data) {
        // 403: log in again with the stored credentials, then retry
        if (status == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity),
                    AppUtil.getPassword(request.activity),
                    new ReauthTestCallback(this));
        } else {
            ((ExamsErrorCallback)listener).onError((String) data.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map<String, Object> result = (Map<String, Object>) data.get("data");
        // Unlike the consultation callback, userTestId and paymentId stay double; a missing key
        // throws NullPointerException on unboxing.
        double testId = (double) result.get("userTestId");
        if (result.get("paymentId") != null) {
            double paymentId = (double) result.get("paymentId");
            // The ExamsErrorCallback supplies both the activity and the test type used below.
            ExamsErrorCallback callback = (ExamsErrorCallback) listener;
            callback.activity.progressDialog.dismiss();
            String testTitle = callback.testType;
            ExamsActivity activity = callback.activity;
            activity.currentTestTitle = testTitle;
            // checked on return from the payment page (onResume)
            activity.selectedExamId = testId;
            // A fresh loading dialog replaces the dismissed one while the payment request runs.
            activity.progressDialog = AppUtils.createLoadingDialog(activity);
            // The payment id is passed as a double, and ExamsLinkCallback receives the result for
            // the same activity.
            new PaymentRequest(activity).requestPayment(paymentId, new ExamsLinkCallback(activity));
        } else {
            ExamsErrorCallback callback = (ExamsErrorCallback) listener;
            callback.activity.progressDialog.dismiss();
            // The id goes into the static ExamActivity.examId before ExamIntroActivity starts.
            ExamActivity.examId = testId;
            callback.activity.startActivity(new Intent(callback.activity, ExamIntroActivity.class));
        }
    }

    @Override
    public void onNoInternet() {
        ((ExamsErrorCallback)listener).onError("تلفن شما به اینترنت وصل نیست");
    }
}
