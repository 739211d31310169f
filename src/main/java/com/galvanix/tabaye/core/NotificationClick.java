/*
 * Opens the app's main screen and then the visit room when its broadcast arrives, each as a
 * separate new-task activity start.
 */
package com.galvanix.tabaye.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class NotificationClick extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NotificationClick","onReceive");
        Intent mainIntent = new Intent(context, MainActivity.class);
        // a receiver context is not an activity, so a new task is required
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
        // Started after MainActivity so the visit room is the latest launch and, with default task
        // affinity, sits above the main screen.
        Intent visitRoomIntent = new Intent(context, VisitRoomActivity.class);
        visitRoomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(visitRoomIntent);
    }
}
