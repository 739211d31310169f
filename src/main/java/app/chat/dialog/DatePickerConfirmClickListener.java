package app.chat.dialog;

import android.view.View;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

import app.ui.listeners.MedicInfoCallback;
import app.util.calendar.CalendarDate;

public final class DatePickerConfirmClickListener implements View.OnClickListener {

    public final DatePickerDialog owner;
    public final UDatePicker picker;

    public DatePickerConfirmClickListener(DatePickerDialog owner, UDatePicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener the dialog is still dismissed.
        if (owner.listener != null) {
            CalendarDate selectedDate = picker.getSelectedDate();
            // Joined with hyphens in year, month, day order, with no padding added here.
            String date = selectedDate.getYear() + "-" + selectedDate.getMonth() + "-" + selectedDate.getDay();
            ((MedicInfoCallback) owner.listener).activity.birthDateText.setText(date);
        }
        owner.dismiss();
    }
}
