/*
 * Binds a list of string-keyed maps to course cards in a RecyclerView, one card per map.
 * onCreateViewHolder inflates the card layout, and AcademyViewHolder looks up its views once.
 * onBindViewHolder then reads the map at the row's position and fills in the title, teacher, time,
 * price, plain-text summary and licence flag. It also loads the picture with Picasso and passes
 * taps on the picture and on the card to DialogOpenListener and AcademyClickListener, each created
 * with this adapter. The items list is the caller's own list, so changes to it reach the screen
 * only after the adapter is notified.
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

import app.util.Hosts;

import java.util.List;
import java.util.Map;

public class AcademyListAdapter extends RecyclerView.Adapter {


    /**
     * Read on every bind and count. Each map is cast for String values under title, teacher,
     * price, time and summary, a Boolean under is_licensed, and an optional String under image.
     */
    public List<Map> items;
    public OnAcademyClickListener listener;


    public interface OnAcademyClickListener {

    }

    public AcademyListAdapter(Activity activity, List<Map> items, OnAcademyClickListener listener) {

        this.items = items;
        this.listener = listener;
    }


    public static class AcademyViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView image;
        public final AppCompatTextView title;
        public final AppCompatTextView teacher;
        public final AppCompatTextView time;
        public final AppCompatTextView price;
        public final AppCompatTextView summary;
        public final AppCompatTextView licensed;
        public final CardView body;

        public AcademyViewHolder(View itemView) {

            super(itemView);

            image = itemView.findViewById(R.id.item_academy_image);
            title = itemView.findViewById(R.id.item_academy_title);
            teacher = itemView.findViewById(R.id.item_academy_info_teacher);
            time = itemView.findViewById(R.id.item_academy_info_time);
            price = itemView.findViewById(R.id.item_academy_info_price);
            summary = itemView.findViewById(R.id.item_academy_info_summary_text);
            licensed = itemView.findViewById(R.id.item_academy_info_is_licensed);
            body = itemView.findViewById(R.id.item_academy_body);
        }
    }


    @Override
    public int getItemCount() {

        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final @LayoutRes
        int resId = R.layout.item_academy_list;
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new AcademyViewHolder(rootView);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AcademyViewHolder.
        final AcademyViewHolder viewHolder = (AcademyViewHolder) holder;

        final Map item = items.get(position);

        final String title = (String) item.get("title");
        final String teacher = (String) item.get("teacher");
        final String price = (String) item.get("price");
        final String time = (String) item.get("time");
        final String summary = (String) item.get("summary");
        // Unboxing needs a Boolean here: a missing is_licensed value throws NullPointerException,
        // and a value of any other type throws ClassCastException.
        final boolean isLicensed = (boolean) item.get("is_licensed");

        if (item.get("image") != null) {

            // The image value is a path appended to the media host's address. The same full URL is
            // handed to DialogOpenListener, so the tap and the loaded picture refer to one
            // address.
            final String image_url = new StringBuilder(Hosts.of("https://media.service.example")).append((String) item.get("image")).toString();
            Picasso.get().load(image_url).into(viewHolder.image, null);
            viewHolder.image.setOnClickListener(new DialogOpenListener(this, image_url));
        } else {
            // A recycled row drops the picture and the tap of the entry it showed before.
            Picasso.get().cancelRequest(viewHolder.image);
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setOnClickListener(null);
        }

        // Html.fromHtml parses the markup, and toString drops the resulting styling spans, leaving
        // plain text. The flag-taking form is used from API 24 on, and the one-argument form
        // before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.summary.setText(Html.fromHtml(summary, Html.FROM_HTML_MODE_COMPACT).toString());
        } else {
            viewHolder.summary.setText(Html.fromHtml(summary).toString());
        }

        viewHolder.title.setText(title);
        viewHolder.teacher.setText(teacher);
        viewHolder.time.setText(time);
        viewHolder.price.setText(price);
        // The Boolean is shown as one of two fixed Persian words meaning yes and no.
        viewHolder.licensed.setText(isLicensed ? "بله" : "خیر");
        // The position is fixed when the row is bound and is given, with this adapter, to
        // AcademyClickListener.
        viewHolder.body.setOnClickListener(new AcademyClickListener(this, position));
    }
}
