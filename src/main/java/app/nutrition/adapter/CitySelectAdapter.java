/*
 * Shows a radio-style list of city names in which the name equal to selectedCity is marked.
 * onBindViewHolder styles each row as selected or not by comparing its name with selectedCity. It
 * passes taps, with the name and this adapter, to FilterClickListener. selectedCity is read on
 * each bind, so a change to it shows only after the rows are bound again.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;

public class CitySelectAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<String> cities;
    /**
     * Matched with equals, so a null value marks no row, and duplicate names in cities all show as
     * selected.
     */
    public String selectedCity;
    public OnCityClickListener listener;

    public interface OnCityClickListener {

    }

    public CitySelectAdapter(Activity activity, List<String> cities, String selectedCity, OnCityClickListener listener) {

        this.activity = activity;
        this.cities = cities;
        this.selectedCity = selectedCity;
        this.listener = listener;
    }


    public static class CityViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView name;
        public final LinearLayout body;
        public final AppCompatImageView radio;

        public CityViewHolder(View itemView) {

            super(itemView);

            name = itemView.findViewById(R.id.item_city_name);
            body = itemView.findViewById(R.id.item_city_body);
            radio = itemView.findViewById(R.id.item_city_radio_icon);
        }
    }


    @Override
    public int getItemCount() {

        return cities.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final @LayoutRes
        int resId = R.layout.item_city_list;
        final View rootView = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);

        return new CityViewHolder(rootView);
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CityViewHolder viewHolder = (CityViewHolder) holder;

        final String item = cities.get(position);

        // Both fonts are looked up on every bind, whichever branch then uses them.
        final Typeface selected_city_font = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.bakh_heavy);
        final Typeface city_normal_font = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.bakh_medium);

        /* إذا كانت المحافظة مختارة */
        if (item.equals(selectedCity)) {

            viewHolder.name.setAlpha(1f);
            viewHolder.radio.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_radio_btn_filled));
            viewHolder.name.setTypeface(selected_city_font);

        } else { /* في حال عدم اختيار المحافظة */

            // Half opacity dims the unselected names against the fully opaque selected one.
            viewHolder.name.setAlpha(0.5f);
            viewHolder.radio.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.ic_radio_btn_outlined));
            viewHolder.name.setTypeface(city_normal_font);
        }

        viewHolder.name.setText(item);

        // FilterClickListener gets the city name itself, not its position.
        viewHolder.body.setOnClickListener(new FilterClickListener(this, item));

    }
}
