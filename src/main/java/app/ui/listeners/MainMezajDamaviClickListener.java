/*
 * Opens MezajInformationActivity from the main screen. It passes two fixed string extras, a
 * toolbar title and a category, under the keys mezaj_info_toolbar_title and mezaj_info_category.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

public final class MainMezajDamaviClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        Intent intent = new Intent(mainActivity, MezajInformationActivity.class);
        intent.putExtra("mezaj_info_toolbar_title", "راهنمای مزاج دموی");
        intent.putExtra("mezaj_info_category", "دموی");
        mainActivity.startActivity(intent);
    }

    public MainMezajDamaviClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
