/*
 * Shows the result of one exam: the static examId picks which result is fetched, and onCreate
 * looks up every view, wires the click listeners and starts the request. The views and adapters
 * are public fields so that the listener and callback objects, each built with this activity, can
 * fill the advice lists and toggle the four expandable sections. The result goes from
 * PatientTestApi through PatientTestCallback to ExamResultCallback. updateCollapseIcons brings the
 * arrow icons back in line with the expanded state of the sections. openUrl hands a link to
 * whichever external app handles ACTION_VIEW.
 */
package com.galvanix.tabaye.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.api.PatientTestApi;
import app.health.questionnaire.Dashboard;
import app.nutrition.adapter.AdviceListAdapter;
import app.ui.listeners.ExamResultBackListener;
import app.ui.listeners.ExamResultCallback;
import app.ui.listeners.ExamResultInfoBankClickListener;
import app.ui.listeners.ExamResultBadEatToggleListener;
import app.ui.listeners.ExamResultBadFoodToggleListener;
import app.ui.listeners.ExamResultGoodEatToggleListener;
import app.ui.listeners.ExamResultGoodFoodToggleListener;
import app.ui.listeners.ExamResultToConsultantsListener;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ExamResultNewActivity extends AppCompatActivity {

    /**
     * Read only once, in onCreate, to build the PatientTestApi request, so it has to be set before
     * the activity starts. Because it is static, every instance shares it and it keeps the last
     * value set.
     */
    public static int examId;
    /**
     * One adapter and one list for each of the four advice sections. These fields stay unset here
     * and are public so that code holding this activity can attach the adapters.
     */
    public AdviceListAdapter goodEatsAdapter, badEatsAdapter, goodFoodsAdapter, badFoodsAdapter;
    public RecyclerView goodEatsList, badEatsList, goodFoodsList, badFoodsList;
    /**
     * Set to GONE in onCreate, so it takes no space in the layout until something with access to
     * this public field shows it again.
     */
    public View scoreLayout;
    /**
     * Set to INVISIBLE in onCreate rather than GONE, so the body keeps its space and the page does
     * not shift when it is shown.
     */
    public NestedScrollView bodyScroll;
    public AppCompatTextView testNameView;
    public AppCompatTextView mezajView;
    public AppCompatTextView generalAdviceView;
    public AppCompatTextView personalAdviceView;
    /**
     * Each expandable pairs with the collapse icon and the box of the same prefix.
     * updateCollapseIcons reads isExpanded on each of them.
     */
    public ExpandableLayout goodEatExpandable, badEatExpandable, goodFoodExpandable, badFoodExpandable;
    public AppCompatImageView goodEatCollapseIcon, goodFoodCollapseIcon, badEatCollapseIcon, badFoodCollapseIcon;
    /**
     * The indicator views for the result. Each one is looked up in onCreate under the matching
     * test_result_ball id and is not changed anywhere else in this class.
     */
    public AppCompatImageView damaviBall;
    public AppCompatImageView safraviBall;
    public AppCompatImageView sodaviBall;
    public AppCompatImageView balghamiBall;
    public AppCompatImageView wetBall;

    public AppCompatImageView coldBall;
    public AppCompatImageView hotBall;
    public AppCompatImageView dryBall;
    public AppCompatImageView mildBall;


    /**
     * Created in onCreate just before the result request starts. It is public so that the callback
     * given this activity can reach it.
     */
    public Dialog progressDialog;

    /**
     * Not assigned in this class. It is public so that the objects holding this activity can store
     * the loaded result here.
     */
    public Dashboard examAnalysis;

    /**
     * opens the given url in an external app
     */
    public static void openUrl(ExamResultNewActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Each icon shows ic_collapse_up when its own expandable is expanded, and
     * ic_collapse_down otherwise. Call it after any of the four changes so the icons stay in step.
     */
    public final void updateCollapseIcons() {
        goodEatCollapseIcon.setImageDrawable(goodEatExpandable.isExpanded() ?
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_up) :
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_down));

        goodFoodCollapseIcon.setImageDrawable(goodFoodExpandable.isExpanded() ?
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_up) :
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_down));

        badFoodCollapseIcon.setImageDrawable(badFoodExpandable.isExpanded() ?
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_up) :
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_down));

        badEatCollapseIcon.setImageDrawable(badEatExpandable.isExpanded() ?
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_up) :
                ContextCompat.getDrawable(this, R.drawable.ic_collapse_down));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_exam_result_new);


        //region init
        ImageView backButton = findViewById(R.id.back);
        LinearLayout consultantButton = findViewById(R.id.exam_result_go_to_consultant);
        scoreLayout = findViewById(R.id.exam_result_score_layout);
        scoreLayout.setVisibility(View.GONE);
        FrameLayout moreInfoButton = findViewById(R.id.exam_result_more_info_btn);
        testNameView = findViewById(R.id.exam_result_test_name);
        mezajView = findViewById(R.id.exam_result_your_mezaj);
        bodyScroll = findViewById(R.id.activity_exam_result_body);
        bodyScroll.setVisibility(View.INVISIBLE);
        generalAdviceView = findViewById(R.id.exam_result_general_advice_content);
        personalAdviceView = findViewById(R.id.exam_result_personal_advice_content);


        damaviBall = findViewById(R.id.test_result_ball_damavi);
        safraviBall = findViewById(R.id.test_result_ball_safravi);
        sodaviBall = findViewById(R.id.test_result_ball_sodavi);
        balghamiBall = findViewById(R.id.test_result_ball_balghami);
        wetBall = findViewById(R.id.test_result_ball_wet);
        coldBall =  findViewById(R.id.test_result_ball_cold);
        this.hotBall = findViewById(R.id.test_result_ball_hot);
        this.dryBall = findViewById(R.id.test_result_ball_dry);
        this.mildBall = findViewById(R.id.test_result_ball_mild);


        // Each box is the tappable header of one section. A tap goes to the toggle listener set on
        // that box.
        ConstraintLayout goodEatBox = findViewById(R.id.result_good_eat_box);
        ConstraintLayout goodFoodBox = findViewById(R.id.result_good_food_box);
        ConstraintLayout badEatBox = findViewById(R.id.result_bad_eat_box);
        ConstraintLayout badFoodBox = findViewById(R.id.result_bad_food_box);

        goodEatCollapseIcon = findViewById(R.id.result_good_eat_collapse);
        goodFoodCollapseIcon = findViewById(R.id.result_good_food_collapse);
        badEatCollapseIcon = findViewById(R.id.result_bad_eat_collapse);
        badFoodCollapseIcon = findViewById(R.id.result_bad_food_collapse);

        goodEatExpandable = findViewById(R.id.result_good_eat_expandable);
        goodFoodExpandable = findViewById(R.id.result_good_food_expandable);
        badEatExpandable = findViewById(R.id.result_bad_eat_expandable);
        badFoodExpandable = findViewById(R.id.result_bad_food_expandable);

        goodEatsList = findViewById(R.id.test_result_good_eats_list);
        goodFoodsList = findViewById(R.id.test_result_good_foods_list);
        badEatsList = findViewById(R.id.test_result_bad_eats_list);
        badFoodsList = findViewById(R.id.test_result_bad_foods_list);
        //endregion

        //region Listeners
        goodEatBox.setOnClickListener(new ExamResultGoodEatToggleListener(this));

        // As with the good-eat box, each of the four boxes gets its own toggle listener bound to
        // this activity, one listener per section.
        goodFoodBox.setOnClickListener(new ExamResultGoodFoodToggleListener(this));

        badEatBox.setOnClickListener(new ExamResultBadEatToggleListener(this));

        badFoodBox.setOnClickListener(new ExamResultBadFoodToggleListener(this));

        moreInfoButton.setOnClickListener(new ExamResultInfoBankClickListener(this));
        //endregion

        //region Load main
        progressDialog = AppUtils.createLoadingDialog(this);
        // The request is built with examId as it stands at this moment. The loading dialog is
        // created just before it, so the dialog is already up when the request starts.
        PatientTestApi patientTestApi = new PatientTestApi(this, examId);
        ExamResultCallback examResultCallback = new ExamResultCallback(this);
        // The callback chain ends in ExamResultCallback, which holds this activity and so can
        // reach every public view field set above.
        patientTestApi.get(true, new PatientTestApi.PatientTestCallback(patientTestApi, examResultCallback));
        //endregion

        backButton.setOnClickListener(new ExamResultBackListener(this));

        // Wired after the request has started. Like every listener here, it gets only this
        // activity.
        consultantButton.setOnClickListener(new ExamResultToConsultantsListener(this));
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
