package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.FinancialDetailDialog;
import app.ui.listeners.FinancialDetailListenerHolder;

import java.util.Map;

final public class FinancialDetailClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FinancialDetailAdapter adapter = this.adapter;
        Map<?, ?> item = this.item;

        // The adapter's listener must be a FinancialDetailListenerHolder. Its fragment's activity
        // supplies the fragment manager, and the dialog is shown with an empty tag.
        FinancialDetailListenerHolder listener = (FinancialDetailListenerHolder) adapter.listener;

        new FinancialDetailDialog(item).show(listener.callback.activity.getSupportFragmentManager(), "");

    }

    public FinancialDetailClickListener(FinancialDetailAdapter adapter, Map<?, ?> item) {

        this.adapter = adapter;
        this.item = item;
    }

    public final FinancialDetailAdapter adapter;
    public final Map<?, ?> item;
}
