/*
 * Hides the given text view with GONE, freeing its layout space, whenever the view this listener
 * is set on is clicked.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

public final class SignUpGoogleHideClickListener implements View.OnClickListener {

    public final TextView hiddenView;

    public SignUpGoogleHideClickListener(TextView hiddenView) {
        this.hiddenView = hiddenView;
    }

    @Override
    public void onClick(View v) {
        hiddenView.setVisibility(View.GONE);
    }
}
