package cn.garnetro.library.mvvmbase.component.base;

import android.app.Application;

import cn.garnetro.library.mvvmbase.BuildConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Starts the base library's SDKs: the router that every page and RouterManager use, and the
 * Logger output. LitePal needs no call here; BaseApplication extends LitePalApplication.
 */
public class BaseModuleInit implements IModuleInit {
    @Override
    public boolean initModule(Application application) {
        if (BuildConfig.DEBUG) {
            // Both must come before init.
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
        // Cleared first so a second start in the same process does not print every line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        return false;
    }

    @Override
    public boolean initModuleLazily(Application application) {
        return false;
    }
}
