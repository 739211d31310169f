/*
 * Finishes the ended-chat activity on click, which closes the screen and returns to the one
 * beneath it.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.EndedChatActivity;

public final class EndedChatCloseListener implements View.OnClickListener {
    public final EndedChatActivity activity;

    public EndedChatCloseListener(EndedChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
