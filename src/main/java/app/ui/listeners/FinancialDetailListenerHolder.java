package app.ui.listeners;

import app.nutrition.adapter.FinancialDetailAdapter.FinancialDetailListener;

/**
 * Keeps a FinancialPanelCallback for the financial detail adapter.
 */
public class QuestionListenerHolder implements FinancialDetailListener {
    public final FinancialPanelCallback callback;

    public QuestionListenerHolder(FinancialPanelCallback callback) {
        this.callback = callback;
    }
}
