/*
 * Receives the filtered recipe request for the cook info screen. Errors show a toast and close the
 * activity. A non-empty result passes its first record to CookInfoActivity.showCookInfo.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;

import app.network.callback.FilteredRequest;

import java.util.List;
import java.util.Map;

public class CookInfoCallback implements FilteredRequest.FilteredListener {
    public final CookInfoActivity activity;

    public CookInfoCallback(CookInfoActivity cookInfoActivity) {
        this.activity = cookInfoActivity;
    }

    @Override
    public void onError(String errMessage) {
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onListLoaded(List<Map> list) {
        // Only the first entry is used; an empty list is reported as an error.
        if (list.isEmpty()) {
            // Goes through onError, so an empty result also toasts a fixed message and finishes
            // the activity.
            onError("نتیجه ای یافت نشد");
            return;
        }
        Map recipe = list.get(0);
        CookInfoActivity.showCookInfo(activity, recipe);
    }
}
