/*
 * Narrows the clinic list to the city chosen in a spinner. On each selection it builds a new list
 * from activity.clinics and gives that one list to both a new ClinicActivityAdapter and a new
 * ClinicItemClickListener, so a tapped row's position indexes the filtered list.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.nutrition.adapter.ClinicActivityAdapter;
import com.galvanix.tabaye.ui.activities.ClinicsActivity;

import java.util.ArrayList;
import java.util.Map;

public class CityFilterListener implements AdapterView.OnItemSelectedListener {

    public final ClinicsActivity activity;

    public CityFilterListener(ClinicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // The city is read from the spinner itself, so the position and id arguments go unused.
        String city = (String) activity.citySpinner.getSelectedItem();
        // A new list on every selection leaves activity.clinics whole, so changing city filters
        // the full set again. For clinics in A, B, A, picking A keeps two.
        ArrayList<Map<String, Object>> copy = new ArrayList<>();
        for (Map<String, Object> item : activity.clinics) {
            // A clinic without a "city" is listed only under "همه".
            if (city.equals(item.get("city")) || city.equals("همه"))
                copy.add(item);
        }

        ClinicActivityAdapter adapter = new ClinicActivityAdapter(activity, copy);
        activity.clinicsList.setAdapter(adapter);
        // This is the same list the adapter shows, so click positions stay aligned with the rows.
        activity.clinicsList.setOnItemClickListener(new ClinicItemClickListener(activity, copy));
    }

}
