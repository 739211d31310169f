/*
 * Takes the loaded cook categories, stores them on the activity, selects the first one and starts
 * loading its cook list. It then binds a tab adapter that shares the activity's selected-id list
 * and reports taps to a CookSelectionListener.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.network.callback.FilteredRequest.FilteredListener;
import app.nutrition.adapter.TabListAdapter;

import com.galvanix.tabaye.ui.activities.CookActivity;

import java.util.List;
import java.util.Map;

public class CookLoadListener implements FilteredListener {
    public final CookActivity activity;

    public CookLoadListener(CookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> loadedMaps) {
        activity.loadingDialog.dismiss();
        activity.allCategories = loadedMaps;
        // The id is expected as a Double and is truncated to int, for example 12.0 becomes 12.
        int firstId = (int) ((Double) loadedMaps.get(0).get("id")).doubleValue();
        // Slot 0 of selectedCategoryIds holds the current category. The tab adapter gets this same
        // list, so both see the selection.
        activity.selectedCategoryIds.set(0, firstId);
        activity.loadCookList(firstId);
        TabListAdapter adapter = new TabListAdapter(activity, (activity.allCategories), activity.selectedCategoryIds, new CookSelectionListener(activity));
        activity.tabList.setAdapter(adapter);
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        // On failure the toast is shown and the cook screen closes.
        activity.finish();
    }
}
