/*
 * Hides the given text view with GONE whenever any item of the adapter view it listens to is
 * clicked, whatever the item's position or id.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class SignUpHideOnItemClickListener implements AdapterView.OnItemClickListener {

    public final TextView hiddenView;

    public SignUpHideOnItemClickListener(TextView hiddenView) {
        this.hiddenView = hiddenView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hiddenView.setVisibility(View.GONE);
    }
}
