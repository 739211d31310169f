/*
 * Listener handed to the not-completed medical document dialog that keeps the visit room activity
 * it was created for.
 */
package app.ui.listeners;

import app.chat.dialog.NotCompletedMedicDocDialog.NotCompletedListener;

import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class VisitRoomCallback2 implements NotCompletedListener {
    public final VisitRoomActivity activity;

    public VisitRoomCallback2(VisitRoomActivity activity) {
        this.activity = activity;
    }
}
