/*
 * Launches MedicDocQuestionsActivity from MedicDocsActivity on click. It sends the same plain,
 * extra-free intent as MedicDocsOpenQuestionsClickListener, so the two behave the same.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;
import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

public final class MedicDocsStartClickListener implements View.OnClickListener {

    public final MedicDocsActivity activity;

    public MedicDocsStartClickListener(MedicDocsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MedicDocQuestionsActivity.class));
    }
}
