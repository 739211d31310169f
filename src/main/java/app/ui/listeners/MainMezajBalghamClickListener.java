/*
 * Click handler for the home screen's main_mezaj_balgham tile, set by MainActivity: it starts
 * MezajInformationActivity with a fixed toolbar title and category as string extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

public final class MainMezajBalghamClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMezajBalghamClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent =new Intent(activity, MezajInformationActivity.class);
        // Both extras are fixed Persian strings under plain string keys, so the opened screen must
        // use these exact key names to read them.
        intent.putExtra("mezaj_info_toolbar_title","راهنمای مزاج بلغمی");
        intent.putExtra("mezaj_info_category","بلغمی");
        activity.startActivity(intent);

    }
}
