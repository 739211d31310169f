/*
 * Listener for financial detail rows that keeps the financial panel callback it was created with.
 */
package app.ui.listeners;

import app.nutrition.adapter.FinancialDetailAdapter.FinancialDetailListener;

public class FinancialDetailListenerHolder implements FinancialDetailListener {
    public final FinancialPanelCallback callback;

    public FinancialDetailListenerHolder(FinancialPanelCallback callback) {
        this.callback = callback;
    }
}
