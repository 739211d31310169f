/*
 * Sends the rating dialog's stars and comment for owner.requestId through FeedbackRequest, with
 * the inputs locked until RatingResultCallback unlocks them.
 */
package app.chat.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.FeedbackRequest;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RatingSubmitClickListener implements View.OnClickListener {

    public final ConsultRatingDialog owner;
    public final LinearLayout cancelLayout;
    public final LinearLayout sendLayout;
    public final AppCompatEditText commentField;
    public final MaterialRatingBar ratingBar;

    public RatingSubmitClickListener(ConsultRatingDialog owner, LinearLayout cancelLayout, AppCompatEditText commentField, LinearLayout sendLayout, MaterialRatingBar ratingBar) {
        this.owner = owner;
        this.cancelLayout = cancelLayout;
        this.sendLayout = sendLayout;
        this.commentField = commentField;
        this.ratingBar = ratingBar;
    }

    @Override
    public final void onClick(View view) {
        // Disabling all three first stops a second submit, or a cancel, while the request is in
        // flight.
        cancelLayout.setEnabled(false);
        commentField.setEnabled(false);
        sendLayout.setEnabled(false);
        // The float rating is cut to an int, so 3.5 stars go out as 3; the comment is sent as
        // typed, possibly empty.
        new FeedbackRequest(owner.getActivity()).submitFeedback(owner.requestId, commentField.getText().toString(), (int) ratingBar.getRating(),
                new RatingResultCallback(owner, cancelLayout, commentField, sendLayout));
    }
}
