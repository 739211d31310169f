/*
 * Advances the medical document questionnaire by one step after checking the current one. Indexes
 * below 6 are profile steps, where the visible birth date, height or weight box must be filled.
 * Later indexes map to entries in the activity's question list and need a chosen answer. The
 * screen is redrawn on every click, whether or not the index moved.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public final class MedicDocNextClickListener implements View.OnClickListener {
    public final MedicDocQuestionsActivity activity;

    public MedicDocNextClickListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Past the last step nothing advances, but the current question is still redrawn below.
        if (activity.currentIndex <= activity.questionCount - 1) {

            if (activity.currentIndex < 6) {
                boolean validationSuccass;

                // Only the first visible box is checked, in the order birth date, height, weight;
                // a step with none of them visible passes at once.
                if (activity.birthDateBox.getVisibility() == View.VISIBLE) {
                    if (activity.isBirthDateValid())
                        validationSuccass = true;
                    else {
                        validationSuccass = false;
                        Toast.makeText(activity, "تاریخ تولد خود را به صورت کامل وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.heightBox.getVisibility() == View.VISIBLE) {
                    // Height and weight only need non-empty text here; whether the text is a
                    // number is not checked.
                    if (!activity.heightInput.getText().toString().isEmpty())
                        validationSuccass = true;
                    else {
                        validationSuccass = false;
                        Toast.makeText(activity, "قد خود را وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                } else if (activity.weightBox.getVisibility() == View.VISIBLE) {
                    if (!activity.weightInput.getText().toString().isEmpty())
                        validationSuccass = true;
                    else {
                        validationSuccass = false;
                        Toast.makeText(activity, "وزن خود را وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                } else
                    validationSuccass = true;

                if (validationSuccass)
                    activity.currentIndex++;

            } else if (activity.currentIndex < 6) {
                activity.currentIndex++;
            } else {
                // Question steps start at index 6, so index 8 reads question entry 2. A result of
                // -1 from getAnswerIndex keeps the index and shows a prompt toast.
                int questionIndex = activity.currentIndex - 6;
                int answerIndex = activity.getAnswerIndex(activity.questions.get(questionIndex).count);
                if (answerIndex == -1) {
                    Toast.makeText(activity, "ابتدا به سوال پاسخ دهید", Toast.LENGTH_SHORT).show();
                } else {
                    activity.currentIndex++;
                }
            }
        }

        // Redraws on every click, so a failed check still refreshes the current step.
        activity.showCurrentQuestion();
    }
}
