package app.ui.listeners;

import app.chat.dialog.LostConnectionDialog;

public final class ConsultantsRefreshCallback implements LostConnectionDialog.LostConnectionListener {
    public final ConsultantsCallback2 owner;

    public ConsultantsRefreshCallback(ConsultantsCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.activity.loadConsultants();
    }
}
