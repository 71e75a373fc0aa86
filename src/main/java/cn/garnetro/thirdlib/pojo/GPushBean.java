package cn.garnetro.thirdlib.pojo;

/**
 * One received pass-through message, as kept by GpushIntentService.
 */
public class GPushBean {
    public boolean isNotification;
    public String payload;
}
