/*
 * Receives the result of the academy list request. On success it closes the loading dialog and
 * binds the loaded maps to the course list. On error it closes the dialog, shows the message as a
 * toast and finishes the activity.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.network.callback.FilteredRequest.FilteredListener;
import app.nutrition.adapter.AcademyListAdapter;

import com.galvanix.tabaye.ui.activities.AcademyActivity;

import java.util.List;
import java.util.Map;

public class AcademyLoadListener implements FilteredListener {
    public final AcademyActivity activity;

    public AcademyLoadListener(AcademyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> loadedMaps) {
        activity.loadingDialog.dismiss();
        // The adapter and its item callback are given the same list instance.
        activity.courseList.setAdapter(new AcademyListAdapter(activity, (loadedMaps), new AcademyListCallback(activity, loadedMaps)));
    }

    @Override
    public void onError(String errorMessage) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
