/*
 * Handles the result of the cook info request. A non-empty result goes to
 * CookInfoActivity.showCookInfo. Any failure shows a toast and closes the activity, including an
 * empty result routed through onError.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.network.callback.FilteredRequest.FilteredListener;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;

import java.util.List;
import java.util.Map;

public class CookInfoErrorListener implements FilteredListener {
    public final CookInfoActivity activity;

    public CookInfoErrorListener(CookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> loadedMaps) {
        // Only the first map is shown; an empty list is reported as an error.
        if (loadedMaps.isEmpty()) {
            onError("نتیجه ای یافت نشد");
            return;
        }
        CookInfoActivity.showCookInfo(activity, loadedMaps.get(0));
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        // Because onError always finishes, both a server error and an empty result end this
        // screen.
        activity.finish();
    }
}
