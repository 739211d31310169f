/*
 * Item click listener for the visit room list that holds the activity and a link string fixed at
 * construction.
 */
package app.ui.listeners;

import app.nutrition.adapter.VisitRoomListAdapter.OnVisitRoomClickListener;

import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class VisitRoomItemListener implements OnVisitRoomClickListener {
    public final VisitRoomActivity activity;
    public final String link;

    public VisitRoomItemListener(VisitRoomActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }
}
