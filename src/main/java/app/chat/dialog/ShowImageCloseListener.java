/*
 * Closes the full-screen image dialog when its close button is clicked; it holds the dialog only
 * to call dismiss.
 */
package app.chat.dialog;

import android.view.View;

public final class ShowImageCloseListener implements View.OnClickListener {
    public final ShowImageDialog dialog;

    public ShowImageCloseListener(ShowImageDialog showImageDialog) {
        this.dialog = showImageDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
