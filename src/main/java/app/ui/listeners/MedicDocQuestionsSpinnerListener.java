/*
 * Spinner selection listener for MedicDocQuestionsActivity whose two callbacks are empty. The
 * constructor does not keep the activity, so selecting an item has no effect.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public class MedicDocQuestionsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public MedicDocQuestionsSpinnerListener(MedicDocQuestionsActivity activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
