package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Click handler that calls openDrawer(Gravity.RIGHT) on the DrawerLayout it was given.
 */
public final class MedicInfoDrawerListener implements View.OnClickListener {
    public final DrawerLayout drawer;

    public MedicInfoDrawerListener(DrawerLayout drawerLayout) {
        drawer = drawerLayout;
    }

    @Override
    public final void onClick(View view) {
        drawer.openDrawer(Gravity.RIGHT);
    }
}
