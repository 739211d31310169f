/*
 * Shows the loaded article items. It closes the loading dialog, stores the list on the activity
 * and sets a SubtitledArticleAdapter with a MezajAdapterListener. On error it shows a toast, but
 * unlike the other loaders here it keeps the screen open.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

import java.util.List;
import java.util.Map;

import app.network.callback.FilteredRequest;
import app.nutrition.adapter.SubtitledArticleAdapter;

public class MezajInformationCallback implements FilteredRequest.FilteredListener {
    public final MezajInformationActivity activity;

    public MezajInformationCallback(MezajInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<Map> items) {
        activity.loadingDialog.dismiss();
        activity.items = items;
        activity.recyclerView.setAdapter(new SubtitledArticleAdapter(activity, items, new MezajAdapterListener(activity)));
    }

    @Override
    public void onError(String errorMsg) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
