/*
 * Lists clinics fetched from the clinics API path and offers a city selector over them. onCreate
 * shows a progress bar and sends a GET through GenericRequest with a ListCallback. On data it
 * fills the spinner with a fixed first entry followed by each distinct city, then wires the list
 * adapter and item click listener to the same clinics list. On error the screen closes after a
 * toast. Back closes an open detail panel before it leaves the screen.
 */
package com.galvanix.tabaye.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.misagh1999.tabaye.R;

import androidx.appcompat.app.AppCompatActivity;

import app.network.callback.GenericRequest;
import app.network.callback.ListCallback;
import app.network.callback.ResponseListener;
import app.nutrition.adapter.ClinicActivityAdapter;
import app.ui.listeners.CityFilterListener;
import app.ui.listeners.ClinicItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClinicsActivity extends AppCompatActivity {

    public Spinner citySpinner;
    public ListView clinicsList;
    public LinearLayout detailParent;

    /**
     * Stays null until data arrives. Afterwards the adapter and the item click listener share this
     * same list of clinic maps.
     */
    public List<Map<String, Object>> clinics;

    @Override
    public void onBackPressed() {
        // Back closes an open detail panel first, so a second press is needed to leave the screen.
        if (detailParent.getVisibility() == View.VISIBLE) {
            detailParent.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinics);

        citySpinner = findViewById(R.id.activity_clinics_city);
        clinicsList = findViewById(R.id.activity_clinics_list);
        LinearLayout mainLayout = findViewById(R.id.activity_clinics_main);
        detailParent = findViewById(R.id.activity_clinics_detail_parent);
        ProgressBar progress = findViewById(R.id.activity_clinics_progress);
        // The spinner stays up and the detail panel hidden until onData swaps in the main layout.
        progress.setVisibility(View.VISIBLE);
        detailParent.setVisibility(View.GONE);

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onData(Object data) {
                mainLayout.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                // Unchecked cast: ListCallback is expected to deliver a list of maps, each read
                // here for its "city" key.
                clinics = (List<Map<String, Object>>) data;
                ArrayList<String> cities = new ArrayList<>();
                cities.add("همه");

                Iterator<Map<String, Object>> iterator = clinics.iterator();
                // The loop ends only when the iterator runs out, and the spinner adapter is set at
                // that point. Example: cities A, B, null, A give entries [first entry, A, B];
                // nulls are skipped, duplicates are caught by indexOf, and first-appearance order
                // is kept.
                while (true) {
                    if (!iterator.hasNext()) {
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                ClinicsActivity.this, android.R.layout.simple_spinner_item, cities);
                        citySpinner.setAdapter(adapter);
                        break;
                    } else {
                        String city  = (String) iterator.next().get("city");
                        if (city == null) {
                            continue;
                        } else if (cities.indexOf(city) == -1) {
                            cities.add(city);
                        }
                    }
                }
                clinicsList.setAdapter(new ClinicActivityAdapter(ClinicsActivity.this, clinics));
                clinicsList.setOnItemClickListener(new ClinicItemClickListener(ClinicsActivity.this, clinics));
                // The city listener is attached last, after both adapters hold the data, and
                // receives only the activity, so it works through the public fields.
                citySpinner.setOnItemSelectedListener(new CityFilterListener(ClinicsActivity.this));
            }

            @Override
            public void onError(String message) {
                // Without data there is nothing to show, so the
                // screen closes.
                Toast.makeText(ClinicsActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        };

        GenericRequest request = new GenericRequest(this, "/fa/api/clinics");
        request.get(false, new ListCallback(request, listener));
    }
}
