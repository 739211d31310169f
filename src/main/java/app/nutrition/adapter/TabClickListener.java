package app.nutrition.adapter;

import android.view.View;

/**
 * Reports the selected tab id first, then rebinds every tab so that the underline and font follow
 * the new selection.
 */
public final class TabClickListener implements View.OnClickListener {
    public final TabListAdapter adapter;
    public final int position;

    public TabClickListener(TabListAdapter adapter2, int position2) {
        this.adapter = adapter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        TabListAdapter adapter2 = this.adapter;
        int position2 = this.position;
        adapter2.listener.onTabSelected(position2);
        adapter2.notifyDataSetChanged();
    }
}
