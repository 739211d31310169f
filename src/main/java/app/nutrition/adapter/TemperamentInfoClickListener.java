/*
 * Opens the post detail screen for one row of the temperament information list. It reads the row's
 * id from the activity's item list at the captured position. It passes that id along with the
 * activity's category, a fixed API path and the activity's static toolbar title to
 * CookInfoActivity.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.MezajAdapterListener;

public final class TemperamentInfoClickListener implements View.OnClickListener {
    public final SubtitledArticleAdapter presenter;
    public final int position;

    public TemperamentInfoClickListener(SubtitledArticleAdapter presenter2, int position2) {
        this.presenter = presenter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        MezajAdapterListener listener = (MezajAdapterListener) presenter.listener;
        // The adapter's listener must be a MezajAdapterListener. The row id is a Double narrowed
        // to int, so 7.0 becomes 7, and a missing id throws NullPointerException.
        int id = (int) ((Double) listener.activity.items.get(position).get("id")).doubleValue();
        Intent intent = new Intent(listener.activity, CookInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", listener.activity.category);
        intent.putExtra("api_url", "/api/v1/temperament-information/post");
        intent.putExtra("toolbar_title", MezajInformationActivity.toolbarTitle);
        listener.activity.startActivity(intent);
        listener.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
