/*
 * Implements MedicDocAdapter's item listener by holding the MedicDocsActivity it reports to.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

import app.nutrition.adapter.MedicDocAdapter;

public class MedicDocsItemCallback implements MedicDocAdapter.MedicDocListener {
    public final MedicDocsActivity activity;

    public MedicDocsItemCallback(MedicDocsActivity activity) {
        this.activity = activity;
    }
}
