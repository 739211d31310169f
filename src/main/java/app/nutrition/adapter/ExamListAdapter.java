/*
 * Fills a RecyclerView with exam cards from a list of ExamItem. Each bind sets the title and
 * accuracy, the discounted price or a free label, four yes/no feature icons and a question count.
 * The start button gets an ExamStartClickListener only when the stored role is "patient", and is
 * hidden for any other role. ExamStartClickListener casts the listener passed in here, so that
 * listener must also be an ExamsItemListener.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.health.questionnaire.ExamItem;
import app.storage.AppUtil;

import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter {
    /**
     * Used only for its application context when reading the stored role.
     */
    public Activity activity;
    /**
     * The constructor keeps the given list without copying it. Binding and getItemCount both index
     * it directly, so the adapter must be notified after the list changes.
     */
    public List<ExamItem> items;
    public OnExamClickListener listener;

    public static class ExamViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView accuracy;
        public final AppCompatImageView degreeIcon;
        public final AppCompatImageView foodsIcon;
        public final AppCompatTextView price;
        public final AppCompatTextView priceCurrency;
        public final AppCompatTextView questionNumber;
        public final AppCompatImageView recommendationIcon;
        public final AppCompatImageView supportIcon;
        public final LinearLayout startButton;
        public final AppCompatTextView title;

        public ExamViewHolder(View view) {
            super(view);
            this.title = (AppCompatTextView) view.findViewById(R.id.item_test_title);
            this.accuracy = (AppCompatTextView) view.findViewById(R.id.item_test_accuracy);
            this.recommendationIcon = (AppCompatImageView) view.findViewById(R.id.item_test_recommendation_icon);
            this.degreeIcon = (AppCompatImageView) view.findViewById(R.id.item_test_degree_icon);
            this.foodsIcon = (AppCompatImageView) view.findViewById(R.id.item_test_foods_icon);
            this.price = (AppCompatTextView) view.findViewById(R.id.item_test_price);
            this.priceCurrency = (AppCompatTextView) view.findViewById(R.id.item_test_price_currency);
            this.supportIcon = (AppCompatImageView) view.findViewById(R.id.item_test_support_icon);
            this.questionNumber = (AppCompatTextView) view.findViewById(R.id.item_test_question_number);
            this.startButton = (LinearLayout) view.findViewById(R.id.item_test_start_btn);
        }
    }

    /**
     * Declares no methods. ExamStartClickListener casts the instance to ExamsItemListener to reach
     * onStartClick.
     */
    public interface OnExamClickListener {
    }

    public ExamListAdapter(Activity activity2, List<ExamItem> list, OnExamClickListener onExamClickListener) {
        this.activity = activity2;
        this.items = list;
        this.listener = onExamClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row inflates item_mezaj_exam_list with attachToRoot false, because RecyclerView
        // attaches the view itself.
        return new ExamViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mezaj_exam_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Boolean isFree;
        Boolean isRecommended;
        Boolean hasSupport;
        ExamViewHolder examViewHolder = (ExamViewHolder) viewHolder;
        ExamItem examItem = this.items.get(i);
        examViewHolder.title.setText(examItem.title);
        examViewHolder.accuracy.setText(examItem.accuracy);
        // price after the discount percentage
        if (examItem.price - examItem.discount / 100.0d * examItem.price == 0.0d) {
            isFree = Boolean.TRUE;
        } else {
            isFree = Boolean.FALSE;
        }
        if (isFree) {
            // Free items hide the currency label with GONE so it takes no space. The paid branch
            // sets it VISIBLE again because a holder may be recycled from a free row.
            examViewHolder.priceCurrency.setVisibility(View.GONE);
            examViewHolder.price.setText("رایگان");
        } else {
            examViewHolder.priceCurrency.setVisibility(View.VISIBLE);
            // The same discount formula is computed again here, and the result, such as 40000.0,
            // is passed to AppUtils.formatPersianNumber.
            examViewHolder.price.setText(AppUtils.formatPersianNumber(examItem.price - examItem.discount / 100.0d * examItem.price));
        }
        // Only an exact match with the trimmed literal counts as no. Any other text, including an
        // empty string, shows the ok icon. recommendation must not be null, and the same rule
        // applies to support below.
        if (examItem.recommendation.trim().equals("خیر")) {
            isRecommended = Boolean.FALSE;
        } else {
            isRecommended = Boolean.TRUE;
        }
        if (isRecommended) {
            examViewHolder.recommendationIcon.setImageResource(R.drawable.ic_ok_t);
        } else {
            examViewHolder.recommendationIcon.setImageResource(R.drawable.ic_no_t);
        }
        if (examItem.support.trim().equals("خیر")) {
            hasSupport = Boolean.FALSE;
        } else {
            hasSupport = Boolean.TRUE;
        }
        if (hasSupport) {
            examViewHolder.supportIcon.setImageResource(R.drawable.ic_ok_t);
        } else {
            examViewHolder.supportIcon.setImageResource(R.drawable.ic_no_t);
        }
        // degree and foods are plain booleans, so each maps straight to the ok or no icon.
        if (examItem.degree) {
            examViewHolder.degreeIcon.setImageResource(R.drawable.ic_ok_t);
        } else {
            examViewHolder.degreeIcon.setImageResource(R.drawable.ic_no_t);
        }
        if (examItem.foods) {
            examViewHolder.foodsIcon.setImageResource(R.drawable.ic_ok_t);
        } else {
            examViewHolder.foodsIcon.setImageResource(R.drawable.ic_no_t);
        }
        examViewHolder.questionNumber.setText(AppUtils.formatPersianNumber(examItem.questionCount) + " سوال ");
        // The role string returned by AppUtil.getRole must not be null. Only "patient" gets a
        // clickable start button, and every other role hides it with GONE.
        if (AppUtil.getRole(this.activity.getApplicationContext()).equals("patient")) {
            // The listener captures the ExamItem itself rather than the adapter position.
            examViewHolder.startButton.setOnClickListener(new ExamStartClickListener(this, examItem));
        } else {
            examViewHolder.startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
