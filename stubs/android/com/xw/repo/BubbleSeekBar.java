package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for xw.repo's BubbleSeekBar (com.xw.repo:bubbleseekbar, not served): a seek bar that shows its progress
 * on a track; the app sets the progress and disables it, so it only shows a score.
 */
public class BubbleSeekBar extends SeekBar {
    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
