/*
 * Routes a click on its view to the food properties activity's back handling, so it acts like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

public final class FoodPropertiesBackListener implements View.OnClickListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesBackListener(FoodPropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
