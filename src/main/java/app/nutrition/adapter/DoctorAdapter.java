/*
 * Shows doctor maps in the article card layout, using its image, title and content views for the
 * picture, title and speciality. Taps go to DoctorInfoClickListener, which reads the item again by
 * position from the DoctorSelectListener given as this adapter's listener.
 */
package app.nutrition.adapter;

import android.app.Activity;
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

public class DoctorAdapter extends RecyclerView.Adapter {

    public interface DoctorAdapterListener {

    }

    /**
     * Uses the same view ids as ArticleAdapter because both inflate item_article_list. Here the
     * content view holds the speciality.
     */
    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView imageView;
        public final AppCompatTextView titleView;
        public final AppCompatTextView specialityView;
        public final CardView cardView;

        public DoctorViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_article_image);
            titleView = view.findViewById(R.id.item_article_title);
            specialityView = view.findViewById(R.id.item_article_content);
            cardView = view.findViewById(R.id.item_article_body);
        }
    }

    public List<Map> items;
    public DoctorAdapterListener listener;
    public DoctorAdapter(Activity activity, List<Map> items, DoctorAdapterListener listener) {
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
        return new DoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DoctorViewHolder itemView = (DoctorViewHolder) holder;
        Map item = items.get(position);

        // Each field is set only when its key is present, and the image only when the URL is also
        // non-empty, so a doctor lacking any of them still binds without failing.
        if (item.get("image_url")!=null && !((String) item.get("image_url")).equals(""))
            Picasso.get().load((String) item.get("image_url")).into(itemView.imageView, null);
        if (item.get("title")!=null)
            itemView.titleView.setText((String) item.get("title"));
        if (item.get("speciality")!=null)
            itemView.specialityView.setText((String) item.get("speciality"));

        // The position indexes the listener's items. The DoctorSelectListener must
        // therefore be built from the same list given here, as FilterClickListener does.
        itemView.cardView.setOnClickListener(new DoctorInfoClickListener(this,position));
    }
}
