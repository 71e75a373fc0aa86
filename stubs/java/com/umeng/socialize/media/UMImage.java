// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public CompressStyle compressStyle;
    private final File file;
    private UMImage thumb;

    public UMImage(Context context, File file) {
        this.file = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public enum CompressStyle {
        QUALITY
    }
}
