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

    public VisitRoomClickListener(VisitRoomListAdapter adapter2, ChatItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }

    @Override
    public final void onClick(View view) {
        VisitRoomListAdapter adapter2 = this.adapter;
        ChatItem item2 = this.item;
        VisitRoomItemListener visitRoomItemListener = (VisitRoomItemListener) adapter2.listener;
        // Link "consultant" always opens the chat, and link "patient" opens it only while
        // firstLoad is true. Any other link shows NotCompletedMedicDocDialog instead. link must
        // not be null.
        if (!visitRoomItemListener.activity.link.equals("consultant") && (!visitRoomItemListener.activity.link.equals("patient") || !visitRoomItemListener.activity.firstLoad)) {
            VisitRoomActivity activity = visitRoomItemListener.activity;
            new NotCompletedMedicDocDialog(new VisitRoomCallback2(activity)).show(activity.getSupportFragmentManager(), "");
            return;
        }
        int i = item2.id;
        String str = item2.about;
        boolean z = item2.hasFeedback;
        VisitRoomActivity visitRoomActivity = visitRoomItemListener.activity;
        int i2 = item2.consultationId;
        // The chat screen receives the chat id, the listener's role, the subject, the consultation
        // id and whether the consultant was already rated.
        Intent intent = new Intent(visitRoomActivity, ChatActivity.class);
        intent.putExtra("chat_id", i);
        intent.putExtra("user_role", visitRoomItemListener.link);
        intent.putExtra("chat_subject", str);
        intent.putExtra("user_consultation_id", i2);
        intent.putExtra("chat_had_rated_consultant", z);
        visitRoomItemListener.activity.startActivity(intent);
    }
}
