/*
 * Rejects GIFs in the Matisse picker that are smaller than the set pixel size or larger than the
 * byte limit, reading only the image header to get the dimensions.
 */
package cn.garnetro.library.mvvmbase.image;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

/**
 * Picker filter: a GIF must be at least minWidth x minHeight pixels and at most maxSize bytes.
 */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        // needFiltering checks items against this set, so non-GIF items pass through unchecked.
        return Collections.singleton(MimeType.GIF);
    }

    /**
     * Returns why the item cannot be picked, or null when it can.
     */
    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight are filled without loading the
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return new IncapableCause(IncapableCause.DIALOG, "无法读取该GIF图片");
        }
        // A header that cannot be decoded leaves outWidth at -1, so it fails here too. For
        // example, with limits 256x256 and 5242880 bytes, a 300x200 GIF is rejected on height.
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            return new IncapableCause(IncapableCause.DIALOG,
                    "GIF图片需不小于" + minWidth + "x" + minHeight + "像素且不超过" + maxSize / (K * K) + "M");
        }
        return null;
    }
}
