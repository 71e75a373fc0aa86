package cn.garnetro.library.mvvmbase.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.garnetro.library.mvvmbase.base.BaseApplication;

/**
 * String values in the application's default shared preferences.
 */
public class SpUtils {

    private static SharedPreferences getSp() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    /**
     * Returns "" when the key is missing.
     */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }
}
