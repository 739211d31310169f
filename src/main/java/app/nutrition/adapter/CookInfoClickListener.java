package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.FoodPropertiesArticleListener;

final public class CookInfoClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        HtmlArticleAdapter adapter = this.adapter;
        int position = this.position;
        FoodPropertiesArticleListener callback = (FoodPropertiesArticleListener) adapter.listener;
        // The id is read from callback.activity.filteredFoods at the bound position, so that list
        // must line up with the adapter rows. The value must be a Double and is truncated to int.
        double id = (Double) callback.activity.filteredFoods.get(position).get("id");
        Intent intent = new Intent(callback.activity, CookInfoActivity.class);
        intent.putExtra("id", (int) id);
        // Only the first category id is sent; selectedTabs must be non-empty or get(0) throws.
        intent.putExtra("category_id", callback.activity.selectedTabs.get(0));
        intent.putExtra("api_url", "/api/v1/foodstuff");
        intent.putExtra("toolbar_title", "خواص مواد غذایی");
        callback.activity.startActivity(intent);
        // The fade pair replaces the default transition and takes effect because it directly
        // follows startActivity.
        callback.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public CookInfoClickListener(HtmlArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final HtmlArticleAdapter adapter;
    public final int position;
}
