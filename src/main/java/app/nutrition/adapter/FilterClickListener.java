package app.nutrition.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.chat.dialog.CityPickerBottomSheet;
import app.ui.listeners.DoctorsCallback;
import app.ui.listeners.DoctorSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Applies a city chosen in the city filter list. host.listener must be a
 * CityPickerBottomSheet.FilterDialogOwner whose outer listener is a DoctorsCallback, or the casts
 * throw.
 */
public final class FilterClickListener implements View.OnClickListener {

    public final String filter;

    public final CitySelectAdapter host;


    public FilterClickListener(
            final CitySelectAdapter host, final String filter

    ) {
        this.host = host;
        this.filter = filter;
    }


    @Override
    public final void onClick(final View v) {


        final String filter = this.filter;
        final CityPickerBottomSheet.FilterDialogOwner clickHost = (CityPickerBottomSheet.FilterDialogOwner) host.listener;

        clickHost.outer.dismiss();

        final DoctorsCallback core = (DoctorsCallback) clickHost.outer.listener;

        core.activity.searchText = filter;
        // The special value compared here matches every city and shows the outlined icon. Any
        // other city shows the filled one.
        core.activity.filterButton.setImageDrawable(filter.equals("همه") ? ContextCompat.getDrawable(core.activity.getApplicationContext(), com.misagh1999.tabaye.R.drawable.ic_filter_outlined) : ContextCompat.getDrawable(core.activity.getApplicationContext(), com.misagh1999.tabaye.R.drawable.ic_filter_filled));

        String query = core.activity.searchInput.getText().toString();

        final List<Map> items = new ArrayList<>();
        // A doctor stays if its city matches and its title contains the search text. An empty
        // search keeps every title, a doctor without a city is kept only under "همه", and a
        // missing title throws.
        for (Map doctor : core.activity.doctors) {

            if (filter.equals(doctor.get("city")) || filter.equals("همه")) {
                if (((String) doctor.get("title")).contains(query)) {
                    items.add(doctor);
                }
            }
        }

        // The listener gets the same filtered list, because row clicks index into it by position.
        core.activity.doctorList.setAdapter
                (
                        new DoctorAdapter(core.activity, items, new DoctorSelectListener(core.activity, items)
                        )
                );
    }
}
