/*
 * Renders HealthQuestion objects for a list view, one freshly inflated row per question, with an
 * optional radio group and an optional text field. Answers go straight back into the question
 * objects: typed text into answer, and the chosen radio label into note via
 * RadioAnswerClickListener. isAnswerValid is shared by the text watcher, the radio listener and
 * the bind path. Setting showErrors before a redraw shows every invalid question's error, while
 * the listeners only hide an error once the answer becomes valid.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

import app.health.questionnaire.HealthQuestion;

import java.util.List;

/**
 * adapter for showing renderable health questions
 */
public class QuestionAdapter extends BaseAdapter {

    public Activity activity;

    public List<HealthQuestion> questions;
    /**
     * False by default; the caller sets it, then redraws the list to reveal errors.
     */
    public boolean showErrors = false;

    public QuestionAdapter(Activity activity, List<HealthQuestion> input) {
        this.activity = activity;
        this.questions = input;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read questions directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * check if answer is valid for current question or not
     */
    public final boolean isAnswerValid(HealthQuestion currentQuestion) {
        // A question with options needs a chosen note, and a numeric question without options
        // needs typed text. A question that is neither is always valid. Only null is checked, so
        // an empty typed string passes.
        if (currentQuestion.hasOptions()) {
            if (currentQuestion.note == null)
                return false;
        }

        if (currentQuestion.numeric) {
            if (!currentQuestion.hasOptions()) {
                if (currentQuestion.answer == null)
                    return false;
            }
        }

        return true;
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new view is inflated on every call and the recycled view is ignored, so no radio
        // buttons or listeners carry over from another row.
        ViewGroup q = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.item_renderable_question, null);

        HealthQuestion currentQuestion = questions.get(position);

        TextView question = q.findViewById(R.id.item_nutrition_test_question);
        RadioGroup options = q.findViewById(R.id.item_nutrition_test_radio_group);
        EditText answerField = q.findViewById(R.id.item_nutrition_test_answer);

        TextView errorView = q.findViewById(R.id.item_nutrition_test_error);

        question.setText(currentQuestion.question);

        // Each input is hidden by question kind, while the hint is set on the field regardless.
        if (!currentQuestion.numeric)
            answerField.setVisibility(View.GONE);

        if (!currentQuestion.hasOptions())
            options.setVisibility(View.GONE);

        answerField.setHint(currentQuestion.hint);

        // Buttons are added in option order, and each listener captures its own label and this
        // row's error view.
        for (String answer : currentQuestion.options) {
            RadioButton button = new RadioButton(activity);

            button.setText(answer);
            button.setOnClickListener(new RadioAnswerClickListener(this, currentQuestion, answer, errorView));

            options.addView(button);
        }

        //if edit text changes it will be saved automatically in the question
        answerField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke overwrites answer with the whole field text. The watcher is
                // attached before the preloaded answer is set below, so that setText also runs
                // this and writes the same text back.
                currentQuestion.answer = answerField.getText().toString();

                if (isAnswerValid(currentQuestion))
                    errorView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // preloaded answer
        if (currentQuestion.answer != null)
            answerField.setText(currentQuestion.answer);

        // preloaded options
        if (currentQuestion.note != null) {
            // Buttons are re-checked by comparing their labels to note, so a note that matches no
            // option leaves every button unchecked.
            for (int i = 0; i < options.getChildCount(); i++) {
                RadioButton button = (RadioButton) options.getChildAt(i);

                if (button.getText().equals(currentQuestion.note)) {
                    button.setChecked(true);
                }
            }
        }

        // The error is only ever shown here, and only when showErrors is set.
        if (showErrors) {
            if (!isAnswerValid(currentQuestion)) {
                errorView.setVisibility(View.VISIBLE);
            }
        }

        return q;
    }
}
