/*
 * Asks for a star rating and an optional comment on the consultation with id requestId, and sends
 * them through FeedbackRequest when the send layout is clicked. RatingSubmitClickListener disables
 * the inputs while the request runs, and RatingResultCallback turns them back on and shows the
 * reply, leaving the dialog open. requestId survives recreation through the saved state bundle.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ConsultRatingDialog extends DialogFragment {

    public int requestId;

    public ConsultRatingDialog(int requestId) {
        this.requestId = requestId;
    }

    /** Android rebuilds the dialog with this after the activity is recreated, and it gets back its requestId. */
    public ConsultRatingDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a bundle; a fresh one keeps the id its constructor set.
        if (savedInstanceState != null) {
            requestId = savedInstanceState.getInt("requestId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate.
        outState.putInt("requestId", requestId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to the screen width while its height follows the content.
        if (getDialog() != null) //Ensure the dialog isn't null
            getDialog().getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //Transparent background
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_consult_rating, null);

        // With cancel off, back presses and outside taps do nothing, and a finished send does not
        // dismiss either, so the cancel layout is the only way out.
        setCancelable(false);

        MaterialRatingBar starsBar = v.findViewById(R.id.dialog_consult_rating_stars);
        AppCompatEditText textField = v.findViewById(R.id.dialog_consult_rating_text);
        LinearLayout sendLayout = v.findViewById(R.id.dialog_consult_rating_send);
        LinearLayout cancelLayout = v.findViewById(R.id.dialog_consult_rating_cancel);

        sendLayout.setOnClickListener(new RatingSubmitClickListener(this, cancelLayout, textField, sendLayout, starsBar));

        cancelLayout.setOnClickListener(new ConsultCancelClickListener(this));

        return v;
    }

}
