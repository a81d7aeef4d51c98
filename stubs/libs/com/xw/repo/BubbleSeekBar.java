// Stand-in for the bubbleseekbar library's BubbleSeekBar, written for this project because the
// library is not available here. Only the members the app calls: the layout constructors,
// getProgress() (inherited from SeekBar) and setProgress(float).
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {

    public BubbleSeekBar(Context context) {
        super(context);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(float progress) {
        // This rounds to a whole step, unlike the library, which keeps the fractional value.
        setProgress(Math.round(progress));
    }
}
