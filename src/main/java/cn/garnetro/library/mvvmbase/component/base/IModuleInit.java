package cn.garnetro.library.mvvmbase.component.base;

import android.app.Application;

/**
 * Start-up hook of one module, found by name through ModuleLifecycleReflect.
 */
public interface IModuleInit {
    /**
     * Runs early in Application.onCreate.
     */
    boolean initModule(Application application);

    /**
     * Runs at the end of Application.onCreate.
     */
    boolean initModuleLazily(Application application);
}
