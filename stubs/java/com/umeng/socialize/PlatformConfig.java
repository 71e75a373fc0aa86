// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
