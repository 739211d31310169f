/*
 * Feeds an AdapterView with calendar rows built from maps. getView inflates a fresh row for every
 * position rather than reusing the view passed in. It writes the day name and the reordered date
 * into one text view, and the status and occasion into another.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

import java.util.List;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {

    public Activity activity;

    public List<Map<String, Object>> items;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // No item object is exposed; getItemId simply returns the index as the id.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public CalendarAdapter(Activity activity, List<Map<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final View rootView = activity.getLayoutInflater().inflate(R.layout.item_calendar_list, null);

        final Map<String, Object> item = items.get(position);

        TextView date = rootView.findViewById(R.id.item_calendar_date);
        StringBuilder sb = new StringBuilder("تاریخ: ").append(item.get("day")).append("   ");
        // title is "year-month-day", shown as "day-month-year"
        String title = (String) item.get("title");
        // The title needs at least two dashes, or the index lookups throw. Any part after the
        // third is ignored.
        String year = title.split("-")[0];
        String month = title.split("-")[1];
        String day = title.split("-")[2];
        String date_final = day + "-" + month + "-" + year;
        date.setText(sb.append(date_final).toString());

        TextView status = rootView.findViewById(R.id.item_calendar_status);
        // StringBuilder appends a missing status or occasion as the text null.
        status.setText(new StringBuilder("وضعیت: ").append(item.get("status")).append("\n").append("مناسبت: ").append(item.get("occasion")).toString());

        return rootView;
    }
}
