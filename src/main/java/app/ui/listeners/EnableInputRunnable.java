/*
 * Runnable that, when run, sets backPressArmed on the in-chat exam activity and does nothing else.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.InChatExamActivity;

public final class EnableInputRunnable implements Runnable {
    public final InChatExamActivity activity;

    @Override
    public final void run() {
        activity.backPressArmed = true;
    }

    public EnableInputRunnable(InChatExamActivity inChatExamActivity) {
        this.activity = inChatExamActivity;
    }
}
