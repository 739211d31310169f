/*
 * Tells the user that the medical documents are incomplete, in a borderless full-width dialog. The
 * listener comes in through the constructor, and a dialog rebuilt without one closes itself in
 * onCreate. Both the OK view and the close image get this dialog, through
 * OpenMedicDocsClickListener and DocsCloseClickListener.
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

import androidx.appcompat.widget.AppCompatImageView;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

public class NotCompletedMedicDocDialog extends DialogFragment {

	/**
	 * When it is null, the dialog dismisses itself in onCreate.
	 */
	public NotCompletedListener listener;


	public NotCompletedMedicDocDialog(NotCompletedListener listener) {
		this.listener = listener;
	}

	/** Android rebuilds the dialog with this after the activity is recreated; without its listener it closes. */
	public NotCompletedMedicDocDialog() {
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
		View view = inflater.inflate(R.layout.dialog_not_completed_medic_doc, container, false);
		AppCompatImageView closeBtn = view.findViewById(R.id.dialog_not_completed_medic_doc_close_btn);
		LinearLayout okBtn = view.findViewById(R.id.dialog_not_completed_medic_doc_ok_btn);
		// Both listeners receive this dialog instance.
		okBtn.setOnClickListener(new OpenMedicDocsClickListener(this));
		closeBtn.setOnClickListener(new DocsCloseClickListener(this));
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// This is skipped while getDialog() is null. Otherwise the window spans the full width and wraps
		// its content height.
		if (getDialog() != null) {
			//Set width
			getDialog().getWindow().setLayout(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
		}
	}

	/**
	 * getDialog() is used without a null check, so this assumes the fragment is shown as a dialog.
	 * The title bar is removed, then the window background is made transparent.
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

	/**
	 * The interface declares no methods.
	 */
	public interface NotCompletedListener {
	}
}
