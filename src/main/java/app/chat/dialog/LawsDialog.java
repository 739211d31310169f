/*
 * Shows a rules layout as a borderless dialog whose only control is an OK view that closes it. The
 * dialog keeps no fields, so unlike the listener-based dialogs it has no onCreate check.
 */
package app.chat.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

/**
 * Rules dialog with a single OK button wired to LawsCloseClickListener.
 */
public class LawsDialog extends DialogFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_laws, container, false);



		// The OK view is a LinearLayout, not a Button, and clicking it closes the dialog through
		// LawsCloseClickListener.
		LinearLayout linearCurrent = view.findViewById(R.id.dialog_laws_ok);
		linearCurrent.setOnClickListener(new LawsCloseClickListener(this));

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Full width and wrapped height, skipped while there is no dialog.
		if (getDialog() != null) {
			//Set width
			getDialog().getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
		}
	}

	/**
	 * This runs after onCreateView and calls getDialog() without a null check, so the fragment
	 * must be shown as a dialog. It removes the title bar and clears the window background.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		disableTitleBarBackground();
		disableBackground();
	}

	private void disableBackground() {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setStyle(STYLE_NO_FRAME, android.R.style.Theme);
	}

	private void disableTitleBarBackground() {
		//Take off title bar
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
