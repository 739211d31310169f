/*
 * Builds one month page of the date picker in code as a vertical stack of seven-cell rows. Blank
 * cells before the first day shift day 1 under its weekday, counted from Saturday. Every cell of
 * the page, filled or blank, comes from item_day_normal. The picker's selected date is read when
 * the page is drawn, and a tap writes a new date back to it.
 */
package app.util.picker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ali.uneversaldatetools.datePicker.UDatePicker;
import com.misagh1999.tabaye.R;

import app.util.AppUtils;
import app.util.calendar.CalendarDate;
import app.util.model.MonthInfo;

/**
 * One month of the date picker: its days in weeks starting on Saturday. Tapping a day selects it in
 * the picker.
 */
public class MonthFragment extends Fragment {
    public final MonthInfo month;
    public final int index;
    public final UDatePicker picker;

    public MonthFragment(MonthInfo month, int index, UDatePicker picker) {
        this.month = month;
        this.index = index;
        this.picker = picker;
    }

    /** Android rebuilds the page with this along with its date picker dialog, which then closes. */
    public MonthFragment() {
        this(null, 0, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout weeks = new LinearLayout(inflater.getContext());
        weeks.setOrientation(LinearLayout.VERTICAL);
        LinearLayout week = null;
        // Leading blanks plus days: a month starting on weekday 3 (Tuesday) with 31 days needs 34
        // cells, which makes five rows.
        int cells = month.firstWeekDay + month.length;
        for (int cell = 0; cell < cells; cell++) {
            // Cell 0 always opens the first row, so week is set before the first addView.
            if (cell % 7 == 0) {
                week = new LinearLayout(inflater.getContext());
                weeks.addView(week, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ViewGroup dayItem = (ViewGroup) inflater.inflate(R.layout.item_day_normal, week, false);
            week.addView(dayItem);
            // Cells before firstWeekDay give day < 1 and stay blank, but they still take up their
            // slot in the row.
            int day = cell - month.firstWeekDay + 1;
            if (day < 1) continue;
            TextView dayText = (TextView) ((ViewGroup) dayItem.getChildAt(0)).getChildAt(0);
            dayText.setText(AppUtils.toLocalizedDigits(getResources(), day));
            CalendarDate selected = picker.getSelectedDate();
            if (selected.getYear() == month.year && selected.getMonth() == month.month && selected.getDay() == day) {
                dayItem.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
            // Clears every cell on this page, blanks included, and then colors the tapped one.
            // Only one day per page is highlighted after a tap.
            dayItem.setOnClickListener(v -> {
                picker.setSelectedDate(new CalendarDate(month.year, month.month, day, month.calendarType));
                for (int w = 0; w < weeks.getChildCount(); w++) {
                    ViewGroup row = (ViewGroup) weeks.getChildAt(w);
                    for (int d = 0; d < row.getChildCount(); d++) row.getChildAt(d).setBackgroundColor(Color.TRANSPARENT);
                }
                v.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            });
        }
        // Pads the last row with blank cells up to seven, so its columns line up with the full
        // rows above. In the 34-cell example, the fifth row gets one extra cell.
        while (week != null && week.getChildCount() < 7) {
            week.addView(inflater.inflate(R.layout.item_day_normal, week, false));
        }
        return weeks;
    }
}
