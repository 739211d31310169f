/*
 * Shows article rows built from maps with an image, a title and a summary whose HTML is flattened
 * to plain text. A card tap goes to CookInfoClickListener with the bound position. That listener
 * casts this adapter's listener to FoodPropertiesArticleListener and reads the id from its
 * activity's filtered list, not from items.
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

public class HtmlArticleAdapter extends RecyclerView.Adapter<HtmlArticleAdapter.HtmlArticleViewHolder> {

    public List<Map> items;
    /**
     * A marker type; at runtime it must be the concrete listener that CookInfoClickListener casts
     * to.
     */
    public HtmlArticleListener listener;


    public interface HtmlArticleListener {
    }

    public HtmlArticleAdapter(Activity activity, List<Map> items, HtmlArticleListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HtmlArticleAdapter.HtmlArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_article_list, parent, false);
        return new HtmlArticleAdapter.HtmlArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HtmlArticleAdapter.HtmlArticleViewHolder holder, int position) {
        Map item = items.get(position);

        // Picasso loads the image asynchronously with no callback; "image_url" must be a String.
        Picasso.get().load((String) item.get("image_url")).into(holder.image, null);
        holder.title.setText((String) item.get("title"));
        // The summary is parsed as HTML and toString drops all styling, so "<b>Iron</b> rich"
        // shows as "Iron rich".
        String html = (String) item.get("summary");

        // On API 24 and up the two-argument overload with compact mode is used; older versions
        // only have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.content.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            holder.content.setText(Html.fromHtml(html).toString());
        }

        // The tap uses the position captured at bind time, which stays correct only while rows are
        // rebound after the list changes.
        holder.body.setOnClickListener(new CookInfoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class HtmlArticleViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView content;
        public final CardView body;

        public HtmlArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_article_image);
            title = itemView.findViewById(R.id.item_article_title);
            content = itemView.findViewById(R.id.item_article_content);
            body = itemView.findViewById(R.id.item_article_body);
        }
    }
}
