package com.norlaro.shiwu.robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric gives every test a new Application, but ARouter keeps its state in static fields,
 * so its init in the next test's Application.onCreate() would be skipped and ARouter would keep
 * the first test's Application as its context. Before each test's application is created, put
 * ARouter 1.5.x back to "never initialised" (registered through META-INF/services).
 *
 * <p>The app's RxBus is a static singleton too: it is dropped, so pages left open by an earlier
 * test (Robolectric never destroys them) no longer hear this test's events.
 *
 * <p>It also hands ARouter an executor that runs each task at once on the calling thread, so
 * interceptor init happens inside ARouter.init() and navigation() through interceptors finishes
 * (activity started) before it returns, on Robolectric's main thread: no polling, no flakiness.
 * Caveat: an interceptor that calls back later (not inside process()) would block navigation()
 * for the postcard's timeout.
 *
 * <p>Likewise ThirdLibConfig's location client (made once, on the first test's Application) and its
 * "alert showing" flag go back to their process-start values.
 *
 * <p>ViewModelProviders' AndroidViewModelFactory keeps the first Application it saw in a static
 * too (every later view model's getApplication() would be the first test's): it is dropped here, and
 * so is Glide's (its memory cache would answer a URL the stand-in server now gives another image).
 */
public final class ARouterResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ClassLoader loader = ARouterResetPlugin.class.getClassLoader();
        Class<?> aRouter = find(loader, "com.alibaba.android.arouter.launcher.ARouter");
        if (aRouter == null) {
            return; // ARouter not on the class path
        }
        setStatic(aRouter, "hasInit", false);
        setStatic(find(loader, "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        callStatic(find(loader, "com.alibaba.android.arouter.core.Warehouse"), "clear");
        setStatic(find(loader, "com.alibaba.android.arouter.core.InterceptorServiceImpl"), "interceptorHasInit", false);
        callStatic(aRouter, "setExecutor", ThreadPoolExecutor.class, new SameThreadExecutor());
        Class<?> thirdLib = find(loader, "cn.garnetro.thirdlib.config.ThirdLibConfig");
        setStatic(thirdLib, "locationUtils", null);
        setStatic(thirdLib, "alertShowing", false);
        setStatic(find(loader, "android.arch.lifecycle.ViewModelProvider$AndroidViewModelFactory"), "sInstance", null);
        callStatic(find(loader, "com.bumptech.glide.Glide"), "tearDown");
        setStatic(find(loader, "cn.garnetro.library.mvvmbase.bus.rx.RxBus"), "instance", null);
    }

    /** A ThreadPoolExecutor (ARouter's setExecutor wants one) that never starts a thread. */
    static final class SameThreadExecutor extends ThreadPoolExecutor {
        SameThreadExecutor() {
            super(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    private static Class<?> find(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void setStatic(Class<?> type, String field, Object value) {
        if (type == null) {
            return;
        }
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + type.getName() + "." + field, e);
        }
    }

    private static void callStatic(Class<?> type, String method) {
        callStatic(type, method, null, null);
    }

    private static void callStatic(Class<?> type, String method, Class<?> argType, Object arg) {
        if (type == null) {
            return;
        }
        try {
            Method m = argType == null ? type.getDeclaredMethod(method) : type.getDeclaredMethod(method, argType);
            m.setAccessible(true);
            if (argType == null) {
                m.invoke(null);
            } else {
                m.invoke(null, arg);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot call " + type.getName() + "." + method, e);
        }
    }
}
