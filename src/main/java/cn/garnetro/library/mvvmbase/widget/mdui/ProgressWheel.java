/*
 * Draws a 270° arc whose start angle is taken from the uptime clock on each draw and asks for
 * another frame while visible, so the arc keeps turning without an animator. The arc sits centred
 * in the largest square inside the padding.
 */
package cn.garnetro.library.mvvmbase.widget.mdui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import cn.garnetro.library.mvvmbase.R;

/**
 * A material-style spinning arc. It redraws itself while it is shown.
 */
public class ProgressWheel extends View {

    /**
     * One full turn every second.
     */
    private static final long TURN_MILLIS = 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.base_colorPrimaryDark));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width is inset so the stroke stays inside the square.
        float inset = paint.getStrokeWidth() / 2;
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        // At uptime 12250 ms: 250 of 1000 gives a start of 90°.
        float start = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS;
        canvas.drawArc(bounds, start, 270f, false, paint);
        // Only a visible wheel schedules the next frame, so a hidden one stops redrawing.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
