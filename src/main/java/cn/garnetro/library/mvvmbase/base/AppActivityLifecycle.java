/*
 * Tracks every Activity of the application: created ones are added to AppManager and destroyed
 * ones are removed. A counter of started but not yet stopped activities detects when the app
 * leaves the foreground, and at that point APP_IN_BACKGROUND is posted on the RxBus.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.config.AppManager;

/**
 *
 * @ProjectName: MVVMBase
 * @Package: cn.garnetro.library.mvvmbase.base
 * @Description: 监听应用程序所有Activity的生命周期
 */
public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {


    /**
     * Started minus stopped. When A opens B, B starts (2) before A stops (1), so switching between
     * activities never reaches 0.
     */
    private int activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.INSTANCE.addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
        // Reaches zero only when the last visible Activity stops, and that stopped Activity
        // travels with the message.
        if (activityCount == 0) {
            // 应用进入后台
            RxBus.getInstance().postMessage(RxCodeConstants.APP_IN_BACKGROUND, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.INSTANCE.removeActivity(activity);
    }

    public int getActivityCount() {
        return activityCount;
    }
}
