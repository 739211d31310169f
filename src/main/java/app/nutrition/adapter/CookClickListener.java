/*
 * Opens CookInfoActivity for a tapped cooking card. The adapter's listener is cast to
 * CookItemCallback, and its activity supplies the item id, the first selected category and the
 * context used to start the screen with a fade transition.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.CookItemCallback;

public final class CookClickListener implements View.OnClickListener {
    public final ArticleAdapter adapter;
    public final int position;

    public CookClickListener(ArticleAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {

        CookItemCallback core = (CookItemCallback) adapter.listener;
        // The id is read from visibleCookList at the bound position and is stored as a Double, so
        // it is truncated to int.
        int cookId = (int) (double) core.activity.visibleCookList.get(position).get("id");


        Intent intent = new Intent(core.activity, CookInfoActivity.class);
        intent.putExtra("id", cookId);
        // Only the first selected category id is sent, so selectedCategoryIds must be non-empty or
        // get(0) throws.
        intent.putExtra("category_id",core.activity.selectedCategoryIds.get(0));
        intent.putExtra("api_url","/api/v1/cook");
        intent.putExtra("toolbar_title","آموزش آشپزی سنتی");
        core.activity.startActivity(intent);
        // Called right after startActivity, so the fade animations replace the default transition
        // for this launch.
        core.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
