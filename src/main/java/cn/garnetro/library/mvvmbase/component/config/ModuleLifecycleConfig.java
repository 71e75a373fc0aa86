package cn.garnetro.library.mvvmbase.component.config;

import android.app.Application;

import cn.garnetro.library.mvvmbase.component.base.IModuleInit;

/**
 * Runs the IModuleInit of each module named in ModuleLifecycleReflect, in that order. A module
 * whose class is not in the app is skipped.
 */
public class ModuleLifecycleConfig {
    private static final ModuleLifecycleConfig instance = new ModuleLifecycleConfig();

    public static ModuleLifecycleConfig getInstance() {
        return instance;
    }

    private ModuleLifecycleConfig() {
    }

    public void initModuleAhead(Application application) {
        for (String className : ModuleLifecycleReflect.moduleInitClasses) {
            IModuleInit init = loadModuleInit(className);
            if (init != null) {
                init.initModule(application);
            }
        }
    }

    public void initModuleLow(Application application) {
        for (String className : ModuleLifecycleReflect.moduleInitClasses) {
            IModuleInit init = loadModuleInit(className);
            if (init != null) {
                init.initModuleLazily(application);
            }
        }
    }

    /**
     * Returns null when the class is absent; any other failure is thrown.
     */
    private static IModuleInit loadModuleInit(String className) {
        try {
            return (IModuleInit) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
