/*
 * Shows an image in a ShowImageDialog when an academy row view is clicked. It uses the URL fixed
 * at construction and the activity held by the adapter's AcademyListCallback listener.
 */
package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.ShowImageDialog;
import app.ui.listeners.AcademyListCallback;

public final class DialogOpenListener implements View.OnClickListener {
    public final AcademyListAdapter owner;
    public final String url;

    public DialogOpenListener(AcademyListAdapter owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        AcademyListAdapter owner2 = this.owner;
        AcademyListCallback callback = (AcademyListCallback) owner2.listener;
        // The dialog is added through the activity's support fragment manager with an empty tag.
        new ShowImageDialog(this.url).show(callback.activity.getSupportFragmentManager(), "");
    }
}
