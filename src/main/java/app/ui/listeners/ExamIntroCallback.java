/*
 * Fills ExamIntroActivity with the first patient test that PatientTestApi returns. Every handled
 * outcome dismisses the loading dialog first. Errors and empty results close the activity, while a
 * non-empty list shows the test's name and, when present, its HTML detail with tappable links.
 */
package app.ui.listeners;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.Toast;

import app.api.PatientTestApi;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;

import java.util.List;
import java.util.Map;

public class ExamIntroCallback implements PatientTestApi.PatientTestView {

    public final ExamIntroActivity activity;

    public ExamIntroCallback(ExamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        activity.finish();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onTests(List<Map> response) {
        activity.loadingDialog.dismiss();
        // An empty list is handled like onEmpty: the screen closes.
        if (response.isEmpty()) {
            activity.finish();
        } else {
            // Only the first entry is used, and its "test" value must be a map that holds "name"
            // and, optionally, "detail".
            Map testInternal = (Map) response.get(0).get("test");
            final String title = (String) testInternal.get("name");
            if (testInternal.get("detail") != null) {
                final String detail = (String) testInternal.get("detail");
                // From Android N the two-argument fromHtml with compact mode is called, and older
                // versions get the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    activity.detailText.setText(Html.fromHtml(detail, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    activity.detailText.setText(Html.fromHtml(detail));
                }
                // LinkMovementMethod makes links in the rendered HTML respond to taps.
                activity.detailText.setMovementMethod(LinkMovementMethod.getInstance());
            }
            activity.testName.setText(title);
        }
    }

    @Override
    public void onLimitReached() {

    }

}
