package app.chat.dialog;

import android.view.View;

public final class LogoutCancelClickListener implements View.OnClickListener {

    public final LogoutDialog owner;

    public LogoutCancelClickListener(LogoutDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the dismiss call. Nothing on LogoutDialog is read or changed.
        owner.dismiss();
    }
}
