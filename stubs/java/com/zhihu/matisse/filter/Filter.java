// Stand-in for Matisse 0.5 (com.zhihu.matisse.filter.Filter): the base of selection filters such as
// the app's GifSizeFilter. The platform picker used by this stand-in does not run filters.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    /** Returns why the item cannot be selected, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** True when the item's MIME type is one this filter constrains. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
