/*
 * Turns the server's exam-result JSON into the result screen: onSuccess reads scores, temper
 * degrees, recommendations and food lists and writes them into an
 * ExamResultActivity.ResultHandler, which the view passed in must be, since every method casts it.
 * It is called from RequestRunnable's UI-thread dispatch. On a 401 it logs in again with the
 * stored username and password, saves the new token and resends the cart-number POST with a fresh
 * callback. Other failures go to the handler's onFailure, and connection or server errors show a
 * toast.
 */
package app.api;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.storage.AppUtil;
import app.util.AppUtils;
import com.galvanix.tabaye.ui.activities.ExamResultActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ExamResultCallback implements ApiRequest.ApiCallback {
    public final CreateExamResultRequest owner;
    public final String cartNumber;
    public final CreateExamResultRequest.ExamResultView view;

    public ExamResultCallback(CreateExamResultRequest owner, CreateExamResultRequest.ExamResultView view, String cartNumber) {
        this.owner = owner;
        this.view = view;
        this.cartNumber = cartNumber;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        //extract data from server
        String testTitle = (String) json.get("test_title");
        // Gson parses untyped JSON numbers into Double, so the counts and scores are read as
        // double, and a missing key fails when the value is unboxed.
        double questionsCount = (double) json.get("test_questions_count");
        String temper = (String) json.get("temper");
        double hot = (double) json.get("hot_score");
        double cold = (double) json.get("cold_score");
        double wet = (double) json.get("wet_score");
        double dry = (double) json.get("dry_score");
        int size = ((List<String>) json.get("temper_degrees")).size();
        String degree1 = null;
        String degree2 = null;
        // Case 2 falls through into case 1 so both degrees are filled; a one-item list sets only
        // degree1, and any other size leaves both null.
        switch (size) {
            case 2:
                degree2 = ((List<String>) json.get("temper_degrees")).get(1);
            case 1:
                degree1 = ((List<String>) json.get("temper_degrees")).get(0);
                break;
        }
        String tempDescription = null;
        // Only the first recommendation's content is shown; an empty list makes the view further
        // down hide instead.
        boolean hasTemp = ((List<Map<String, Object>>) json.get("temper_recommends")).size() != 0;
        if (hasTemp) {
            tempDescription = (String) ((List<Map<String, Object>>) json.get("temper_recommends")).get(0).get("content");
        }
        String personalDescription = null;
        boolean hasPersonal = ((List<Map<String, Object>>) json.get("personal_recommends")).size() != 0;
        if (hasPersonal)
            personalDescription = (String) ((List<Map<String, Object>>) json.get("personal_recommends")).get(0).get("content");

        List<String> suggestedFood = (List<String>) json.get("helpful_foodstuffs");
        List<String> againstFood = (List<String>) json.get("harmful_foodstuffs");
        List<String> suggestedFoods = (List<String>) json.get("helpful_foods");
        List<String> againstFoods = (List<String>) json.get("harmful_foods");

        // The view is cast here, so a view that is not a ResultHandler fails before any UI change
        // is made.
        ExamResultActivity.ResultHandler resultHandler = (ExamResultActivity.ResultHandler) view;
        resultHandler.resultLayout.setVisibility(View.VISIBLE);
        resultHandler.loadingView.setVisibility(View.GONE);
        resultHandler.titleText.setText("عنوان آزمون : " + testTitle);
        resultHandler.questionsCountText.setText("تعداد سوالات : " + AppUtils.formatPersianNumber(questionsCount));
        // the chart's axes pair wet with dry and hot with cold; each side gets its axis's net score
        resultHandler.temperChart.moveDot(dry - wet, wet - dry, hot - cold, cold - hot);
        resultHandler.degree1Text.setText(AppUtils.toPersianDigits(degree1));
        resultHandler.degree2Text.setText(AppUtils.toPersianDigits(degree2));
        resultHandler.temperText.setText(temper);
        if (hasTemp) {
            ExamResultActivity.loadHtml(resultHandler.activity, resultHandler.temperRecommendView, tempDescription);
        } else {
            resultHandler.temperRecommendView.setVisibility(View.GONE);
        }
        if (hasPersonal) {
            ExamResultActivity.loadHtml(resultHandler.activity, resultHandler.personalRecommendView, personalDescription);
        } else {
            resultHandler.personalRecommendView.setVisibility(View.GONE);
        }
        // The last argument is true for the two harmful lists and false for the two helpful ones.
        ExamResultActivity.setupFlexList(resultHandler.activity, resultHandler.helpfulFoodstuffsView, suggestedFood, false);
        ExamResultActivity.setupFlexList(resultHandler.activity, resultHandler.harmfulFoodstuffsView, againstFood, true);
        ExamResultActivity.setupFlexList(resultHandler.activity, resultHandler.helpfulFoodsView, suggestedFoods, false);
        ExamResultActivity.setupFlexList(resultHandler.activity, resultHandler.harmfulFoodsView, againstFoods, true);
    }

    @Override
    public void onFailure(int code, Response response, Map<String, Object> jsonResponse) {
        // The retry builds a new ExamResultCallback for the same owner, view and cart number, so a
        // second 401 goes through this login path again.
        if (code == 401) {
            // token is expired refresh it
            new LoginRequest(owner.activity).login(AppUtil.getUsername(owner.activity),
                    AppUtil.getPassword(owner.activity),
                    new LoginRequest.LoginListener() {
                        @Override
                        public void onTokenRefreshed(String token) {
                            AppUtil.saveToken(owner.activity, token);
                            HashMap<String, Object> body = new HashMap<>();
                            // The resent body carries only the cart number this callback was built
                            // with.
                            body.put("cart_number", cartNumber);
                            owner.sendRequest(ApiRequest.HttpMethod.METHOD_POST, body, true, new ExamResultCallback(owner, view, cartNumber));
                        }

                        @Override
                        public void onRefreshFailed(String error) {
                            // A refresh error equal to the no-connection text only shows a toast;
                            // any other error logs out, closes the task and opens SplashActivity.
                            if (error.equals("تلفن شما به اینترنت وصل نیست"))
                                Toast.makeText(((ExamResultActivity.ResultHandler) view).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
                            else {
                                AppUtil.logout(owner.activity);
                                owner.activity.finishAndRemoveTask();
                                owner.activity.startActivity(new Intent(owner.activity, SplashActivity.class));
                            }

                        }
                    });
            return;
        }

        // Failures other than 401 expect the server's message under key detail.
        String error = (String) jsonResponse.get("detail");
        ((ExamResultActivity.ResultHandler) view).onFailure(error);
    }

    @Override
    public void onNoConnection() {
        Toast.makeText(((ExamResultActivity.ResultHandler) view).activity, "تلفن شما به اینترنت وصل نیست", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerError() {
        Toast.makeText(((ExamResultActivity.ResultHandler) view).activity, "خطای سمت سرور رخ داد", Toast.LENGTH_SHORT).show();
    }
}
