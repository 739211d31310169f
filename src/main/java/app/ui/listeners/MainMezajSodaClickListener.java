/*
 * Opens MezajInformationActivity for one fixed temperament category, passing a toolbar title and a
 * category as string extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

public final class MainMezajSodaClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainMezajSodaClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MezajInformationActivity.class);
        // Both values are constants, so every click opens the same category. The receiving screen
        // can read them only under these exact key strings.
        intent.putExtra("mezaj_info_toolbar_title",
                "\u0631\u0627\u0647\u0646\u0645\u0627\u06cc \u0645\u0632\u0627\u062c \u0633\u0648\u062f\u0627\u0648\u06cc");
        intent.putExtra("mezaj_info_category", "\u0633\u0648\u062f\u0627\u0648\u06cc");
        activity.startActivity(intent);
    }
}
