/*
 * Shows the detail panel for a tapped clinic. The item at the tapped position is read as a map.
 * Its "title", "subtitle", "city" and "summary" strings fill the text views, and its "content"
 * HTML is wrapped in a right-to-left page and loaded into the web view.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvanix.tabaye.ui.activities.ClinicsActivity;
import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public final class ClinicItemClickListener implements AdapterView.OnItemClickListener {
    public final ClinicsActivity activity;
    /**
     * Raw list of maps, indexed by the position the adapter reports, so it must stay in step with
     * the rows on screen.
     */
    public final List items;

    public ClinicItemClickListener(ClinicsActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.detailParent.setVisibility(View.VISIBLE);
        Map map = (Map) items.get(position);
        TextView title = activity.findViewById(R.id.activity_clinics_detail_title);
        TextView subtitle = activity.findViewById(R.id.activity_clinics_detail_subtitle);
        TextView city = activity.findViewById(R.id.activity_clinics_detail_city);
        TextView summary = activity.findViewById(R.id.activity_clinics_detail_summary);
        WebView webview = activity.findViewById(R.id.activity_clinics_detail_web_view);
        // Single-column layout and no horizontal scrollbar keep the article within the screen
        // width.
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        title.setText((String)map.get("title"));
        subtitle.setText((String)map.get("subtitle"));
        city.setText((String)map.get("city"));
        summary.setText((String)map.get("summary"));
        // The wrapper declares the bundled font from the app assets, justifies grey text and
        // widens every image to full width. For example, "<img src=a>" becomes "<img width=100%
        // src=a>".
        String localizedContent = StringUtils.concat(
                "<html dir=\"rtl\" lang=\"\"><head>" +
                        "<style type=\"text/css\">@font-face {font-family: MyFont;src:" + " url(\"file:///android_asset/fonts/vazir.ttf\")}" +
                        "body {" + "font-family: MyFont;font-size: " + "medium;" + "text-align: justify;color: #666666}</style></head>" +
                        "<body>", ((String) map.get("content")).replaceAll("<img ", "<img width=100% "), "</body></html>");
        // The page is passed as UTF-8 HTML so the Persian text keeps its characters.
        webview.loadDataWithBaseURL(null, localizedContent, "text/html", "UTF-8", null);
    }
}
