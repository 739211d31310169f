/*
 * Opens MezajInformationActivity from the main screen, passing a fixed toolbar title and category
 * string as intent extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

public final class MainMezajSafraClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMezajSafraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent =new Intent(activity, MezajInformationActivity.class);
        // These extra keys must match the keys MezajInformationActivity reads; a mismatch leaves
        // the screen without its title or category.
        intent.putExtra("mezaj_info_toolbar_title","راهنمای مزاج صفراوی");
        intent.putExtra("mezaj_info_category","صفراوی");
        activity.startActivity(intent);
    }
}
