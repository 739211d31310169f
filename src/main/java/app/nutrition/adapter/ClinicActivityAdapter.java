/*
 * Builds list rows for clinic activities, each with title, subtitle and city text plus an HTML
 * summary rendered in a WebView. getView inflates a fresh row on each call and ignores the view
 * passed in. It wraps the summary in a right-to-left page whose style loads a font from the app's
 * assets and shows justified grey text.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"FieldCanBeLocal", "unused", "RedundantSuppression"})
public class ClinicActivityAdapter extends BaseAdapter {

    public Activity activity;

    public List<Map<String, Object>> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public ClinicActivityAdapter(Activity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final View rootView = activity.getLayoutInflater().inflate(R.layout.item_clinic_activity, null);

        Map<String, Object> item = items.get(position);

        final TextView title = rootView.findViewById(R.id.item_clinic_activity_title);
        final TextView subtitle = rootView.findViewById(R.id.item_clinic_activity_subtitle);
        final TextView city = rootView.findViewById(R.id.item_clinic_activity_city);
        final WebView summary = rootView.findViewById(R.id.item_clinic_activity_summary);

        // The summary is placed between this header and the closing tags without any escaping, so
        // markup inside it renders as HTML.
        String headerSummary = "<html dir=\"rtl\" lang=\"\">"
                + "<head>"
                + "<style type=\"text/css\">@font-face {"
                + "font-family: MyFont;"
                + "src: url(\"file:///android_asset/fonts/vazir.ttf\")"
                + "}"
                + "body {font-family: MyFont;font-size: medium;text-align: justify;color: #666666}"
                + "</style>"
                + "</head>"
                + "<body>";

        title.setText((String) item.get("title"));
        subtitle.setText((String) item.get("subtitle"));
        city.setText((String) item.get("city"));
        // A missing summary is joined into the page as the text null. The page data is declared as
        // UTF-8 HTML.
        summary.loadDataWithBaseURL(null, headerSummary + (String) item.get("summary") + "</body></html>", "text/html", "UTF-8", null);
        // Turning off clicks, long clicks and focus keeps the WebView from taking touch and focus
        // events meant for the list row.
        summary.setClickable(false);
        summary.setLongClickable(false);
        summary.setFocusable(false);
        summary.setFocusableInTouchMode(false);

        return rootView;
    }

}
