/*
 * Click handler that hides a given TextView with GONE, so the text no longer takes layout space;
 * the clicked view can be a different view.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

public final class HideViewOnClickListener implements View.OnClickListener {
    // views
    public final TextView view;

    // constructor
    public HideViewOnClickListener(TextView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // hide textView
        view.setVisibility(View.GONE);
    }

}
