/*
 * Fills the doctors screen once the doctor list loads. The list is stored on the activity, and a
 * list of distinct city names is built behind a fixed first entry that the search text is also set
 * to. The doctor list adapter is then set and the search watcher attached. On error the screen
 * closes after a toast.
 */
package app.ui.listeners;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.network.callback.FilteredRequest;
import app.nutrition.adapter.DoctorAdapter;

public class DoctorsDataCallback implements FilteredRequest.FilteredListener {
    public final DoctorsActivity activity;

    public DoctorsDataCallback(DoctorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> items) {
        activity.loadingDialog.dismiss();

        activity.doctors = items;

        // The names list is created fresh on each load, so cities from an earlier load do not
        // remain.
        activity.names = new ArrayList<String>();
        activity.names.add("همه");
        activity.searchText = "همه";

        // Collect distinct cities; a doctor without one is skipped
        Iterator iterator = activity.doctors.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        activity,
                        android.R.layout.simple_spinner_item,
                        activity.names
                );
                break;
            }

            // The city value is cast to String, so a non-string city throws ClassCastException.
            String key = (String) ((Map) iterator.next()).get("city");
            if (key == null) {
                continue;
            }

            // indexOf keeps each city once: for doctors in cities A, B, A, the names become the
            // fixed entry, A, B.
            int index_ = activity.names.indexOf(key);
            if (index_ == -1)
                activity.names.add(key);
        }

        activity.doctorList.setAdapter(new DoctorAdapter(activity, items, new DoctorSelectListener(activity, items)));
        activity.searchInput.addTextChangedListener(new DoctorSearchWatcher(activity));
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
