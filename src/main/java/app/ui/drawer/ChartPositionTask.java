/*
 * Places the chart's dot at the centre of the container, then animates it to an offset
 * proportional to deltaX and deltaY over range, reading the sizes when the task runs.
 */
package app.ui.drawer;

import android.widget.FrameLayout;

import com.galvanix.tabaye.ui.view.HotColdWetDryChart;

public final class ChartPositionTask implements Runnable {
    public final HotColdWetDryChart chart;
    public final FrameLayout container;
    public final int deltaX;
    public final int range;
    public final int deltaY;


    public ChartPositionTask(HotColdWetDryChart chart, FrameLayout container, int deltaX, int range, int deltaY) {
        this.chart = chart;
        this.container = container;
        this.deltaX = deltaX;
        this.range = range;
        this.deltaY = deltaY;

    }

    @Override
    public final void run() {
        // place the indicator in the center, then animate it to the scaled offset
        int startX = container.getWidth() / 2 - chart.dot.getWidth() / 2;
        int startY = container.getHeight() / 2 - chart.dot.getHeight() / 2;
        float max = range;
        // Offsets scale to half the container: with width 400, range 10 and deltaX 5, the dot
        // moves 5/10*200 = 100 px right. deltaY is negated because screen y grows downward.
        int offsetX = (int) (deltaX / max * (container.getWidth() / 2));
        int offsetY = (int) (deltaY / max * (container.getHeight() / 2)) * -1;
        chart.dot.setX(startX);
        chart.dot.setY(startY);
        // Each axis moves over one second after a 1.5 second delay.
        chart.dot.animate().setDuration(1000L).setStartDelay(1500L).x(startX + offsetX);
        chart.dot.animate().setDuration(1000L).setStartDelay(1500L).y(startY + offsetY);
    }
}
