/*
 * Shows the dialog_successful_payment layout with a single OK button; clicking it runs the
 * caller's OkCallback and then closes the dialog through SuccessfulPaymentOkListener. There is no
 * constructor that sets the callback, so the caller must assign the public field after creating
 * the dialog and before showing it. A dialog created without a callback, including one the system
 * rebuilds, is dismissed in onCreate.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

public class SuccessfulPaymentDialog extends DialogFragment {

    public interface OkCallback {
        void onOk();
    }

    /**
     * Must be assigned before the dialog is shown; SuccessfulPaymentOkListener calls it without a
     * null check.
     */
    public OkCallback callback;

    /** A dialog Android rebuilds after the activity is recreated has no callback, so it closes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Full width, with the height wrapped to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_successful_payment, viewGroup, false);
        ConstraintLayout constraintLayout = inflate.findViewById(R.id.dialog_successful_payment_ok_btn);
        constraintLayout.setOnClickListener(new SuccessfulPaymentOkListener(this));
        return inflate;
    }
}
