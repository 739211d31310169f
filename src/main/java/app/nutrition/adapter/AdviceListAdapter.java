/*
 * Shows a list of named entries as single text rows; a row is underlined and made tappable only
 * when its map carries a url. onCreateViewHolder inflates the row, and AdviceViewHolder finds its
 * title and bullet views. onBindViewHolder fills them from the map at the row's position. Taps go
 * to ItemSelectListener with this adapter and the url, while the activity is kept only to load the
 * bullet drawable.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

public class AdviceListAdapter extends RecyclerView.Adapter {


    public Activity activity;

    public List<Map> items;

    /**
     * A boxed flag that applies to every row alike. It is unboxed on each bind, so a null value
     * throws there.
     */
    public Boolean showBullet;

    public OnLinkClickListener listener;


    public interface OnLinkClickListener {

        void onLinkClick(String link);
    }

    public AdviceListAdapter(Activity activity, List<Map> items, final Boolean showBullet, OnLinkClickListener listener) {

        this.activity = activity;
        this.items = items;
        this.showBullet = showBullet;
        this.listener = listener;
    }


    public static class AdviceViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView title;
        public final AppCompatImageView bullet;

        public AdviceViewHolder(View itemView) {

            super(itemView);

            this.title = itemView.findViewById(R.id.item_result_advice_title);
            this.bullet = itemView.findViewById(R.id.item_test_result_advice_bullet);
        }
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final @LayoutRes
        int resId = R.layout.item_test_result_advice_thing;
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new AdviceViewHolder(rootView);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AdviceViewHolder viewHolder = (AdviceViewHolder) holder;

        final Map item = items.get(position);

        // Entries carry their display text under name; a missing name leaves the row blank.
        String title = (String) item.get("name");

        if (item.get("url") != null) {
            final String url = (String) item.get("url");
            // ORing in the underline bit keeps whatever other paint flags the view already has.
            // The else branch clears only that one bit with AND NOT.
            viewHolder.title.setPaintFlags(viewHolder.title.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.title.setOnClickListener(new ItemSelectListener(this, url));
        } else {
            // A recycled row loses the underline and the link of the entry it showed before.
            viewHolder.title.setPaintFlags(viewHolder.title.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            viewHolder.title.setOnClickListener(null);
        }

        viewHolder.title.setText(title);

        // Nothing resets the bullet when showBullet is false. Because the flag is the same for all
        // rows, though, a recycled row never carries the other choice.
        if (showBullet) {
            viewHolder.bullet.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_small_bullet_item_red));
        }
    }
}
