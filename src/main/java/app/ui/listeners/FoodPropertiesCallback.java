/*
 * Receives the food category list for the food properties screen. On error, it dismisses the
 * progress dialog, toasts the message and finishes. On success, it stores the list, selects the
 * first category, loads its foods and installs the tab adapter.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

import app.network.callback.FilteredRequest;

import java.util.List;
import java.util.Map;

public class FoodPropertiesCallback implements FilteredRequest.FilteredListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesCallback(FoodPropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errMessage) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onListLoaded(List<Map> list) {
        activity.progressDialog.dismiss();
        activity.allFoods = list;
        // JSON numbers arrive as Double, so an id of 12.0 becomes 12; an empty list throws here.
        int first = ((int) ((double) (Double) list.get(0).get("id")));
        // Slot 0 of selectedTabs must hold the first category's id before the tab adapter reads
        // it.
        activity.selectedTabs.set(0,first);
        activity.loadFoods(first);

        // The adapter shares activity.allFoods and activity.selectedTabs, so later changes to
        // either are visible to it.
        app.nutrition.adapter.TabListAdapter tabListAdaptor =
                new app.nutrition.adapter.TabListAdapter(activity, activity.allFoods, activity.selectedTabs, new FoodPropertiesSelectListener(activity));
        activity.tabList.setAdapter(tabListAdaptor);
    }
}
