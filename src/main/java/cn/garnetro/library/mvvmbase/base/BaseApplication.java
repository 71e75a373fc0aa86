/*
 * Application that installs one AppActivityLifecycle at startup and exposes its count of started
 * activities statically, so any code can ask whether the app is in the background.
 */
package cn.garnetro.library.mvvmbase.base;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    /**
     * Set only in onCreate, so the static getters must not run before it.
     */
    private static AppActivityLifecycle activityLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycle();
    }

    /**
     * 注册ActivityLifecycle的监听
     */
    private void registerActivityLifecycle() {
        activityLifecycle = new AppActivityLifecycle();
        registerActivityLifecycleCallbacks(activityLifecycle);
    }

    /**
     * 判断App是否在后台
     */
    public static boolean isAppInBackground() {
        return activityLifecycle.getActivityCount() == 0;
    }

    public static int getActivityCount() {
        return activityLifecycle.getActivityCount();
    }
}
