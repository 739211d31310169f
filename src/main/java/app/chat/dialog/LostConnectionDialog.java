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
 * Connection-lost dialog. Retry calls dismiss() and then listener.onRetry(). Cancel only
 * calls dismiss().
 */
public class LostConnectionDialog extends DialogFragment {
	public LostConnectionListener listener;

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

	/**
	 * listener must be non-null, because the retry button calls it without a check.
	 */
	public LostConnectionDialog(LostConnectionListener listener) {
		this.listener = listener;
	}

	/**
	 * Android's way back after the activity is recreated. The listener is gone with the old activity, and the new one
	 * loads again and shows its own dialog, so this one closes.
	 */
	public LostConnectionDialog() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (listener == null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_lost_connection, container, false);
		LinearLayout cancelBtn = view.findViewById(R.id.dialog_lost_connection_cancel_btn);
		LinearLayout ok = view.findViewById(R.id.dialog_lost_connection_retry_btn);

		ok.setOnClickListener(new LostConnectionRetryListener(this));
		cancelBtn.setOnClickListener(new LostConnectionCancelListener(this));
		return view;
	}

	public interface LostConnectionListener {
		void onRetry();
	}
}
