package app.ui.drawer;

import android.content.Context;

import com.galvanix.tabaye.ui.view.RightDrawer;

import app.chat.dialog.LogoutDialog;

/**
 * Carries the drawer and context from LogoutClickListener to the LogoutDialog.
 */
public class SupportCallback implements LogoutDialog.LogoutListener {
    public final Context context;
    public final RightDrawer drawer;

    public SupportCallback(RightDrawer rightDrawer, Context context) {
        this.drawer = rightDrawer;
        this.context = context;
    }
}
