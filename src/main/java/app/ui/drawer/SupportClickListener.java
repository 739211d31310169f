package app.ui.drawer;

import android.content.Context;
import android.view.View;

import com.galvanix.tabaye.ui.view.RightDrawer;

import app.chat.dialog.LogoutDialog;

/**
 * Shows a LogoutDialog with a SupportCallback as listener. ct must be a g.b.c.h_2 for the cast.
 */
public final class SupportClickListener implements View.OnClickListener {
    public final RightDrawer is;
    public final Context ct;

    public SupportClickListener(RightDrawer drawer, Context context) {
        this.is = drawer;
        this.ct = context;
    }

    @Override
    public final void onClick(View view) {
        LogoutDialog dialog = new LogoutDialog();
        dialog.listener = new SupportCallback(this.is, this.ct);
        dialog.e0(((g.b.c.h_2) this.ct).t(), "");
    }
}
