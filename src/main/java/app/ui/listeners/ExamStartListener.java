/*
 * On click, swaps the in-chat exam's progress layout for its content layout and fills the list
 * with a QuestionAdapter over a freshly built set of health questions. The activity and the three
 * views are fixed at construction.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.health.questionnaire.HealthQuestion;
import app.nutrition.adapter.QuestionAdapter;

import com.galvanix.tabaye.ui.activities.InChatExamActivity;

public final class ExamStartListener implements View.OnClickListener {
    public final InChatExamActivity activity;
    public final LinearLayout progressLayout;
    public final LinearLayout contentLayout;
    public final ListView listView;

    @Override
    public final void onClick(View view) {
        // GONE rather than INVISIBLE, so the progress layout no longer takes up space.
        progressLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Each click calls buildQuestions again and replaces the adapter on both the activity and
        // the list.
        QuestionAdapter questionAdapter = new QuestionAdapter(activity, HealthQuestion.buildQuestions());
        // Stored on the activity because InChatExamSubmitClickListener reads questionAdapter to check
        // and write answers. It must be set before any submit.
        activity.questionAdapter = questionAdapter;
        listView.setAdapter(questionAdapter);
    }

    public ExamStartListener(InChatExamActivity activity, LinearLayout progressLayout, LinearLayout contentLayout, ListView listView) {
        this.activity = activity;
        this.progressLayout = progressLayout;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }
}
