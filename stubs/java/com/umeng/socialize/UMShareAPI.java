// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
// No platform app is installed unless a test says so. getPlatformInfo reports onStart, then onComplete with the
// user map given to setTestUserInfo, or onCancel when there is none; both later on the main looper.
// Test hooks: UMShareAPI.setTestInstalled(SHARE_MEDIA, boolean), UMShareAPI.setTestUserInfo(Map).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    /** The action code the SDK passes for a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);
    private static Map<String, String> testUserInfo;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Test hook: whether the platform's app counts as installed (default: not installed). */
    public static void setTestInstalled(SHARE_MEDIA platform, boolean isInstalled) {
        if (isInstalled) {
            installed.add(platform);
        } else {
            installed.remove(platform);
        }
    }

    /** Test hook: the user map every platform answers with (null: the user cancels). */
    public static void setTestUserInfo(Map<String, String> userInfo) {
        testUserInfo = userInfo;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed.contains(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> userInfo = testUserInfo;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (userInfo != null) {
                listener.onComplete(platform, ACTION_GET_PROFILE, userInfo);
            } else {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
