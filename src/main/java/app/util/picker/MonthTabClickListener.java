/*
 * Switches the picker back from the year list to the month view. It hides the year list, shows the
 * pager and both arrows, and uses alpha to mark which tab is active.
 */
package app.util.picker;

import android.view.View;
import android.widget.TextView;

import com.ali.uneversaldatetools.datePicker.UDatePicker;
import com.misagh1999.tabaye.R;

/**
 * The month tab: shows the month pages and their arrows, hides the year list.
 */
public final class MonthTabClickListener implements View.OnClickListener {
    public final UDatePicker picker;
    public final View pagerContainer, arrowLeft, arrowRight, monthTab, yearTab;
    public final TextView yearTitle, monthTitle;

    public MonthTabClickListener(UDatePicker picker, View pagerContainer, View arrowLeft, View arrowRight, View monthTab, View yearTab, TextView yearTitle, TextView monthTitle) {
        this.picker = picker;
        this.pagerContainer = pagerContainer;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.monthTab = monthTab;
        this.yearTab = yearTab;
        this.yearTitle = yearTitle;
        this.monthTitle = monthTitle;
    }

    @Override
    public void onClick(View v) {
        // The year list is looked up by id inside the picker view, not held in a field.
        picker.findViewById(R.id.list_year_picker).setVisibility(View.GONE);
        pagerContainer.setVisibility(View.VISIBLE);
        arrowLeft.setVisibility(View.VISIBLE);
        arrowRight.setVisibility(View.VISIBLE);
        // Full opacity marks the active tab and 0.6 dims the other; YearTabClickListener sets the
        // opposite pair.
        monthTab.setAlpha(1.0F);
        yearTab.setAlpha(0.6F);
    }
}
