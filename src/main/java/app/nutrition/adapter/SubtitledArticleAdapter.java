/*
 * Binds article maps to the shared article layout, hides the image row when no URL is given, and
 * flattens HTML text to plain text. The adapter keeps the caller's items and listener by
 * reference; the Activity argument is not stored.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import app.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Article rows where the image is optional and the text falls back from subtitle to summary. A tap
 * opens the item through TemperamentInfoClickListener.
 */
public class SubtitledArticleAdapter extends RecyclerView.Adapter<SubtitledArticleAdapter.SubtitledArticleViewHolder> {

    public List<Map> items;
    /**
     * A marker type; TemperamentInfoClickListener receives it through this adapter.
     */
    public SubtitledArticleListener listener;


    public interface SubtitledArticleListener {
    }


    public SubtitledArticleAdapter(Activity activity, List<Map> items, SubtitledArticleListener listener) {
        this.items = items;
        this.listener = listener;
    }


    @NonNull
    @Override
    public SubtitledArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_article_list, parent, false);
        return new SubtitledArticleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SubtitledArticleViewHolder holder, int position) {
        Map item = items.get(position);

        holder.title.setText((String) item.get("title"));

        // Visibility is set in both branches, so a recycled row that had hidden its image shows it
        // again. Picasso is called only when a URL exists.
        if (item.get("image_url") != null) {
            holder.image.setVisibility(View.VISIBLE);
            Picasso.get().load((String) item.get("image_url")).into(holder.image, null);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // The text falls back from subtitle to summary to "". For example, subtitle null and
        // summary "<p>Hot</p>" shows "Hot", and both missing shows nothing. An empty subtitle
        // still wins, since only null falls through.
        String html = (item.get("subtitle") == null) ? (item.get("summary") == null ? "" : (String) item.get("summary")) : (String) item.get("subtitle");

        // On API 24 and up the compact-mode overload is used; older versions only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.content.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            holder.content.setText(Html.fromHtml(html).toString());
        }

        // The tap uses the position captured at bind time.
        holder.body.setOnClickListener(new TemperamentInfoClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class SubtitledArticleViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView content;
        public final CardView body;

        public SubtitledArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_article_image);
            title = itemView.findViewById(R.id.item_article_title);
            content = itemView.findViewById(R.id.item_article_content);
            body = itemView.findViewById(R.id.item_article_body);
        }
    }
}
