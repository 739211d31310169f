package app.chat.dialog;

import android.view.View;

public final class ConsultCancelClickListener implements View.OnClickListener {

    public final ConsultRatingDialog owner;

    public ConsultCancelClickListener(ConsultRatingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Makes the dismiss call without sending anything through FeedbackRequest.
        owner.dismiss();
    }
}
