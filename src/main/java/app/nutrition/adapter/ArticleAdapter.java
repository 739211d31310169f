/*
 * Binds article maps to cards from item_article_list. Each row loads its picture from "image_url"
 * with Picasso, shows "title", and shows "summary" after reducing its HTML to plain text.
 * onCreateViewHolder builds the rows and onBindViewHolder fills them. Each card gets a
 * CookClickListener that casts this adapter's listener to CookItemCallback and reads its activity,
 * so the adapter has to be built with such a callback.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ArticleAdapter extends RecyclerView.Adapter {

    public interface ArticleAdapterListener {

    }

    /**
     * Looks up the four row views once per inflated row, so a rebind sets their content without
     * searching the view tree again.
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView contentView;
        public final CardView cardView;

        public ArticleViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_article_image);
            titleView = view.findViewById(R.id.item_article_title);
            contentView = view.findViewById(R.id.item_article_content);
            cardView = view.findViewById(R.id.item_article_body);
        }
    }

    /**
     * Each map's values are cast to String when bound, so a non-string value under any of the
     * three keys throws ClassCastException.
     */
    public List<Map> items;
    /**
     * CookClickListener reads this field and casts it to CookItemCallback.
     */
    public ArticleAdapterListener listener;
    public ArticleAdapter(Activity activity, List<Map> items, ArticleAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_list, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ArticleViewHolder itemView = (ArticleViewHolder) holder;
        Map item = items.get(position);

        // No Picasso callback is given, so a failed image load is not reported here.
        Picasso.get().load((String) item.get("image_url")).into(itemView.imageView, null);
        itemView.titleView.setText((String) item.get("title"));

        // The two-argument fromHtml with a mode flag exists from API 24, so older devices use the
        // one-argument form. Both results go through toString(), so styling such as bold or links
        // is dropped and only the text is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.contentView.setText(Html.fromHtml((String) item.get("summary"),Html.FROM_HTML_MODE_COMPACT).toString());
        }else {
            itemView.contentView.setText(Html.fromHtml((String) item.get("summary")).toString());
        }

        // The click keeps the bound position and looks it up in the activity's visibleCookList,
        // the list this adapter shows.
        itemView.cardView.setOnClickListener(new CookClickListener(this,position));
    }
}
