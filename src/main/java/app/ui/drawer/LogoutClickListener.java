package app.ui.drawer;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galvanix.tabaye.ui.view.RightDrawer;

import app.chat.dialog.LogoutDialog;

/**
 * Shows a LogoutDialog with a SupportCallback as listener. ct must be an AppCompatActivity for the
 * cast.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final RightDrawer drawer;
    public final Context ct;

    public LogoutClickListener(RightDrawer drawer, Context context) {
        this.drawer = drawer;
        this.ct = context;
    }

    @Override
    public final void onClick(View view) {
        LogoutDialog dialog = new LogoutDialog();
        dialog.listener = new SupportCallback(this.drawer, this.ct);
        dialog.show(((AppCompatActivity) this.ct).getSupportFragmentManager(), "");
    }
}
