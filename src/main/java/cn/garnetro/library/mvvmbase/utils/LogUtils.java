/*
 * Thin wrappers over android.util.Log at three levels.
 */
package cn.garnetro.library.mvvmbase.utils;

import android.util.Log;

/**
 * Debug, warning and error logging under one tag.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
