// Plain stand-in for the Umeng analytics SDK (com.umeng.commonsdk / com.umeng.analytics): every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }

    public enum EScenarioType {
        E_UM_NORMAL
    }
}
