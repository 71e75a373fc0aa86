package cn.garnetro.userinfo.config;

/**
 * Called by UserInfoStatusConfig after the stored session is confirmed (checkLogin) or cleared
 * (logout, on the io thread).
 */
public interface LoginStatusCallBack {
    void onStatusChanged();
}
