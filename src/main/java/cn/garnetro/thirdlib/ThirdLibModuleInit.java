/*
 * Hooks this module into application start-up: initModule starts the third-party SDKs through
 * ThirdLibConfig straight away, and both hooks return false.
 */
package cn.garnetro.thirdlib;

import android.app.Application;

import cn.garnetro.library.mvvmbase.component.base.IModuleInit;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

public class ThirdLibModuleInit implements IModuleInit {
    @Override
    public boolean initModule(Application application) {
        ThirdLibConfig.initSdks(application);
        return false;
    }

    @Override
    public boolean initModuleLazily(Application application) {
        return false;
    }
}
