/*
 * Fills an exam-result screen from the answer to a TestAnalysisRequest. The screen is reached
 * through view, which is cast to ExamResultErrorCallback. On success, the general and personal
 * advice and four food lists are copied from the response's data map into a Dashboard. That
 * Dashboard is stored on the activity, and the advice text views and four two-column grids are
 * filled from it. A 403 triggers a fresh login with the stored credentials and resends the same
 * request. Every other failure reaches the callback's onError.
 */
package app.api;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.health.questionnaire.Dashboard;
import app.nutrition.adapter.AdviceListAdapter;
import app.storage.AppUtil;
import app.ui.listeners.HelpfulFoodstuffLinkListener;
import app.ui.listeners.ExamResultErrorCallback;
import app.ui.listeners.HelpfulFoodLinkListener;
import app.ui.listeners.HarmfulFoodLinkListener;
import app.ui.listeners.HarmfulFoodstuffLinkListener;

import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class TestAnalysisResponseHandler implements BaseApi.ApiCallback {
    /**
     * Declared as TestAnalysisCallback, but every method casts it to ExamResultErrorCallback,
     * whose activity field is the screen being filled.
     */
    private final TestAnalysisRequest.TestAnalysisCallback view;
    /**
     * Kept so that a 403 can use its activity for login or logout and resend it.
     */
    private final TestAnalysisRequest request;

    public TestAnalysisResponseHandler(TestAnalysisRequest request, TestAnalysisRequest.TestAnalysisCallback view) {
        this.request = request;
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    public void onSuccess(Response response, Map<String, Object> resultData) {
        // The payload sits under the top-level data key, and every field below is read from this
        // map.
        Map<String, Object> data = (Map<String, Object>) resultData.get("data");


        // load data into a base object
        Dashboard result = new Dashboard();
        {
            // General advice defaults to the empty string, so the text set later is never null,
            // even when generalRecommendation or its content is missing.
            String title = "";
            if (data.get("generalRecommendation") != null) {
                Map<String, Object> generalRecommendation = (Map<String, Object>) data.get("generalRecommendation");
                if (generalRecommendation.get("content") != null) {
                    title = (String) generalRecommendation.get("content");
                }
            }
            result.title = title;

            // Personal advice stays null when absent, which later hides its views instead of
            // showing empty text.
            String notice = null;
            if (data.get("personalRecommendation") != null) {
                Map<String, Object> personalRecommendation = (Map<String, Object>) data.get("personalRecommendation");
                if (personalRecommendation.get("content") != null) {
                    notice = (String) personalRecommendation.get("content");
                }
            }
            result.notice = notice;

            // Field names don't match the keys: pending holds harmfulFoods, active holds
            // harmfulFoodstuffs, completed holds helpfulFoods and cancelled holds
            // helpfulFoodstuffs. The reads further down rely on this same mapping.
            result.pending = (List<Map>) data.get("harmfulFoods");
            result.active = (List<Map>) data.get("harmfulFoodstuffs");
            result.completed = (List<Map>) data.get("helpfulFoods");
            result.cancelled = (List<Map>) data.get("helpfulFoodstuffs");
        }

        // load loaded data into view
        ExamResultErrorCallback callback = (ExamResultErrorCallback) view;
        // Stored on the activity before any view is touched; the values below are read back from
        // it.
        callback.activity.examAnalysis = result;

        // set data into views
        callback.activity.progressDialog.dismiss();
        callback.activity.bodyScroll.setVisibility(View.VISIBLE);

        Dashboard examAnalysis = callback.activity.examAnalysis;
        List<Map> harmfulFoods = examAnalysis.pending;
        List<Map> harmfulFoodStuffs = examAnalysis.active;
        List<Map> helpfulFoods = examAnalysis.completed;


        List<Map> helpfulFoodStuffs = examAnalysis.cancelled;


        String personalAdvice = callback.activity.examAnalysis.notice;

        // Null personal advice hides both the heading view and the content view.
        if (personalAdvice == null) {
            callback.activity.findViewById(R.id.exam_result_personal_advice).setVisibility(View.GONE);
            callback.activity.findViewById(R.id.exam_result_personal_advice_content).setVisibility(View.GONE);
        } else {
            // API 24 and up uses the two-argument fromHtml in compact mode; older versions have
            // only the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                callback.activity.personalAdviceView.setText(Html.fromHtml(personalAdvice, Html.FROM_HTML_MODE_COMPACT));
            else
                callback.activity.personalAdviceView.setText(Html.fromHtml(personalAdvice));
            // Makes links inside the rendered HTML clickable.
            callback.activity.personalAdviceView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        {
            String generalAdvice = callback.activity.examAnalysis.title;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                callback.activity.generalAdviceView.setText(Html.fromHtml(generalAdvice, Html.FROM_HTML_MODE_COMPACT));
            else
                callback.activity.generalAdviceView.setText(Html.fromHtml(generalAdvice));
            callback.activity.generalAdviceView.setMovementMethod(LinkMovementMethod.getInstance());

            // Each of the four lists is laid out as a grid with two columns.
            callback.activity.goodEatsList.setLayoutManager(new GridLayoutManager(callback.activity, 2));
            callback.activity.goodFoodsList.setLayoutManager(new GridLayoutManager(callback.activity, 2));
            callback.activity.badEatsList.setLayoutManager(new GridLayoutManager(callback.activity, 2));
            callback.activity.badFoodsList.setLayoutManager(new GridLayoutManager(callback.activity, 2));

            // Helpful foodstuffs feed goodEats, helpful foods feed goodFoods, harmful foodstuffs
            // feed badEats and harmful foods feed badFoods. Helpful lists pass false and harmful
            // ones pass true, and each list gets its own link listener bound to the activity.
            callback.activity.goodEatsAdapter = new AdviceListAdapter(callback.activity, helpfulFoodStuffs, false, new HelpfulFoodstuffLinkListener(callback.activity));
            callback.activity.goodFoodsAdapter = new AdviceListAdapter(callback.activity, helpfulFoods, false, new HelpfulFoodLinkListener(callback.activity));
            callback.activity.badEatsAdapter = new AdviceListAdapter(callback.activity, harmfulFoodStuffs, true, new HarmfulFoodstuffLinkListener(callback.activity));
            callback.activity.badFoodsAdapter = new AdviceListAdapter(callback.activity, harmfulFoods, true, new HarmfulFoodLinkListener(callback.activity));
            callback.activity.goodEatsList.setAdapter(callback.activity.goodEatsAdapter);
            callback.activity.goodFoodsList.setAdapter(callback.activity.goodFoodsAdapter);
            callback.activity.badEatsList.setAdapter(callback.activity.badEatsAdapter);
            callback.activity.badFoodsList.setAdapter(callback.activity.badFoodsAdapter);
        }
    }

    @Override
    public void onServerError() {
        // A server error reaches the screen as a fixed message through onError.
        ExamResultErrorCallback callback = (ExamResultErrorCallback) view;
        callback.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> resultData) {
        // A 403 logs in again with the username and password AppUtil stored, then retries. Any
        // other code shows the body's message field as is, so a missing message passes null to
        // onError.
        if (code == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {
                @Override
                public void onTokenRefreshed(String newToken) {
                    // The new token is saved first, then the request is resent with a fresh
                    // handler for the same view; a second 403 starts this cycle again.
                    AppUtil.saveToken(request.activity, newToken);
                    // try again
                    request.get(true, new TestAnalysisResponseHandler(request, view));
                }

                @Override
                public void onRefreshFailed(String error) {
                    // Only a failure whose text equals the no-connection message is shown to the
                    // user. Any other failure logs out, closes this task and starts
                    // SplashActivity.
                    if (error.equals("تلفن شما به اینترنت وصل نیست")) {
                        ExamResultErrorCallback callback = (ExamResultErrorCallback) view;
                        callback.onError("تلفن شما به اینترنت وصل نیست");
                    } else {
                        // logout
                        AppUtil.logout(request.activity);
                        request.activity.finishAndRemoveTask();
                        request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                    }
                }
            });
        } else {
            ((ExamResultErrorCallback) view).onError((String) resultData.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        // The same text that onRefreshFailed compares against after a failed login.
        ExamResultErrorCallback callback = (ExamResultErrorCallback) view;
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }
}
