// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
// share() reports onStart, then the outcome given to setTestOutcome (default RESULT), later on the main looper.
// Test hook: ShareAction.setTestOutcome(ShareAction.Outcome).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private static Outcome testOutcome = Outcome.RESULT;

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private UMImage media;

    public ShareAction(Activity activity) {
    }

    /** Test hook: how every later share ends (null: RESULT). */
    public static void setTestOutcome(Outcome outcome) {
        testOutcome = outcome != null ? outcome : Outcome.RESULT;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = this.platform;
        final UMShareListener listener = callback;
        final Outcome outcome = testOutcome;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (outcome == Outcome.CANCEL) {
                listener.onCancel(platform);
            } else if (outcome == Outcome.ERROR) {
                listener.onError(platform, new Throwable("share failed"));
            } else {
                listener.onResult(platform);
            }
        });
    }

    public enum Outcome {
        RESULT, CANCEL, ERROR
    }
}
