package app.chat.dialog;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final UpdateDialog owner;

    public ExitClickListener(UpdateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same dismiss call. A forced update (paid) only adds System.exit(0),
        // which ends the whole process.
        if (owner.info.paid) {
            owner.dismiss();
            System.exit(0);
        } else
            owner.dismiss();
    }
}
