package app.chat.dialog;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    public ExitClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same Z call. exitOnClose only adds System.exit(0), which ends the
        // whole process.
        if (owner.info.exitOnClose) {
            owner.Z(false, false);
            System.exit(0);
        } else
            owner.Z(false, false);
    }
}
