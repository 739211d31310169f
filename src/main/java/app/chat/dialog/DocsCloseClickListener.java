/*
 * Closes NotCompletedMedicDocDialog with only a dismiss call, unlike OpenMedicDocsClickListener,
 * which goes on to MedicDocsActivity.
 */
package app.chat.dialog;

import android.view.View;

public final class DocsCloseClickListener implements View.OnClickListener {

    public final NotCompletedMedicDocDialog owner;

    public DocsCloseClickListener(NotCompletedMedicDocDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
