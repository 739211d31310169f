/*
 * Runnable that sets MainActivity.enabled back to true each time it is run.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainEnableFlagRunnable implements Runnable {
    public final MainActivity activity;

    public MainEnableFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.enabled = true;
    }
}
