/*
 * Handles the server's answer to an exam purchase. On success it closes the progress dialog,
 * consumes the purchase, records the returned user test id and opens the exam intro screen. The
 * listener must be an ExamsPasswordListener, which carries the activity and the purchase; failures
 * go to its onError.
 */
package app.api;

import android.content.Intent;
import android.util.Log;

import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;

import app.ui.listeners.ExamsPasswordListener;

import okhttp3.Response;

import java.util.Map;

public class ExamCallback implements BaseApi.ApiCallback {
    public final CafeBazaarPaymentRequest.PaymentListener listener;

    public ExamCallback(CafeBazaarPaymentRequest cafeBazaarPaymentRequest, CafeBazaarPaymentRequest.PaymentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map<String, Object> map = (Map<String, Object>) data.get("data");
        ExamsPasswordListener examsListener = (ExamsPasswordListener) listener;
        Log.d("examxxx", map.toString());
        examsListener.activity.progressDialog.dismiss();
        ExamsActivity activity = examsListener.activity;
        // the purchase was verified by the server, so it can be consumed now
        activity.iabHelper.consume(examsListener.purchase, activity.skuListener);
        // The parsed body holds numbers as Double, so the id is narrowed to int: 42.0 becomes 42.
        // A missing key throws here.
        int userTestId = (int) ((Double) map.get("userTestId")).doubleValue();
        String testType = (String) map.get("testType");
        // Stored in the static field before the intro screen is started.
        ExamActivity.examId = userTestId;
        examsListener.activity.startActivity(new Intent(examsListener.activity, ExamIntroActivity.class));
    }

    @Override
    public void onServerError() {
        ((ExamsPasswordListener) listener).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> data) {
        // Passes the server message through, or null if the body has none.
        String m = (String) data.get("message");
        ((ExamsPasswordListener) listener).onError(m);
    }

    @Override
    public void onNoInternet() {
        ((ExamsPasswordListener) listener).onError("تلفن شما به اینترنت وصل نیست");
    }
}
