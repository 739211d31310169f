package app.chat.dialog;

import android.view.View;

/**
 * Opens the Cafe Bazaar link of the same dialog, its own info.endTime, when clicked.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final UpdateDialog is;

    public UploadClickListener(UpdateDialog dialog) {
        this.is = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.is.openUrl(this.is.info.endTime);
    }
}
