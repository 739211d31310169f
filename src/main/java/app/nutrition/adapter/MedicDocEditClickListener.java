/*
 * Handles a tap on an answered medical-document row. Unless the adapter is in highlight mode, it
 * opens MedicDocQuestionsActivity with the row index as "custom_edit_index".
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

import app.ui.listeners.MedicDocsItemCallback;

final public class MedicDocEditClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MedicDocAdapter adapter = this.adapter;
        int position = this.position;

        // Highlight mode makes rows read-only. The cast below runs only when editing is allowed,
        // so a mismatched listener type fails only in that mode.
        if (!adapter.highlightImportant) {
            MedicDocsItemCallback callback = (MedicDocsItemCallback) adapter.listener;

            Intent intent = new Intent(callback.activity, MedicDocQuestionsActivity.class);
            // This is the zero-based position, unlike the one-based number shown in the row text.
            intent.putExtra("custom_edit_index", position);
            callback.activity.startActivity(intent);
        }

    }

    public MedicDocEditClickListener(MedicDocAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    public final MedicDocAdapter adapter;
    public final int position;
}
