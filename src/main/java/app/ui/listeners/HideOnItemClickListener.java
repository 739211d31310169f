/*
 * Hides the given text view with GONE on any item click, whatever the position or id, so it stays
 * hidden until other code shows it again.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public final class HideOnItemClickListener implements AdapterView.OnItemClickListener {
    public final TextView textView;

    public HideOnItemClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        textView.setVisibility(View.GONE);
    }
}
