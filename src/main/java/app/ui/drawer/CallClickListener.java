package app.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.dialog.UpdateDialog;
import app.health.questionnaire.Booking;

/**
 * The context must be an Activity and an AppCompatActivity, or the casts below throw. Shows an
 * UpdateDialog for the booking.
 */
public final class CallClickListener implements View.OnClickListener {
    public final UpdatePanelCallback updatePanelCallback;
    public final Context context;
    public final Booking booking;

    public CallClickListener(UpdatePanelCallback profile, Context context , Booking booking) {
        this.updatePanelCallback = profile;
        this.context = context;
        this.booking = booking;

    }

    @Override
    public final void onClick(View view) {
        UpdateDialog dialog = new UpdateDialog((Activity) context,booking);

        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "");

    }
}
