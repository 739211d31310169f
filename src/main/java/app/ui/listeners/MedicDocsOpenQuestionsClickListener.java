/*
 * Opens MedicDocQuestionsActivity from MedicDocsActivity on click, using a plain intent with no
 * extras and the default transition, so no data is passed to the questions screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;
import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

public final class MedicDocsOpenQuestionsClickListener implements View.OnClickListener {

    public final MedicDocsActivity activity;

    public MedicDocsOpenQuestionsClickListener(MedicDocsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MedicDocQuestionsActivity.class));
    }
}
