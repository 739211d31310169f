package app.chat.dialog;

import android.view.View;

public final class UpdateGooglePlayClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    public UpdateGooglePlayClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Opens the Google Play link, owner.info.note. Unlike ExitClickListener, no dismiss call is
        // made here.
        owner.openUrl(owner.info.note);
    }
}
