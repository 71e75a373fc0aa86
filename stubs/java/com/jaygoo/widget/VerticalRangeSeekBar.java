// Stand-in for RangeSeekBar 3.x (com.jaygoo.widget.VerticalRangeSeekBar): the RangeSeekBar stand-in
// laid along the view's height, min at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        vertical = true;
    }
}
