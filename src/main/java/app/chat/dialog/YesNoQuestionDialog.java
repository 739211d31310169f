/*
 * Shows the question text with yes and no layouts, reports the choice through callback and then
 * closes. No constructor sets question or callback, so the caller assigns both public fields
 * before showing the dialog; without a callback, onCreate dismisses it at once. onStart stretches
 * the width to the screen, and the window background is made transparent once the view exists.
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

import androidx.appcompat.widget.AppCompatTextView;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

public class YesNoQuestionDialog extends DialogFragment {

    /**
     * Read once in onCreateView; a later change does not reach questionView.
     */
    public String question;
    public YesNoListener callback;

    public AppCompatTextView questionView;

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
        // Applied in onStart, when the dialog window exists, giving full width and content height.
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
        View v = inflater.inflate(R.layout.dialog_yes_no_question, container);

        questionView = v.findViewById(R.id.dialog_yes_no_question_question);
        LinearLayout yes = v.findViewById(R.id.dialog_yes_no_question_yes);
        LinearLayout no = v.findViewById(R.id.dialog_yes_no_question_no);

        yes.setOnClickListener(new YesClickListener(this));
        no.setOnClickListener(new NoClickListener(this));

        questionView.setText(question);

        return v;
    }

    /**
     * Exactly one of these runs per click, before the dismiss call.
     */
    public interface YesNoListener {
        /**
         * Called from NoClickListener; onYes is called from YesClickListener.
         */
        void onNo();
        void onYes();
    }
}
