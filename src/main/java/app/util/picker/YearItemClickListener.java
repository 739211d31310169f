/*
 * Handles a tap in the year list. It passes the chosen year to the picker, shows it in the header,
 * and swaps the list out for the month pager. The tab alphas are set as in MonthTabClickListener.
 */
package app.util.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

import app.util.AppUtils;

/**
 * A year picked in the year list (its position is the year): the month pages of that year, shown
 * again in place of the list.
 */
public final class YearItemClickListener implements AdapterView.OnItemClickListener {
    public final UDatePicker picker;
    public final TextView yearText;
    public final ListView yearList;
    public final View monthTab, yearTab, pagerContainer;
    public final TextView yearTitle, monthTitle;

    public YearItemClickListener(UDatePicker picker, TextView yearText, ListView yearList, View monthTab, View yearTab, View pagerContainer, TextView yearTitle, TextView monthTitle) {
        this.picker = picker;
        this.yearText = yearText;
        this.yearList = yearList;
        this.monthTab = monthTab;
        this.yearTab = yearTab;
        this.pagerContainer = pagerContainer;
        this.yearTitle = yearTitle;
        this.monthTitle = monthTitle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position itself is passed as the year, so row n of the list must stand for year
        // n.
        picker.showYear(position);
        // The header shows the same number, in the digits that the app's resources localize to.
        yearText.setText(AppUtils.toLocalizedDigits(picker.getResources(), position));
        yearList.setVisibility(View.GONE);
        pagerContainer.setVisibility(View.VISIBLE);
        monthTab.setAlpha(1.0F);
        yearTab.setAlpha(0.6F);
    }
}
