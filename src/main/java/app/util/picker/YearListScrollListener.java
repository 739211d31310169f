/*
 * A scroll listener for the year list that reacts to nothing. Both callbacks are empty, so
 * scrolling alone leaves the header year and the month pages unchanged.
 */
package app.util.picker;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

/**
 * Scrolling the year list changes nothing until a year is tapped (YearItemClickListener).
 */
public final class YearListScrollListener implements AbsListView.OnScrollListener {
    public final UDatePicker picker;
    public final ListView yearList;
    public final TextView yearText;

    public YearListScrollListener(UDatePicker picker, ListView yearList, TextView yearText) {
        this.picker = picker;
        this.yearList = yearList;
        this.yearText = yearText;
    }

    /**
     * The empty body means changes of scroll state are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
