/*
 * Wraps MutableLiveData so each setValue is delivered at most once: setValue raises a shared
 * pending flag, and each wrapped observer passes the value on only if it clears that flag first.
 * With several observers only the first to run sees the value. A value LiveData re-delivers to a
 * new observer is dropped, because the flag is already false.
 */
package cn.garnetro.library.mvvmbase.bus.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Make live data send event only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        if (hasActiveObservers()) {
            LogUtils.warn("Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // compareAndSet checks and clears in one step, so one setValue reaches one
                // observer; the null sent by clearValue also raises the flag and is passed on.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Emits a null value.
     */
    @MainThread
    public void clearValue() {
        setValue(null);
    }
}
