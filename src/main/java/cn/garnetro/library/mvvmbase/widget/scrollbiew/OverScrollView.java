/*
 * Raises the vertical overscroll limit to 80dp for touch drags, leaving other scrolling limits to
 * the base class.
 */
package cn.garnetro.library.mvvmbase.widget.scrollbiew;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that can be dragged up to 80dp past its top and bottom and springs back on release.
 */
public class OverScrollView extends ScrollView {

    private final int maxOverScroll;

    public OverScrollView(Context context) {
        this(context, null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Limit in px: 240 at density 3.
        maxOverScroll = (int) (80 * getResources().getDisplayMetrics().density);
        // ALWAYS keeps the limit even when the content fits; the other modes can reduce it to
        // zero.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Only touch input gets the larger vertical limit; flings keep the passed value, and the
        // horizontal limit is unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, isTouchEvent ? maxOverScroll : maxOverScrollY, isTouchEvent);
    }
}
