/*
 * Handles a tap on a visit-room chat row. Depending on the activity's user role and firstLoad
 * flag, it either opens the chat screen for the captured ChatItem or shows a
 * NotCompletedMedicDocDialog. The adapter's listener must be a VisitRoomItemListener, whose
 * activity holds the role and the flag and whose link value is passed along.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

import app.health.questionnaire.ChatItem;
import app.chat.dialog.NotCompletedMedicDocDialog;
import app.ui.listeners.VisitRoomCallback2;
import app.ui.listeners.VisitRoomItemListener;

public final class VisitRoomClickListener implements View.OnClickListener {
    public final VisitRoomListAdapter adapter;
    public final ChatItem item;

    public VisitRoomClickListener(VisitRoomListAdapter adapter, ChatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        VisitRoomItemListener visitRoomItemListener = (VisitRoomItemListener) adapter.listener;
        // userRole "consultant" always opens the chat, and userRole "patient" opens it only while
        // firstLoad is true. Any other role shows NotCompletedMedicDocDialog instead. userRole must
        // not be null.
        if (!visitRoomItemListener.activity.userRole.equals("consultant") && (!visitRoomItemListener.activity.userRole.equals("patient") || !visitRoomItemListener.activity.firstLoad)) {
            VisitRoomActivity activity = visitRoomItemListener.activity;
            // The dialog receives a VisitRoomCallback2 that wraps the activity and is shown with
            // an empty tag. The return skips the chat launch.
            new NotCompletedMedicDocDialog(new VisitRoomCallback2(activity)).show(activity.getSupportFragmentManager(), "");
            return;
        }
        int chatId = item.id;
        String subject = item.about;
        boolean hadRatedConsultant = item.hasFeedback;
        VisitRoomActivity visitRoomActivity = visitRoomItemListener.activity;
        int consultationId = item.consultationId;
        Intent intent = new Intent(visitRoomActivity, ChatActivity.class);
        intent.putExtra("chat_id", chatId);
        // The "user_role" extra is filled from the listener's link field, not from the activity's
        // userRole tested above.
        intent.putExtra("user_role", visitRoomItemListener.link);
        intent.putExtra("chat_subject", subject);
        intent.putExtra("user_consultation_id", consultationId);
        // Carries the item's hasFeedback flag under the rated-consultant key. Unlike the other
        // listeners, no transition is overridden after the launch.
        intent.putExtra("chat_had_rated_consultant", hadRatedConsultant);
        visitRoomItemListener.activity.startActivity(intent);
    }
}
