/*
 * Shows a banner inflated from a layout, filled through chained setters, as a full-width
 * top-gravity child of the activity window's decor view. show attaches it, calls the show listener
 * and posts a delayed hide on a main-looper handler; a tap calls the click listener and then hide.
 * hide treats an attached view as shown, cancels the pending timer, detaches the view and calls
 * the hide listener.
 */
package cn.garnetro.library.mvvmbase.widget.topAlert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

/**
 * A banner with a title and a text, added on top of the activity's decor view. It hides itself
 * after the duration, or when tapped (after the click listener ran).
 */
public class TopAlerter {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    private final Activity activity;
    private final View view;
    /**
     * Private to this instance, so hide may clear all its messages without affecting other
     * banners; the main looper makes the timed hide run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 3000L;
    private View.OnClickListener clickListener;
    private OnShowListener onShowListener;
    private OnHideListener onHideListener;

    private TopAlerter(Activity activity) {
        this.activity = activity;
        view = View.inflate(activity, R.layout.base_layout_top_alerter, null);
        // Keeps the text below the status bar.
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, which leaves the inflated
        // padding unchanged.
        if (statusBarId > 0) {
            view.setPadding(view.getPaddingLeft(),
                    view.getPaddingTop() + activity.getResources().getDimensionPixelSize(statusBarId),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
        // The listener field is read at tap time, so a click listener set after create still
        // applies.
        view.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            hide();
        });
    }

    public static TopAlerter create(Activity activity) {
        return new TopAlerter(activity);
    }

    public TopAlerter setTitle(String title) {
        ((TextView) view.findViewById(R.id.base_alerter_title)).setText(title);
        return this;
    }

    public TopAlerter setText(String text) {
        ((TextView) view.findViewById(R.id.base_alerter_text)).setText(text);
        return this;
    }

    /**
     * Time in ms until the banner hides itself.
     */
    public TopAlerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public TopAlerter setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public TopAlerter setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public TopAlerter setOnHideListener(OnHideListener listener) {
        this.onHideListener = listener;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (onShowListener != null) {
            onShowListener.onShow();
        }
        // duration is read here, so calling setDuration after show does not move this timer.
        handler.postDelayed(this::hide, duration);
    }

    /**
     * Removes the banner once; later calls do nothing.
     */
    private void hide() {
        // A null parent covers both never shown and already hidden, so the timer firing after a
        // tap-hide does nothing.
        if (view.getParent() == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        ((ViewGroup) view.getParent()).removeView(view);
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }
}
