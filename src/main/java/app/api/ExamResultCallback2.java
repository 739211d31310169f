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
import app.ui.listeners.ExamResultDialogListener;
import app.ui.listeners.ExamResultErrorCallback;
import app.ui.listeners.ExamResultErrorListener;
import app.ui.listeners.ExamResultMessageListener;

import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ExamResultCallback2 implements BaseApi.ApiCallback {
    private final TestAnalysisRequest.TestAnalysisCallback view;
    private final TestAnalysisRequest outer;

    public ExamResultCallback2(TestAnalysisRequest testAnalysisRequest, TestAnalysisRequest.TestAnalysisCallback listener) {
        this.outer = testAnalysisRequest;
        this.view = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    public void onSuccess(Response response, Map<String, Object> resultData) {
        Map<String, Object> data = (Map<String, Object>) resultData.get("data");


        // load data into a base object
        Dashboard result = new Dashboard();
        {
            String title = "";
            if (data.get("generalRecommendation") != null) {
                Map<String, Object> temp1 = (Map<String, Object>) data.get("generalRecommendation");
                if (temp1.get("content") != null) {
                    title = (String) temp1.get("content");
                }
            }
            result.title = title;

            String notice = null;
            if (data.get("personalRecommendation") != null) {
                Map<String, Object> temp2 = (Map<String, Object>) data.get("personalRecommendation");
                if (temp2.get("content") != null) {
                    notice = (String) temp2.get("content");
                }
            }
            result.notice = notice;

            result.pending = (List<Map>) data.get("harmfulFoods");
            result.active = (List<Map>) data.get("harmfulFoodstuffs");
            result.completed = (List<Map>) data.get("helpfulFoods");
            result.cancelled = (List<Map>) data.get("helpfulFoodstuffs");
        }

        // load loaded data into view
        ExamResultErrorCallback callback3 = (ExamResultErrorCallback) view;
        callback3.activity.dataHelper = result;

        // set data into views
        callback3.activity.progressDialog.dismiss();
        callback3.activity.bodyScroll.setVisibility(View.VISIBLE);

        Dashboard dataHelper1 = callback3.activity.dataHelper;
        List<Map> harmfulFoods = dataHelper1.pending;
        List<Map> harmfulFoodStuffs = dataHelper1.active;
        List<Map> helpfulFoods = dataHelper1.completed;


        List<Map> helpfulFoodStuffs = dataHelper1.cancelled;


        String personalAdvice = callback3.activity.dataHelper.notice;

        if (personalAdvice == null) {
            callback3.activity.findViewById(R.id.exam_result_personal_advice).setVisibility(View.GONE);
            callback3.activity.findViewById(R.id.exam_result_personal_advice_content).setVisibility(View.GONE);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                callback3.activity.personalAdviceView.setText(Html.fromHtml(personalAdvice, Html.FROM_HTML_MODE_COMPACT));
            else
                callback3.activity.personalAdviceView.setText(Html.fromHtml(personalAdvice));
            callback3.activity.personalAdviceView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        {
            String generalAdvice = callback3.activity.dataHelper.title;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                callback3.activity.generalAdviceView.setText(Html.fromHtml(generalAdvice, Html.FROM_HTML_MODE_COMPACT));
            else
                callback3.activity.generalAdviceView.setText(Html.fromHtml(generalAdvice));
            callback3.activity.generalAdviceView.setMovementMethod(LinkMovementMethod.getInstance());

            callback3.activity.goodEatsList.setLayoutManager(new GridLayoutManager(callback3.activity, 2));
            callback3.activity.goodFoodsList.setLayoutManager(new GridLayoutManager(callback3.activity, 2));
            callback3.activity.badEatsList.setLayoutManager(new GridLayoutManager(callback3.activity, 2));
            callback3.activity.badFoodsList.setLayoutManager(new GridLayoutManager(callback3.activity, 2));

            callback3.activity.goodEatsAdapter = new AdviceListAdapter(callback3.activity, helpfulFoodStuffs, false, new ExamResultDialogListener(callback3.activity));
            callback3.activity.goodFoodsAdapter = new AdviceListAdapter(callback3.activity, helpfulFoods, false, new ExamResultErrorListener(callback3.activity));
            callback3.activity.badEatsAdapter = new AdviceListAdapter(callback3.activity, harmfulFoodStuffs, true, new ExamResultMessageListener(callback3.activity));
            callback3.activity.badFoodsAdapter = new AdviceListAdapter(callback3.activity, harmfulFoods, true, new app.ui.listeners.ExamResultCallback2(callback3.activity));
            callback3.activity.goodEatsList.setAdapter(callback3.activity.goodEatsAdapter);
            callback3.activity.goodFoodsList.setAdapter(callback3.activity.goodFoodsAdapter);
            callback3.activity.badEatsList.setAdapter(callback3.activity.badEatsAdapter);
            callback3.activity.badFoodsList.setAdapter(callback3.activity.badFoodsAdapter);
        }
    }

    @Override
    public void onServerError() {
        ExamResultErrorCallback callback3 = (ExamResultErrorCallback) view;
        callback3.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> resultData) {
        if (code == 403) {
            new LoginRequest(outer.activity).login(AppUtil.getUsername(outer.activity), AppUtil.getPassword(outer.activity), new LoginRequest.LoginListener() {
                @Override
                public void onTokenRefreshed(String newToken) {
                    AppUtil.saveToken(outer.activity, newToken);
                    // try again
                    outer.get(true, new ExamResultCallback2(outer, view));
                }

                @Override
                public void onRefreshFailed(String error) {
                    if (error.equals("تلفن شما به اینترنت وصل نیست")) {
                        ExamResultErrorCallback callback3 = (ExamResultErrorCallback) view;
                        callback3.onError("تلفن شما به اینترنت وصل نیست");
                    } else {
                        // logout
                        AppUtil.logout(outer.activity);
                        outer.activity.finishAndRemoveTask();
                        outer.activity.startActivity(new Intent(outer.activity, SplashActivity.class));
                    }
                }
            });
        } else {
            TestAnalysisRequest.TestAnalysisCallback callback = this.view;
            String m = (String) resultData.get("message");
            ExamResultErrorCallback holder = (ExamResultErrorCallback) callback;
            holder.onError(m);
        }
    }

    @Override
    public void onNoInternet() {
        ExamResultErrorCallback callback3 = (ExamResultErrorCallback) view;
        callback3.onError("تلفن شما به اینترنت وصل نیست");
    }
}
