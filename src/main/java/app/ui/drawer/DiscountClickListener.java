/*
 * Click listener that sends the RightDrawer to DiscountPanelActivity from the stored context; the
 * drawer and context stay the same for every click.
 */
package app.ui.drawer;

import android.content.Context;
import android.view.View;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;
import com.galvanix.tabaye.ui.view.RightDrawer;

public final class DiscountClickListener implements View.OnClickListener {
    public final RightDrawer drawer;
    public final Context ct;

    public DiscountClickListener(RightDrawer drawer, Context context) {
        this.drawer = drawer;
        this.ct = context;
    }

    @Override
    public final void onClick(View view) {
        this.drawer.navigateTo(this.ct, DiscountPanelActivity.class);
    }
}
