package app.chat.dialog;

import android.view.View;

public final class ReportCloseClickListener implements View.OnClickListener {

    public final LogoutDialog owner;

    public ReportCloseClickListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the dismiss call. Nothing on LogoutDialog is read or changed.
        owner.dismiss();
    }
}
