/*
 * Implements AcademyListAdapter's click listener interface by holding the AcademyActivity and the
 * raw list it was built with, both fixed at construction.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.AcademyActivity;

import app.nutrition.adapter.AcademyListAdapter;

import java.util.List;

public class AcademyListCallback implements AcademyListAdapter.OnAcademyClickListener {
    public final AcademyActivity activity;
    public final List list;

    public AcademyListCallback(AcademyActivity academyActivity, List list) {
        this.activity = academyActivity;
        this.list = list;
    }
}
