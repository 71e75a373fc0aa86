package cn.garnetro.library.mvvmbase.bus.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

/**
 * Represents a message to be shown in a Snackbar. This uses SingeLiveEvent so every message will
 * be handled only once, even if there is configuration changes (ex: rotations)
 */
public class SnackbarMessage extends SingleLiveEvent<Integer> {

    public interface SnackbarObserver {
        void showMessage(@StringRes int message);
    }

    /**
     * Inherits single delivery, so each message id is shown once even across rotations.
     */
    public void observeSnackbar(LifecycleOwner owner, SnackbarObserver observer) {
        super.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                showSnackbar(integer);
            }

            public void showSnackbar(@Nullable Integer integer) {
                // Null values, such as those from clearValue, are dropped without notifying the
                // observer.
                if (integer == null) {
                    // 如果未使用非null值调用setValue，则为null
                    return;
                }
                observer.showMessage(integer);
            }
        });
    }
}
