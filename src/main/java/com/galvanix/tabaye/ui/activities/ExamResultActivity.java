/*
 * Builds the test result screen. onCreate hides the result layout, shows the progress bar and
 * posts the pending cart number through CreateExamResultRequest. ExamResultCallback receives the
 * response together with a ResultHandler that holds every result view. The static helpers
 * setupFlexList and loadHtml fill a food-name list and a recommendation WebView; they take the
 * activity as a parameter, so code that holds only the activity can call them. Two buttons lead to
 * a new test and to a consultant through listeners given this activity.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvanix.tabaye.ui.view.HotColdWetDryChart;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.misagh1999.tabaye.R;

import app.api.ApiRequest;
import app.api.CreateExamResultRequest;
import app.api.ExamResultCallback;
import app.nutrition.adapter.FoodNameAdapter;
import app.ui.listeners.ExamResultClickListener;
import app.ui.listeners.ExamResultNewTestListener;

import java.util.HashMap;
import java.util.List;

public class ExamResultActivity extends AppCompatActivity {
    /**
     * The result screen's views, filled by ExamResultCallback.
     */
    public static class ResultHandler implements CreateExamResultRequest.ExamResultView {
        public final ExamResultActivity activity;
        /**
         * resultLayout is the card root that onCreate hides, and loadingView is the progress bar
         * that onCreate shows.
         */
        public final View resultLayout, loadingView;
        public final TextView titleText, questionsCountText, degree1Text, degree2Text, temperText;
        public final HotColdWetDryChart temperChart;
        public final WebView temperRecommendView, personalRecommendView;
        public final RecyclerView helpfulFoodstuffsView, harmfulFoodstuffsView, helpfulFoodsView, harmfulFoodsView;

        public ResultHandler(ExamResultActivity activity, View resultLayout, View loadingView, TextView titleText,
                             TextView questionsCountText, TextView degree1Text, TextView degree2Text, TextView temperText,
                             HotColdWetDryChart temperChart, WebView temperRecommendView, WebView personalRecommendView,
                             RecyclerView helpfulFoodstuffsView, RecyclerView harmfulFoodstuffsView,
                             RecyclerView helpfulFoodsView, RecyclerView harmfulFoodsView) {
            this.activity = activity;
            this.resultLayout = resultLayout;
            this.loadingView = loadingView;
            this.titleText = titleText;
            this.questionsCountText = questionsCountText;
            this.degree1Text = degree1Text;
            this.degree2Text = degree2Text;
            this.temperText = temperText;
            this.temperChart = temperChart;
            this.temperRecommendView = temperRecommendView;
            this.personalRecommendView = personalRecommendView;
            this.helpfulFoodstuffsView = helpfulFoodstuffsView;
            this.harmfulFoodstuffsView = harmfulFoodstuffsView;
            this.helpfulFoodsView = helpfulFoodsView;
            this.harmfulFoodsView = harmfulFoodsView;
        }

        @Override
        public void showMessage(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        /**
         * Hides the progress bar and toasts the message. resultLayout is not touched, so after a
         * failure the result card stays hidden as onCreate left it.
         */
        public void onFailure(String message) {
            loadingView.setVisibility(View.GONE);
            showMessage(message);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_result);

        LinearLayout cartRoot = findViewById(R.id.exam_result_cart_root);

        TextView testName = findViewById(R.id.exam_result_test_name);
        TextView questionCount = findViewById(R.id.exam_result_question_count);
        HotColdWetDryChart chart = findViewById(R.id.exam_result_chart);
        TextView hotColdDegry = findViewById(R.id.exam_result_hot_cold_deg);
        TextView wetDryDegry = findViewById(R.id.exam_result_wet_dry_deg);
        TextView temper = findViewById(R.id.exam_result_temper);
        WebView temperRecommend = findViewById(R.id.exam_result_temper_recommend);
        WebView personalRecommends = findViewById(R.id.exam_result_personal_recommends);
        RecyclerView helpfulFoodStuffList = findViewById(R.id.exam_result_helpful_foods_stuffs);
        RecyclerView harmfulFoodStuffList = findViewById(R.id.exam_result_harmful_foods_stuffs);
        RecyclerView helpfulFoodList = findViewById(R.id.exam_result_helpful_foods);
        RecyclerView harmfulFoodList = findViewById(R.id.exam_result_harmful_foods);

        Button goToTest = findViewById(R.id.exam_result_go_to_new_exam);
        Button goToConsultant = findViewById(R.id.exam_result_go_to_new_consultant);

        goToTest.setOnClickListener(new ExamResultNewTestListener(this));
        goToConsultant.setOnClickListener(new ExamResultClickListener(this));

        ProgressBar progressBar = findViewById(R.id.exam_result_progressbar);

        // The screen starts in its loading state: the result card is hidden and the progress bar
        // is shown.
        cartRoot.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        CreateExamResultRequest request = new CreateExamResultRequest(this);
        // The cart number is read from a static field of PaymentTicketActivity, so that field must
        // be set before this screen opens. The same value is sent as cart_number and also given to
        // ExamResultCallback.
        String cartNo = PaymentTicketActivity.pendingTicket;
        CreateExamResultRequest.ExamResultView view = new ResultHandler(this, cartRoot, progressBar, testName, questionCount,
                hotColdDegry, wetDryDegry, temper, chart, temperRecommend, personalRecommends, helpfulFoodStuffList,
                harmfulFoodStuffList, helpfulFoodList, harmfulFoodList);

        // Raw HashMap passed as the request parameters; its only key is cart_number.
        HashMap params = new HashMap<>();
        params.put("cart_number", cartNo);

        request.sendRequest(ApiRequest.HttpMethod.METHOD_POST, params, true,
                new ExamResultCallback(request, view, cartNo));
    }

    /**
     * Fills one food list as a row of names. An empty list is hidden together with the view just
     * before it in its parent. The layout manager and adapter are set even when the list is empty.
     */
    public static void setupFlexList(ExamResultActivity activity, RecyclerView list, List stuffNames, boolean isHelpful) {
        if (stuffNames.size() == 0) {// if there is no item not show the list
            list.setVisibility(View.GONE);
            // A list's label is taken to be its previous sibling, e.g. a list at child 3 hides
            // child 2. The parent must be a LinearLayout, or the cast throws. A list at child 0
            // gives index -1, getChildAt returns null and the next line throws.
            int flagIndex = ((LinearLayout) list.getParent()).indexOfChild(list) - 1;
            View alertView = ((LinearLayout) list.getParent()).getChildAt(flagIndex);
            alertView.setVisibility(View.GONE);
        }
        // Lays the names out in a row from the start edge. The adapter is told whether the names
        // are helpful or harmful.
        FlexboxLayoutManager lm = new FlexboxLayoutManager(activity);
        lm.setFlexDirection(FlexDirection.ROW);
        // reset this layout option to 0 and relayout when it differs
        lm.setJustifyContent(JustifyContent.FLEX_START);
        list.setLayoutManager(lm);
        list.setAdapter(new FoodNameAdapter(activity, stuffNames, isHelpful));
    }

    /**
     * Wraps the fragment in a right-to-left page whose CSS sets the Vazir font from the app's
     * assets and justified, medium, gray #666666 text. htmlText is inserted as markup, not
     * escaped.
     */
    public static void loadHtml(ExamResultActivity activity, WebView webView, String htmlText) {
        String htmlContent = "<html dir=\"rtl\" lang=\"\">"
                + "<head>"
                + "<style type=\"text/css\">"
                + "@font-face {"
                + "font-family: MyFont;"
                + "src: url(\"file:///android_asset/fonts/vazir.ttf\")"
                + "}"
                + "body {"
                + "font-family: MyFont;"
                + "font-size: medium;"
                + "text-align: justify;"
                + "color: #" + "666666"
                + "}"
                + "</style>"
                + "</head>"
                + "<body>"
                + htmlText
                + "</body>"
                + "</html>";

        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }
}
