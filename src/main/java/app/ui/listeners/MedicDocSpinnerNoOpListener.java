/*
 * Item-selection listener whose constructor ignores the given activity and whose two callbacks
 * have empty bodies, so neither a selection nor losing one has any effect.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public class MedicDocSpinnerNoOpListener implements AdapterView.OnItemSelectedListener {
    public MedicDocSpinnerNoOpListener(MedicDocQuestionsActivity activity) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
