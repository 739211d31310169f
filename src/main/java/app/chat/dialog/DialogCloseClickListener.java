package app.chat.dialog;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final DatePickerDialog owner;

    public DialogCloseClickListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the confirm button, this calls no listener and leaves birthDateText unchanged.
        owner.dismiss();
    }
}
