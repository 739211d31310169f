/*
 * Click handler that hides one fixed text view and removes it from layout, whichever view was
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public final class HideViewClickListener implements View.OnClickListener {
    public final AppCompatTextView view;

    public HideViewClickListener(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
