// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
