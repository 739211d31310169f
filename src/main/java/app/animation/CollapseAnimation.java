/*
 * Shrinks a view's layout height from startHeight toward zero as the animation runs, then sets it
 * to GONE on the final frame rather than leaving a zero-height view.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class CollapseAnimation extends Animation {

    public final View view;
    public final int  startHeight;

    public CollapseAnimation(View view, int startHeight) {
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        }
        else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // With startHeight 200 and interpolatedTime 0.25 the height becomes 200 - 50 = 150;
            // requestLayout makes the new height take effect on the next layout pass.
            layoutParams.height = startHeight - (int) (startHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
