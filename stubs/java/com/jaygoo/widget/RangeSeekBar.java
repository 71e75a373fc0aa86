// Stand-in for RangeSeekBar 3.x (com.jaygoo.widget.RangeSeekBar), single-thumb mode: a track with one
// thumb over [rsb_min, rsb_max] (XML attributes, default 0..100). Dragging reports
// onStartTrackingTouch, onRangeChanged(value, max, true) per move, onStopTrackingTouch;
// setValue moves the thumb without reporting.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /** Set by VerticalRangeSeekBar: the track runs bottom (min) to top (max). */
    boolean vertical;
    private float min = 0;
    private float max = 100;
    private float value;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are matched by bare name and read as raw values, so unlike the library, which
        // reads them through its styleable attributes, a style, theme or resource reference does
        // not set rsb_min or rsb_max here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeName(i).equals("rsb_min")) {
                min = attrs.getAttributeFloatValue(i, min);
            } else if (attrs.getAttributeName(i).equals("rsb_max")) {
                max = attrs.getAttributeFloatValue(i, max);
            }
        }
        value = min;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    private float radius() {
        return 8 * getResources().getDisplayMetrics().density;
    }

    /** Length of the track between the two thumb-radius margins. */
    private float trackLength() {
        return Math.max(1, (vertical ? getHeight() : getWidth()) - 2 * radius());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float pos = r + (value - min) / (max - min) * trackLength();
        float cross = (vertical ? getWidth() : getHeight()) / 2f;
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        // Only a grey track and a white thumb are drawn, while the library also colours the
        // progress part of the track.
        paint.setStyle(Paint.Style.FILL);
        if (vertical) {
            canvas.drawLine(cross, r, cross, getHeight() - r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cross, getHeight() - pos, r, paint);
        } else {
            canvas.drawLine(r, cross, getWidth() - r, cross, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(pos, cross, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                // fall through: the thumb jumps to the touch point
            case MotionEvent.ACTION_MOVE:
                float along = vertical ? getHeight() - event.getY() : event.getX();
                setValue(min + (along - radius()) / trackLength() * (max - min));
                if (listener != null) {
                    listener.onRangeChanged(this, value, max, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
