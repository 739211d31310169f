/*
 * Starts the questionnaire inside a chat. The click hides the intro layout, shows the answer
 * layout and builds the default health question list with extra questions appended. It then
 * installs a new question adapter on the list view and stores the adapter in the activity's
 * questionAdapter field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvanix.tabaye.ui.activities.InChatExamActivity;

import java.util.List;

import app.health.questionnaire.HealthQuestion;
import app.nutrition.adapter.QuestionAdapter;

public final class InChatExamStartListener implements View.OnClickListener {
    public final InChatExamActivity activity;
    public final LinearLayout questionLayout;
    public final LinearLayout answerLayout;
    public final ListView listView;

    public InChatExamStartListener(InChatExamActivity activity, LinearLayout questionLayout, LinearLayout answerLayout, ListView listView) {
        this.activity = activity;
        this.questionLayout = questionLayout;
        this.answerLayout = answerLayout;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        questionLayout.setVisibility(View.GONE);
        answerLayout.setVisibility(View.VISIBLE);
        // The returned list must accept additions, because the appends below modify it in place.
        List<HealthQuestion> questions = HealthQuestion.buildQuestions();
        // additional yes/no questions appended to the default list
        questions.add(new HealthQuestion("\u06f6\u06f4. \u067e\u0631\u06cc\u0648\u062f \u0645\u0631\u062a\u0628 \u062f\u0627\u0631\u06cc\u062f\u061f",
                "", false, false, new String[]{"\u0628\u0644\u0647", "\u062e\u06cc\u0631"}));
        // Each appended question has the same shape: an empty second argument, two false flags and
        // the same two-option answer array.
        questions.add(new HealthQuestion("\u06f6\u06f5. \u0633\u0627\u0628\u0642\u0647 \u0641\u06cc\u0628\u0631\u0648\u0645 \u062f\u0631 \u0631\u062d\u0645 \u062f\u0627\u0631\u06cc\u062f\u061f",
                "", false, false, new String[]{"\u0628\u0644\u0647", "\u062e\u06cc\u0631"}));
        questions.add(new HealthQuestion("\u06f6\u06f6. \u0633\u0627\u0628\u0642\u0647 \u06a9\u06cc\u0633\u062a \u062a\u062e\u0645\u062f\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f",
                "", false, false, new String[]{"\u0628\u0644\u0647", "\u062e\u06cc\u0631"}));
        questions.add(new HealthQuestion("\u06f6\u06f7. \u0633\u0627\u0628\u0642\u0647 \u0646\u0627\u0632\u0627\u06cc\u06cc \u062f\u0627\u0631\u06cc\u062f\u061f",
                "", false, false, new String[]{"\u0628\u0644\u0647", "\u062e\u06cc\u0631"}));
        // Every click builds a fresh list and adapter, so a second click replaces the previous
        // adapter rather than reusing it.
        activity.questionAdapter = new QuestionAdapter(activity, questions);
        listView.setAdapter(activity.questionAdapter);
    }
}
