/*
 * Records a tapped radio option as the question's note and hides that question's error once
 * QuestionAdapter.isAnswerValid passes. One instance is built per option button, each holding its
 * own label.
 */
package app.nutrition.adapter;

import android.view.View;
import android.widget.TextView;

import app.health.questionnaire.HealthQuestion;

final public class RadioAnswerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        QuestionAdapter adapter = this.adapter;
        HealthQuestion question = this.question;
        String answer = this.answer;
        TextView errorView = this.errorView;

        // Overwrites any earlier choice with the label text itself, which getView later matches to
        // re-check the button.
        question.note = answer;

        // For a question with options, setting note always passes this check, because typed text
        // is only required when there are no options.
        if (adapter.isAnswerValid(question)) {
            // This listener only hides the error and never shows it.
            errorView.setVisibility(View.GONE);
        }

    }

    public RadioAnswerClickListener(QuestionAdapter adapter, HealthQuestion question, String answer, TextView errorView) {

        this.adapter = adapter;
        this.question = question;
        this.answer = answer;
        this.errorView = errorView;
    }

    public final QuestionAdapter adapter;
    public final HealthQuestion question;
    public final String answer;
    public final TextView errorView;
}
