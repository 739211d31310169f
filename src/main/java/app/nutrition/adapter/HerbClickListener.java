/*
 * Opens CookInfoActivity for the tapped herb row of a PlainArticleAdapter. It passes the herb
 * endpoint path, the item id and a toolbar title as Intent extras, then applies a fade transition.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.HerbListListener;

import java.util.Map;

final public class HerbClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PlainArticleAdapter adapter = this.adapter;
        int position = this.position;
        // The adapter's listener must be a HerbListListener. Its own items list, not the
        // adapter's, is indexed by the bound position, so the two must line up.
        HerbListListener callback = (HerbListListener) adapter.listener;
        // "id" must be a Double and is truncated to an int, so 12.0 becomes 12.
        double id = (Double) ((Map) callback.items.get(position)).get("id");
        Intent intent = new Intent(callback.activity, CookInfoActivity.class);
        intent.putExtra("api_url", "/api/v1/herb");
        intent.putExtra("id", (int) id);
        intent.putExtra("toolbar_title", "خواص گیاهان دارویی");
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public HerbClickListener(PlainArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final PlainArticleAdapter adapter;
    public final int position;
}
