package app.util.picker;

import android.view.View;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

/**
 * The left arrow of the right-to-left picker: the next month page.
 */
public final class LeftArrowClickListener implements View.OnClickListener {
    public final UDatePicker picker;

    public LeftArrowClickListener(UDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.viewPager.setCurrentItem(picker.viewPager.getCurrentItem() + 1, true);
    }
}
