/*
 * Moves the spinner to the position of the given value, which activity.indexOfValue finds in
 * GENDER_VALUES. That array's order must therefore match the order of the spinner's entries.
 */
package app.ui.listeners;

import android.widget.Spinner;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

public final class MedicInfoGenderSelector implements Runnable {
    public final MedicInfoActivity activity;
    public final Spinner spinner;
    public final String value;

    public MedicInfoGenderSelector(MedicInfoActivity medicInfoActivity, Spinner spinner, String value) {
        activity = medicInfoActivity;
        this.spinner = spinner;
        this.value = value;
    }

    @Override
    public final void run() {
        spinner.setSelection(activity.indexOfValue(MedicInfoActivity.GENDER_VALUES, value));
    }
}
