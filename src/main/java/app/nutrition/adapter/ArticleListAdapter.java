/*
 * Binds string-keyed maps to article cards that show a picture, a title and a plain-text summary.
 * onCreateViewHolder inflates the card, and ArticleViewHolder finds its four views.
 * onBindViewHolder loads image_url with Picasso, strips the markup from summary and sets the
 * title. It passes taps on the card, together with this adapter and the bound position, to
 * BookInfoClickListener.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class ArticleListAdapter extends RecyclerView.Adapter {


    /**
     * The caller's own list; each map is read for image_url, title and summary, all cast to
     * String.
     */
    public List<Map> items;
    public OnArticleClickListener listener;


    public interface OnArticleClickListener {

    }

    public ArticleListAdapter(Activity activity, List<Map> items, OnArticleClickListener listener) {

        this.items = items;
        this.listener = listener;
    }


    public static class ArticleViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView content;
        public final CardView body;

        public ArticleViewHolder(View itemView) {

            super(itemView);

            image = itemView.findViewById(R.id.item_article_image);
            title = itemView.findViewById(R.id.item_article_title);
            content = itemView.findViewById(R.id.item_article_content);
            body = itemView.findViewById(R.id.item_article_body);
        }
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final @LayoutRes
        int resId = R.layout.item_article_list;
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new ArticleViewHolder(rootView);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because this adapter only ever creates ArticleViewHolder.
        final ArticleViewHolder viewHolder = (ArticleViewHolder) holder;

        final Map item = items.get(position);

        // Picasso loads asynchronously and cancels any earlier request aimed at the same
        // ImageView. That way a recycled card is not overwritten by its previous article's
        // picture. No callback is passed.
        Picasso.get().load((String) item.get("image_url")).into(viewHolder.image, null);
        viewHolder.title.setText((String) item.get("title"));

        final String summary = (String) item.get("summary");

        // From API 24 on, the flag-taking form of fromHtml is used. toString then drops the spans,
        // so only plain text reaches the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.content.setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            viewHolder.content.setText(Html.fromHtml(summary).toString());
        }

        viewHolder.body.setOnClickListener(new BookInfoClickListener(this, position));
    }
}
