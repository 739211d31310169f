/*
 * Retry handler for the lost-connection dialog shown from the consultant search listener. Retrying
 * calls loadConsultants on that listener's activity.
 */
package app.ui.listeners;

import app.chat.dialog.LostConnectionDialog;

public final class ConsultantsRefreshCallback implements LostConnectionDialog.LostConnectionListener {
    public final ConsultantSearchListener owner;

    public ConsultantsRefreshCallback(ConsultantSearchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.activity.loadConsultants();
    }
}
