/*
 * Shows the loaded herb list. It closes the progress dialog, keeps the full list on the activity
 * for searching, sets the list adapter and enables search. On error the screen closes after a
 * toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.HerbActivity;

import java.util.List;
import java.util.Map;

import app.network.callback.FilteredRequest;
import app.nutrition.adapter.PlainArticleAdapter;

public class HerbDataCallback implements FilteredRequest.FilteredListener {
    public final HerbActivity activity;

    public HerbDataCallback(HerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> items) {
        activity.progressDialog.dismiss();
        activity.herbs = items;
        activity.herbList.setAdapter(new PlainArticleAdapter(activity, items, new HerbListListener(activity, items)));
        // Search is enabled only after herbs is set, because HerbSearchWatcher iterates
        // activity.herbs.
        activity.searchInput.setEnabled(true);
    }

    @Override
    public void onError(String errorMsg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
