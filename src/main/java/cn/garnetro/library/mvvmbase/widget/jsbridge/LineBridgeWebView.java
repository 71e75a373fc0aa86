package cn.garnetro.library.mvvmbase.widget.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView (JavaScript on, links open inside it) with a thin loading bar along its top that
 * hides when the page has loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LineBridgeWebView extends WebView {

    private final ProgressBar progressBar;
    private final int progressBarHeight;
    private boolean scroll = true;

    public LineBridgeWebView(Context context) {
        this(context, null);
    }

    public LineBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBarHeight = (int) (3 * getResources().getDisplayMetrics().density);
        setProgressBarYOffset(0);
        addView(progressBar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    /**
     * Moves the loading bar down by y px, e.g. below a title bar that covers the page.
     */
    @SuppressWarnings("deprecation")
    public void setProgressBarYOffset(int y) {
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressBarHeight, 0, y));
    }

    /**
     * Whether the page may be scrolled by dragging.
     */
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scroll && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
