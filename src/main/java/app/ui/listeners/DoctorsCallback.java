/*
 * Holds the doctors activity as the city picker's listener; no callback methods are declared here.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

import app.chat.dialog.CityPickerBottomSheet;

public class DoctorsCallback implements CityPickerBottomSheet.CityPickerListener {
    public final DoctorsActivity activity;

    public DoctorsCallback(DoctorsActivity activity) {
        this.activity = activity;
    }
}
