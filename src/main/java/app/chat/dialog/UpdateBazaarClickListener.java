package app.chat.dialog;

import android.view.View;

/**
 * Opens the Cafe Bazaar link of the same dialog, its own info.endTime, when clicked.
 */
public final class UpdateBazaarClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public UpdateBazaarClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.openUrl(this.dialog.info.endTime);
    }
}
