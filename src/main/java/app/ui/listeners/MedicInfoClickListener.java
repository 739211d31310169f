/*
 * A new picker dialog is made on each click. Its listener is set to a MedicInfoCallback for the
 * same activity before the dialog is shown.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.dialog.DatePickerDialog;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

/**
 * Shows the date picker dialog.
 */
public final class MedicInfoClickListener implements View.OnClickListener {
    public final MedicInfoActivity activity;

    public MedicInfoClickListener(MedicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = new MedicInfoCallback(activity);
        // The dialog is shown with an empty tag on the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "");
    }
}
