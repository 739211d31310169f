package app.chat.dialog;

import android.view.View;

import com.ali.uneversaldatetools.datePicker.UDatePicker;

import app.ui.listeners.MedicInfoCallback;

public final class DatePickerConfirmClickListener implements View.OnClickListener {

    public final DatePickerDialog owner;
    public final UDatePicker picker;

    public DatePickerConfirmClickListener(DatePickerDialog owner, UDatePicker picker) {
        this.owner = owner;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener the Z call still happens.
        if (owner.listener != null) {
            h.a.a.b.b selectedDate = picker.getSelectedDate();
            // Joined with hyphens in g, i, l order, with no padding added here.
            String date = selectedDate.g() + "-" + selectedDate.i() + "-" + selectedDate.l();
            ((MedicInfoCallback) owner.listener).activity.dateField.setText(date);
        }
        owner.Z(false, false);
    }
}
