/*
 * Shows article rows built from maps with an image, a title and a summary set as plain text, and
 * sends taps to HerbClickListener with the bound position. HerbClickListener reads the id from its
 * own listener's items list, so that list must match the rows shown here.
 */
package app.nutrition.adapter;

import android.app.Activity;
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

public class PlainArticleAdapter extends RecyclerView.Adapter<PlainArticleAdapter.PlainArticleViewHolder> {

    public List<Map> items;
    /**
     * A marker type; it must be a HerbListListener at runtime for taps to work.
     */
    public PlainArticleListener listener;


    public interface PlainArticleListener {
    }

    public PlainArticleAdapter(Activity activity, List<Map> items, PlainArticleListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlainArticleAdapter.PlainArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.item_article_list, parent, false);
        return new PlainArticleAdapter.PlainArticleViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PlainArticleAdapter.PlainArticleViewHolder holder, int position) {
        Map item = items.get(position);

        // Picasso loads the image asynchronously; "image_url" must be a String.
        Picasso.get().load((String) item.get("image_url")).into(holder.image, null);
        holder.title.setText((String) item.get("title"));
        // The summary is set unparsed, so any HTML tags appear literally, unlike in
        // HtmlArticleAdapter.
        holder.content.setText((String) item.get("summary"));

        // The tap uses the position captured at bind time, so rows must be rebound after the list
        // changes.
        holder.body.setOnClickListener(new HerbClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class PlainArticleViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView content;
        public final CardView body;

        public PlainArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.item_article_image);
            title = itemView.findViewById(R.id.item_article_title);
            content = itemView.findViewById(R.id.item_article_content);
            body = itemView.findViewById(R.id.item_article_body);
        }
    }
}
