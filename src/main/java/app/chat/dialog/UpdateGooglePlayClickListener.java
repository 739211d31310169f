package app.chat.dialog;

import android.view.View;

public final class SelectOptionClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    public SelectOptionClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UpdateDialog dialog = owner;
        // Opens the Google Play link, owner.info.note. Unlike ExitClickListener, no dismiss call is
        // made here.
        dialog.openUrl(owner.info.note);
    }
}
