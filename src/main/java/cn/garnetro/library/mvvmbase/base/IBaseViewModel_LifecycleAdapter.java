/*
 * Forwards lifecycle events from a LifecycleOwner to the matching methods of an IBaseViewModel.
 * Each callMethods call invokes at most one method: onAny when the onAny flag is set, otherwise
 * the one method named after the event. Events with no branch here, such as ON_ANY itself, do
 * nothing.
 */
package cn.garnetro.library.mvvmbase.base;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class IBaseViewModel_LifecycleAdapter implements GeneratedAdapter {
    /**
     * Receives every dispatched call and is fixed at construction.
     */
    final IBaseViewModel viewModel;

    IBaseViewModel_LifecycleAdapter(IBaseViewModel receiver) {
        this.viewModel = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, every matched method is called directly; with one, a method runs only if
        // the logger approves its name.
        boolean hasLogger = logger != null;
        // Returning here keeps an onAny pass from also running an event-specific method in the
        // same call.
        if (onAny) {
            if (!hasLogger || logger.approveCall("onAny", 4)) {
                this.viewModel.onAny(owner, event);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.viewModel.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.viewModel.onDestroy();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.viewModel.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 1)) {
                this.viewModel.onStop();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.viewModel.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.viewModel.onPause();
            }
            return;
        }
    }
}
