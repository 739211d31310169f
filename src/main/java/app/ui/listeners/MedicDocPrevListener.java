/*
 * Steps the questionnaire on MedicDocQuestionsActivity back one question. At index 0 it shows a
 * toast and leaves the index unchanged.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public final class MedicDocPrevListener implements View.OnClickListener {
    // activity
    public final MedicDocQuestionsActivity activity;

    // constructor
    public MedicDocPrevListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {

        if (activity.currentIndex!=0){
            activity.currentIndex=activity.currentIndex-1;
        }else {
            Toast.makeText(activity, "سوال قبلی موجود نیست", Toast.LENGTH_SHORT).show();
        }
        // show question
        activity.showCurrentQuestion();
    }

}
