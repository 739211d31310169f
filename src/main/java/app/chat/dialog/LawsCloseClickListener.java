package app.chat.dialog;

import android.view.View;

public final class LawsCloseClickListener implements View.OnClickListener {

    public final LawsDialog owner;

    public LawsCloseClickListener(LawsDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only the dismiss call. Nothing on LawsDialog is read or changed.
        owner.dismiss();
    }
}
