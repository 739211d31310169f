package app.chat.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.storage.AppUtil;
import app.ui.drawer.SupportCallback;
import app.ui.drawer.TokenRefreshTask;

import com.galvanix.tabaye.ui.activities.SplashActivity;

/**
 * Logout confirm: dismisses the dialog, clears the session, starts a background task and restarts
 * from the splash screen.
 */
public final class LogoutConfirmListener implements View.OnClickListener {
	public final LogoutDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		// The dialog's listener must be a SupportCallback, or this cast throws.
		SupportCallback drawerMenuCallback = (SupportCallback) dialog.listener;
		AppUtil.logout(drawerMenuCallback.drawer.getContext());
		// The task runs on its own thread so the click handler does not wait for it.
		new Thread(TokenRefreshTask.INSTANCE).start();
		Activity activity = (Activity) drawerMenuCallback.context;
		activity.finish();
		// The activity can still launch the splash screen after finish() was called on it.
		Intent intent = new Intent(activity, SplashActivity.class);
		activity.startActivity(intent);
	}

	public LogoutConfirmListener(LogoutDialog dlgLogout) {
		this.dialog = dlgLogout;
	}
}
