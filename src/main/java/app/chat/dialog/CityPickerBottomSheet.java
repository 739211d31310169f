package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.misagh1999.tabaye.R;

import java.util.List;

import app.nutrition.adapter.CitySelectAdapter;

public class CityPickerBottomSheet extends h.h.a.d.f.c {

    public List<String> cities;
    public CityPickerListener listener;
    public String selectedCity;

    /**
     * cities and selectedCity are passed to CitySelectAdapter unchanged when the view is built.
     */
    public CityPickerBottomSheet(List<String> cities, String selectedCity, CityPickerListener listener) {
        this.cities = cities;
        this.listener = listener;
        this.selectedCity = selectedCity;
    }

    @Override
    public void A(Bundle savedInstanceState) {
        super.A(savedInstanceState);
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is returned and the container only supplies
        // layout params.
        View view = inflater.inflate(R.layout.fragment_cities_bottom_sheet_dialog,
                container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.city_bottom_sheet_list);
        recyclerView.setAdapter(new CitySelectAdapter(e(), cities, selectedCity, new CitySelectAdapter.OnCityClickListener() {

        }));
        return view;
    }

    public interface CityPickerListener {

    }
}
