/*
 * Shows tabs built from row maps that hold "id" and "title". The tab whose id equals the first
 * entry of selectedIds is marked with an underline, full opacity and a heavier font. Taps go
 * through TabClickListener, which calls the listener and then refreshes all rows. As a result, the
 * highlight always reflects what selectedIds holds after the listener runs.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

public class TabListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<Map> items;
    public OnTabSelectedListener listener;
    /**
     * Index 0 holds the selected tab id and is read on every bind, so the list must not be empty.
     * The constructor keeps the caller's list without copying it, so the caller changes the
     * selection by updating that list.
     */
    public List<Integer> selectedIds;

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout body;
        public final AppCompatTextView title;
        public final View underLine;

        public TabViewHolder(View view) {
            super(view);
            this.underLine = view.findViewById(R.id.item_tab_list_under_line);
            this.title = (AppCompatTextView) view.findViewById(R.id.item_tab_list_title);
            this.body = (ConstraintLayout) view.findViewById(R.id.item_tab_list_body);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int tabId);
    }

    public TabListAdapter(Activity activity2, List<Map> list, List<Integer> list2, OnTabSelectedListener onTabSelectedListener) {
        this.activity = activity2;
        this.items = list;
        this.listener = onTabSelectedListener;
        this.selectedIds = list2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tab_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TabViewHolder tabViewHolder = (TabViewHolder) viewHolder;
        Map map = this.items.get(i);
        // Ids are stored as Double in the map. intValue truncates, so 3.0 gives 3.
        int tabId = ((Double) map.get("id")).intValue();
        // Both fonts are looked up again on every bind.
        Typeface selectedFont = ResourcesCompat.getFont(this.activity.getApplicationContext(), R.font.bakh_heavy);
        Typeface normalFont = ResourcesCompat.getFont(this.activity.getApplicationContext(), R.font.bakh_medium);
        // Both branches set the underline, alpha and font, so a recycled holder never keeps the
        // selected look of a previous row.
        if (this.selectedIds.get(0).intValue() == tabId) {
            tabViewHolder.underLine.setVisibility(View.VISIBLE);
            tabViewHolder.title.setAlpha(1.0f);
            tabViewHolder.title.setTypeface(selectedFont);
        } else {
            tabViewHolder.title.setAlpha(0.5f);
            tabViewHolder.underLine.setVisibility(View.INVISIBLE);
            tabViewHolder.title.setTypeface(normalFont);
        }
        tabViewHolder.title.setText((String) map.get("title"));
        // The click listener is given the tab id, not the adapter position.
        tabViewHolder.body.setOnClickListener(new TabClickListener(this, tabId));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
