/*
 * Declares the callbacks a view model gets once it is added as an observer of a LifecycleOwner,
 * each tied to one event by its annotation, plus the RxBus register and unregister calls.
 */
package cn.garnetro.library.mvvmbase.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle callbacks of a view model. The events reach it through IBaseViewModel_LifecycleAdapter.
 */
public interface IBaseViewModel extends LifecycleObserver {

    /**
     * ON_ANY matches every event, so onAny runs for each one, alongside that event's own callback,
     * and receives the owner and the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    /**
     * 注册RxBus
     */
    void registerRxBus();

    /**
     * 移除RxBus
     */
    void unregisterRxBus();
}
