/*
 * Pairs the doctors activity with the item list the DoctorAdapter was built from; the class
 * declares no listener methods of its own.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

import java.util.List;

import app.nutrition.adapter.DoctorAdapter;

public class DoctorSelectListener implements DoctorAdapter.DoctorAdapterListener {
    public final DoctorsActivity activity;
    public final List items;

    public DoctorSelectListener(DoctorsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
