/*
 * Opens the URL in the dialog's info.status through UpdateDialog.openUrl; onCreateView attaches
 * this listener only when that field is non-null.
 */
package app.chat.dialog;

import android.view.View;

public final class UpdateMyketClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public UpdateMyketClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.openUrl(this.dialog.info.status);
    }
}
