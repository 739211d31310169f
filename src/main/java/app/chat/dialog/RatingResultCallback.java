/*
 * Receives the outcome of a rating submission and undoes what RatingSubmitClickListener did before
 * sending: the cancel layout, comment field and send layout become usable again, so the user can
 * resend or close.
 */
package app.chat.dialog;

import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.FeedbackRequest;

public class RatingResultCallback implements FeedbackRequest.FeedbackCallback {

    public final LinearLayout cancelLayout;
    public final LinearLayout sendLayout;
    public final AppCompatEditText textField;
    public final ConsultRatingDialog dialog;

    public RatingResultCallback(ConsultRatingDialog dialog, LinearLayout cancelLayout, AppCompatEditText textField, LinearLayout sendLayout) {
        this.dialog = dialog;
        this.cancelLayout = cancelLayout;
        this.textField = textField;
        this.sendLayout = sendLayout;
    }

    @Override
    public void onRatingResult(String result) {

        // Re-enabled whether the result reports success or failure, since result is never
        // inspected.
        cancelLayout.setEnabled(true);
        textField.setEnabled(true);
        sendLayout.setEnabled(true);

        // result is shown verbatim as a short toast. No dismiss call is made here.
        Toast.makeText(dialog.getActivity(), result, Toast.LENGTH_SHORT).show();
    }
}
