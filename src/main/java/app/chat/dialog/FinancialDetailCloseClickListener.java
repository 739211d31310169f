package app.chat.dialog;

import android.view.View;

public final class FinancialDetailCloseClickListener implements View.OnClickListener {

    public final FinancialDetailDialog owner;

    public FinancialDetailCloseClickListener(FinancialDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the dismiss call. Nothing on FinancialDetailDialog is read or changed.
        owner.dismiss();
    }

}
