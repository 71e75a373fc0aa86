// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.header.ClassicsHeader): a
// text line with an arrow icon, shown by SmartRefreshLayout while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }

    public ClassicsHeader setArrowResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** This header shows no last-update time, so there is nothing to switch. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }

    /** The header hides as soon as refreshing finishes, so the delay is not used. */
    public ClassicsHeader setFinishDuration(int delay) {
        return this;
    }
}
