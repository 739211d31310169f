/*
 * Date picker listener for the medical info screen that keeps the activity it was created for.
 */
package app.ui.listeners;

import app.chat.dialog.DatePickerDialog.DatePickerListener;

import com.galvanix.tabaye.ui.activities.MedicInfoActivity;

public final class MedicInfoCallback implements DatePickerListener {
    public final MedicInfoActivity activity;

    public MedicInfoCallback(MedicInfoActivity activity) {
        this.activity = activity;
    }
}
