package app.util.picker;

import android.view.View;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

/**
 * The right arrow of the right-to-left picker: the previous month page.
 */
public final class RightArrowClickListener implements View.OnClickListener {
    public final UDatePicker picker;

    public RightArrowClickListener(UDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.viewPager.setCurrentItem(picker.viewPager.getCurrentItem() - 1, true);
    }
}
