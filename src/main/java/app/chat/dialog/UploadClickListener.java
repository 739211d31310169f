package app.chat.dialog;

import android.view.View;

/**
 * Calls proceed on the same dialog with its own info.url when clicked.
 */
public final class UploadClickListener implements View.OnClickListener {
    public final UpdateDialog is;

    public UploadClickListener(UpdateDialog dialog) {
        this.is = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.is.proceed(this.is.info.url);
    }
}
