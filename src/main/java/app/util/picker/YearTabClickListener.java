/*
 * Switches the picker from the month pages to the year list. It hides the pager, makes the arrows
 * invisible and gives the year tab full opacity.
 */
package app.util.picker;

import android.view.View;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

/**
 * The year tab: shows the year list in place of the month pages and their arrows.
 */
public final class YearTabClickListener implements View.OnClickListener {
    public final View pagerContainer, arrowLeft, arrowRight, monthTab, yearTab;
    public final TextView monthTitle, yearTitle;

    public YearTabClickListener(View pagerContainer, View arrowLeft, View arrowRight, View monthTab, View yearTab, TextView monthTitle, TextView yearTitle) {
        this.pagerContainer = pagerContainer;
        this.arrowLeft = arrowLeft;
        this.arrowRight = arrowRight;
        this.monthTab = monthTab;
        this.yearTab = yearTab;
        this.monthTitle = monthTitle;
        this.yearTitle = yearTitle;
    }

    @Override
    public void onClick(View v) {
        // The year list is found through the pager container's parent, so the list must sit under
        // that same parent.
        pagerContainer.setVisibility(View.GONE);
        ((View) pagerContainer.getParent()).findViewById(R.id.list_year_picker).setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the arrows' space, so the header does not reflow while
        // the year list is shown.
        arrowLeft.setVisibility(View.INVISIBLE);
        arrowRight.setVisibility(View.INVISIBLE);
        monthTab.setAlpha(0.6F);
        yearTab.setAlpha(1.0F);
    }
}
