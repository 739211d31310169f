/*
 * List item click handler that hides one fixed text view whenever any item is tapped, regardless
 * of position.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatTextView;

public final class HideViewItemClickListener implements AdapterView.OnItemClickListener {
    public final AppCompatTextView view;

    public HideViewItemClickListener(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // "this.view" is required because the parameter named view shadows the field. Without it,
        // the tapped row would be hidden instead.
        this.view.setVisibility(View.GONE);
    }
}
