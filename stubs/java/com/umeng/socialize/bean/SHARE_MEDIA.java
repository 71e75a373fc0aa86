// Plain stand-in for the Umeng share/sign-in SDK (com.umeng.socialize): no platform apps; it only lets the app code run.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
