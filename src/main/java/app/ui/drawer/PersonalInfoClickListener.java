/*
 * On click, has the RightDrawer navigate from the stored context to PersonalInfoActivity; both the
 * drawer and the context are fixed when the listener is built.
 */
package app.ui.drawer;

import android.content.Context;
import android.view.View;

import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;
import com.galvanix.tabaye.ui.view.RightDrawer;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final RightDrawer drawer;
    public final Context ct;

    public PersonalInfoClickListener(RightDrawer drawer, Context context) {
        this.drawer = drawer;
        this.ct = context;
    }

    @Override
    public final void onClick(View view) {
        this.drawer.navigateTo(this.ct, PersonalInfoActivity.class);
    }
}
