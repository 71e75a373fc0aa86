package cn.garnetro.library.mvvmbase.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the created activities, kept by AppActivityLifecycle. The current one is the last
 * created that is not yet destroyed.
 */
public enum AppManager {
    INSTANCE;

    private final List<Activity> activities = new ArrayList<>();

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Null when no activity exists.
     */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
