/*
 * Custom frame that inflates a chart layout holding a dot, and moves that dot from four scores by
 * posting a ChartPositionTask with a computed x and y.
 */
package com.galvanix.tabaye.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;

import app.ui.drawer.ChartPositionTask;

public class HotColdWetDryChart extends FrameLayout {

    public ImageView dot;

    public HotColdWetDryChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needs an Activity context to inflate; any other context fails this cast.
        Activity act = ((Activity) context);
        // layout
        FrameLayout layout = (FrameLayout) act.getLayoutInflater().inflate(R.layout.layout_custom_chart, null);
        dot = layout.findViewById(R.id.custom_chart_dot);
        addView(layout);
    }

    public void moveDot(double HotCold, double Wet, double Warm, double Dry) {
        int x = 0, y = 0;
        // A positive Wet wins and is negated, then truncated: Wet 3.7 gives x -3, while Wet 0 with
        // HotCold 2.9 gives x 2; y follows the same rule with Dry and Warm.
        if (Wet > 0)
            x = (int) (Wet * -1);
        else
            x = (int) HotCold;

        if (Dry > 0)
            y = (int) (Dry * -1);
        else
            y = (int) Warm;

        FrameLayout parent = (FrameLayout) dot.getParent();
        // Posting queues the move on the UI thread's message queue, so it runs after the current
        // layout work rather than inline.
        parent.post(new ChartPositionTask(this, parent, y, 5, x));
    }
}
