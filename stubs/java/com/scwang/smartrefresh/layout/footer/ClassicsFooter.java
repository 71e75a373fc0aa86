// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.footer.ClassicsFooter): a
// text line shown by SmartRefreshLayout while it loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    /** The footer hides as soon as loading finishes, so the delay is not used. */
    public ClassicsFooter setFinishDuration(int delay) {
        return this;
    }
}
