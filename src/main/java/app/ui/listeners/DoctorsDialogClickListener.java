/*
 * Opens a city picker bottom sheet over the doctors screen, seeded with the activity's names list
 * and current search text, with a DoctorsCallback to receive the result.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

import app.chat.dialog.CityPickerBottomSheet;

public final class DoctorsDialogClickListener implements View.OnClickListener {
    public final DoctorsActivity activity;

    public DoctorsDialogClickListener(DoctorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A new sheet and a new DoctorsCallback are built on every click.
        CityPickerBottomSheet cityPickerBottomSheet = new CityPickerBottomSheet(activity.names, activity.searchText, new DoctorsCallback(activity));
        // Shown through the activity's support fragment manager with an empty tag.
        cityPickerBottomSheet.show(activity.getSupportFragmentManager(), "");
    }
}
