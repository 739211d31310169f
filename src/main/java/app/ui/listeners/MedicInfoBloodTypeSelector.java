/*
 * Runnable that selects a given blood type in a spinner. It finds the value's index in
 * MedicInfoActivity.BLOOD_TYPE_VALUES using the activity's indexOfValue, so the selection can be
 * posted to run later.
 */
package app.ui.listeners;

import android.widget.Spinner;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

public final class MedicInfoBloodTypeSelector implements Runnable {
    public final MedicInfoActivity activity;
    public final Spinner spinner;
    public final String value;

    public MedicInfoBloodTypeSelector(MedicInfoActivity activity, Spinner spinner, String value) {
        this.activity = activity;
        this.spinner = spinner;
        this.value = value;
    }

    @Override
    public void run() {
        // The lookup happens when run is called, not when the task is built.
        spinner.setSelection(activity.indexOfValue(MedicInfoActivity.BLOOD_TYPE_VALUES, value));
    }
}
