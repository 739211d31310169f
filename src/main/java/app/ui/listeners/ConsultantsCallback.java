/*
 * Retry handler for the lost-connection dialog raised from the consultants request listener. A
 * retry reloads the consultant list through that listener's activity.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import app.chat.dialog.LostConnectionDialog;

public final class ConsultantsCallback implements LostConnectionDialog.LostConnectionListener {
    public final ConsultantsActivity.RequestListener listener;

    public ConsultantsCallback(ConsultantsActivity.RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRetry() {
        listener.activity.loadConsultants();
    }
}
