package cn.garnetro.library.mvvmbase.bus.rx.retry;

import android.content.Context;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;

public class RxRetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int timeoutIncrement;
    private final int maxTimeout;
    private final TimeUnit timeUnit;
    private int currentTimeout;
    private final Observable<Boolean> networkObservable;

    /**
     * @param context captured so we can register a broadcast receiver
     * @param timeoutIncrement an amount of time to increase the timeout with each TimeoutException
     * @param maxTimeout the max amount of time that the timeout will be set to
     * @param timeUnit used for Observable timeout calls
     */
    public RxRetryFunc(Context context, int timeoutIncrement, int maxTimeout, TimeUnit timeUnit) {
        this.timeoutIncrement = timeoutIncrement;
        this.maxTimeout = maxTimeout;
        this.timeUnit = timeUnit;
        this.currentTimeout = timeoutIncrement;
        networkObservable = createNetworkObservable(context);
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        // Only UnknownHostException waits for the network; any other error ends the retries at
        // once.
        return attempts
                .flatMap(this::retryOnUnknownHost)
                .compose(retryTransformer());
    }

    private Observable<Boolean> retryOnUnknownHost(final Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            // 未知主机（设备未联网）时，等待网络连接后再重试
            return networkObservable;
        }
        // 其他错误不重试，直接向下传递
        return Observable.error(throwable);
    }

    private Observable.Transformer<Boolean, Boolean> retryTransformer() {
        return attempts -> withTimeout(attempts);
    }

    /**
     * timeout errors the retry stream when no item arrives within currentTimeout, ending the
     * request. The value is read when call builds the chain, so a raised timeout applies from the
     * next call.
     */
    private Observable<Boolean> withTimeout(Observable<Boolean> networkStateObservable) {
        return networkStateObservable
                .timeout(currentTimeout, timeUnit)
                .doOnError(this::increaseTimeout);
    }

    private void increaseTimeout(final Throwable throwable) {
        // Only a TimeoutException grows the wait; other errors leave currentTimeout unchanged.
        if (throwable instanceof TimeoutException) {
            // if the request timed out, add to the current timeout so next attempt phase waits longer
            currentTimeout = Math.min(timeoutIncrement + currentTimeout, maxTimeout);
        }
    }

    private Observable<Boolean> createNetworkObservable(Context context) {
        return BroadcastObservable.observeNetwork(context)
                .distinctUntilChanged()
                // 只有网络已连接（true）时才进入下游
                .filter(aBoolean -> identity(aBoolean));
    }

    private static Boolean identity(Boolean aBoolean) {
        return aBoolean;
    }
}
