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
 * Logout confirmation dialog. Exit runs LogoutConfirmListener and cancel uses
 * LogoutCancelClickListener.
 */
public class LogoutDialog extends DialogFragment {

	/**
	 * This must hold a SupportCallback before exit is pressed, because LogoutConfirmListener
	 * casts it to one.
	 */
	public LogoutListener listener;

	/** A dialog Android rebuilds after the activity is recreated has no listener, so it closes. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (listener == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_logout, container, false);
		LinearLayout cancelBtn = view.findViewById(R.id.dialog_logout_cancel_btn);
		LinearLayout exitBtn = view.findViewById(R.id.dialog_logout_exit_btn);
		exitBtn.setOnClickListener(new LogoutConfirmListener(this));
		cancelBtn.setOnClickListener(new LogoutCancelClickListener(this));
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

	public interface LogoutListener {
	}
}
