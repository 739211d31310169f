package app.chat.dialog;

import android.view.View;

/**
 * The cancel button only calls dismiss(). It never triggers a retry.
 */
public final class LostConnectionCancelListener implements View.OnClickListener {
	public final LostConnectionDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public LostConnectionCancelListener(LostConnectionDialog dlgLostConnection) {
		this.dialog = dlgLostConnection;
	}
}
