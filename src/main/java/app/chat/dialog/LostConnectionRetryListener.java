package app.chat.dialog;

import android.view.View;

public final class LostConnectionRetryListener implements View.OnClickListener {
	public final LostConnectionDialog dialog;

	@Override
	public final void onClick(View view) {
		// dismiss() runs before onRetry. The listener must be non-null because it is called
		// without a check.
		dialog.dismiss();
		dialog.listener.onRetry();
	}

	public LostConnectionRetryListener(LostConnectionDialog dlgLostConnection) {
		this.dialog = dlgLostConnection;
	}
}
