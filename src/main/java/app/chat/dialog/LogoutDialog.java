package app.chat.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.misagh1999.tabaye.R;

/**
 * Logout confirmation dialog. Exit runs LogoutConfirmListener and cancel uses
 * ReportCloseClickListener.
 */
public class LogoutDialog extends g.m.a.c {

	/**
	 * This must hold a DrawerMenuCallback before exit is pressed, because LogoutConfirmListener
	 * casts it to one.
	 */
	public LogoutListener listener;

	@Override
	public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_logout, container, false);
		LinearLayout cancelBtn = view.findViewById(R.id.dialog_logout_cancel_btn);
		LinearLayout exitBtn = view.findViewById(R.id.dialog_logout_exit_btn);
		exitBtn.setOnClickListener(new LogoutConfirmListener(this));
		cancelBtn.setOnClickListener(new ReportCloseClickListener(this));
		return view;
	}

	@Override
	public void H() {
		super.H();
		// Full width and wrapped height, skipped while d0_2 is null.
		if (d0_2 != null) {
			//Set width
			d0_2.getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
		}
	}

	@Override
	public void J(View view, Bundle savedInstanceState) {
		disableTitleBarBackground();
		disableBackground();
	}

	private void disableBackground() {
		d0_2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		c0(2, android.R.style.Theme);
	}

	private void disableTitleBarBackground() {
		//Take off title bar
		d0_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public interface LogoutListener {
	}
}
