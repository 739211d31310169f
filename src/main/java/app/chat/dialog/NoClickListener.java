package app.chat.dialog;

import android.view.View;

public final class NoClickListener implements View.OnClickListener {

    public final YesNoQuestionDialog owner;

    public NoClickListener(YesNoQuestionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // onNo runs before the dismiss call. A null callback throws here.
        owner.callback.onNo();
        owner.dismiss();
    }
}
