/*
 * Shows the given cities in a bottom sheet list through CitySelectAdapter. The adapter gets the
 * current selection and a FilterDialogOwner that points back at this sheet for clicks. Callers use
 * the constructor with arguments; when Android recreates the sheet through the empty one, listener
 * stays null and onCreate closes it.
 */
package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.misagh1999.tabaye.R;

import java.util.List;

import app.nutrition.adapter.CitySelectAdapter;

public class CityPickerBottomSheet extends BottomSheetDialogFragment {

    public List<String> cities;
    public CityPickerListener listener;
    public String selectedCity;

    public CityPickerBottomSheet(List<String> cities, String selectedCity, CityPickerListener listener) {
        this.cities = cities;
        this.listener = listener;
        this.selectedCity = selectedCity;
    }

    /** Android rebuilds the sheet with this after the activity is recreated; without its listener it closes. */
    public CityPickerBottomSheet() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener marks a sheet without its caller's data, since cities and selectedCity
        // are set only in the same constructor.
        if (listener == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with false gives the root layout params from the parent without
        // attaching it; the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_cities_bottom_sheet_dialog,
                container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.city_bottom_sheet_list);
        recyclerView.setAdapter(new CitySelectAdapter(getActivity(), cities, selectedCity, new FilterDialogOwner(this)));
        return view;
    }

    public interface CityPickerListener {

    }

    /**
     * The city list's click owner: FilterClickListener reaches this sheet through it.
     */
    public static class FilterDialogOwner implements CitySelectAdapter.OnCityClickListener {
        public final CityPickerBottomSheet outer;

        public FilterDialogOwner(CityPickerBottomSheet outer) {
            this.outer = outer;
        }
    }
}
