package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;
import com.misagh1999.tabaye.R;

/**
 * Opens the consultants activity.
 */
public final class VisitRoomConsultantsClickListener implements View.OnClickListener {
    /**
     * The visit room is not finished, so it stays under the consultants screen and back returns to
     * it.
     */
    public final VisitRoomActivity activity;

    public VisitRoomConsultantsClickListener(VisitRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ConsultantsActivity.class));
        // The fade animations replace the default transition. They are set right after
        // startActivity so they apply to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}
