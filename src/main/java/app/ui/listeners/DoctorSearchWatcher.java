package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.nutrition.adapter.DoctorAdapter;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Filters the doctor list by title, within the chosen city, after every edit. Only afterTextChanged does any work.
 */
public class DoctorSearchWatcher implements TextWatcher {
    public final DoctorsActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public DoctorSearchWatcher(DoctorsActivity doctorsActivity) {
        this.activity = doctorsActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty query keeps every doctor of the chosen city, because contains("") is always true.
        String query = this.activity.searchInput.getText().toString();
        ArrayList matches = new ArrayList();
        for (Map map : this.activity.doctors) {
            // The match is a case-sensitive substring test within the chosen city ("همه" for every
            // city). A doctor map with no "title" entry throws NullPointerException.
            if ((this.activity.searchText.equals("همه") || this.activity.searchText.equals(map.get("city"))) && ((String) map.get("title")).contains(query)) {
                matches.add(map);
            }
        }
        DoctorsActivity doctorsActivity = this.activity;
        // The select listener gets the same filtered list, so positions refer to filtered entries,
        // not the full list.
        doctorsActivity.doctorList.setAdapter(new DoctorAdapter(doctorsActivity, matches, new DoctorSelectListener(doctorsActivity, matches)));
    }
}
