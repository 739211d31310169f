/*
 * Closes NotCompletedMedicDocDialog and sends the user to MedicDocsActivity. The activity is
 * started from the activity held by the dialog's listener, since the dialog itself has just been
 * dismissed.
 */
package app.chat.dialog;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

import app.ui.listeners.VisitRoomCallback2;

public final class OpenMedicDocsClickListener implements View.OnClickListener {

    public final NotCompletedMedicDocDialog owner;

    public OpenMedicDocsClickListener(NotCompletedMedicDocDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();

        // listener must be a VisitRoomCallback2. Its activity starts MedicDocsActivity after the dismiss
        // call.
        VisitRoomCallback2 callback = (VisitRoomCallback2) owner.listener;
        // The intent names only the target class and carries no extras.
        Intent intent = new Intent(callback.activity, MedicDocsActivity.class);
        callback.activity.startActivity(intent);
    }
}
