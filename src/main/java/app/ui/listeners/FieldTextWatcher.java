package app.ui.listeners;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Hides a field's error text once the user edits the field (HideViewClickListener does the same for clicks).
 */
public final class FieldTextWatcher implements TextWatcher {
    public final Activity activity;
    public final TextView errView;

    public FieldTextWatcher(Activity activity, TextView errView) {
        this.activity = activity;
        this.errView = errView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        errView.setVisibility(View.GONE);
    }
}
