/*
 * Click listener on the main screen that starts FoodPropertiesActivity with an explicit intent and
 * no extras. The main screen is not finished, so it stays beneath the new screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class OpenFoodPropertiesListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        Intent intent = new Intent(mainActivity, FoodPropertiesActivity.class);
        mainActivity.startActivity(intent);
    }

    public OpenFoodPropertiesListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
