/*
 * Closes the image viewer on click by finishing its activity; no result is set for the caller.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ImageViewActivity;

public final class ImageViewCloseClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public ImageViewCloseClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
