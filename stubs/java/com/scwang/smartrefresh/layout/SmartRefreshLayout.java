// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// FrameLayout around one content view. Pulling down at the content's top (or autoRefresh) starts a
// refresh, pulling up at its bottom (or autoLoadMore) starts a load-more; each fires its listener once
// and shows the header/footer from the default creators until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private View header;
    private View footer;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header == null && sHeaderCreator != null) {
            header = (View) sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            // Calls onRefresh at once, inside autoRefresh, whereas the real SmartRefreshLayout
            // first animates the header open and only then reports the refresh.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading) {
            return false;
        }
        loading = true;
        if (footer == null && sFooterCreator != null) {
            footer = (View) sFooterCreator.createRefreshFooter(getContext(), this);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        if (header != null) {
            // Hides the header as soon as finishRefresh is called, unlike the real layout, which
            // shows the finished state for a short while before collapsing.
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Watches every touch (the content may forbid interception once it scrolls): a drag of 60dp
     * down while the content cannot scroll up refreshes, 60dp up while it cannot scroll down loads
     * more.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && content != null) {
            float dy = ev.getY() - downY;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (dy > threshold && !content.canScrollVertically(-1)) {
                pulled = true;
                autoRefresh();
            } else if (dy < -threshold && !content.canScrollVertically(1)) {
                pulled = true;
                autoLoadMore();
            }
        }
        // Only watches the drag to trigger refresh or load-more; the content never follows the
        // finger, unlike the real layout, which moves it with the pull.
        return super.dispatchTouchEvent(ev);
    }
}
