/*
 * Opens a fixed knowledge-base web page from ExamResultNewActivity through an ACTION_VIEW intent,
 * and the system chooses the app that shows it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultInfoBankClickListener implements View.OnClickListener {

    public final ExamResultNewActivity activity;

    public ExamResultInfoBankClickListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "https://portal.example/knowledge-base/";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // If nothing on the device can view the URL, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(i);
    }
}
