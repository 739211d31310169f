/*
 * Toggles a consultant card's info panel, then rebinds the whole list so ConsultantAdapter sets
 * the up or down arrow from the panel's new state.
 */
package app.nutrition.adapter;

import android.view.View;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final ConsultantAdapter adapter;
    public final ConsultantAdapter.ConsultantViewHolder holder;

    public ExpandToggleClickListener(ConsultantAdapter adapter,ConsultantAdapter.ConsultantViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {

        holder.expandLayout.toggle();
        adapter.notifyDataSetChanged();

    }
}
