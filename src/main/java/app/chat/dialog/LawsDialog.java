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
 * Rules dialog with a single OK button wired to ChoiceCloseClickListener.
 */
public class LawsDialog extends g.m.a.c {

	@Override
	public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_laws, container, false);



		LinearLayout linearCurrent = view.findViewById(R.id.dialog_laws_ok);
		linearCurrent.setOnClickListener(new ChoiceCloseClickListener(this));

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
		// Color 0 is fully transparent, so only the layout's own background shows.
		d0_2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		c0(2, android.R.style.Theme);
	}

	private void disableTitleBarBackground() {
		//Take off title bar
		d0_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
