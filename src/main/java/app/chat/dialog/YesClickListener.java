package app.chat.dialog;

import android.view.View;

public final class YesClickListener implements View.OnClickListener {

    public final YesNoQuestionDialog owner;

    public YesClickListener(YesNoQuestionDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // onYes runs before the dismiss call. A null callback throws here.
        owner.callback.onYes();
        owner.dismiss();
    }
}
