package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.health.questionnaire.HealthQuestion;
import app.nutrition.adapter.QuestionAdapter;

import com.galvanix.tabaye.ui.activities.InChatExamActivity;

/**
 * Swaps the progress view for the content view and fills the list with questions.
 */
public final class ExamStartListener implements View.OnClickListener {
    public final InChatExamActivity activity;
    public final LinearLayout progressLayout;
    public final LinearLayout contentLayout;
    public final ListView listView;

    @Override
    public final void onClick(View view) {
        InChatExamActivity inChatExamActivity = activity;
        LinearLayout linearLayout = progressLayout;
        LinearLayout linearLayout2 = contentLayout;
        ListView listView2 = listView;
        linearLayout.setVisibility(View.GONE);
        linearLayout2.setVisibility(View.VISIBLE);
        // Each click creates a new adapter, so answers held by an earlier adapter are dropped.
        QuestionAdapter questionAdapter = new QuestionAdapter(inChatExamActivity, HealthQuestion.buildQuestions());
        // Stored on the activity because ExamSubmitClickListener2 reads questionAdapter to check
        // and write answers. It must be set before any submit.
        inChatExamActivity.questionAdapter = questionAdapter;
        listView2.setAdapter(questionAdapter);
    }

    public ExamStartListener(InChatExamActivity inChatExamActivity, LinearLayout linearLayout, LinearLayout linearLayout2, ListView listView2) {
        this.activity = inChatExamActivity;
        this.progressLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.listView = listView2;
    }
}
