/*
 * Handler for retryWhen. Each upstream error starts a timer of delayMillis, and the timer's tick
 * makes retryWhen resubscribe; once the count passes maxRetries, the error is passed on instead.
 * The count lives in the instance and is never reset, so chains that share one instance share one
 * budget.
 */
package cn.garnetro.library.mvvmbase.bus.rx.retry;

import cn.garnetro.library.mvvmbase.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 网络请求自动重试
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries;
    private int retryCount;
    private int delayMillis;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable
                .flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // 未超过最大重试次数时，延迟后重试
                        if (++retryCount <= maxRetries) {
                            LogUtils.warn("get error, it will try after " + delayMillis + " millisecond, retry count " + retryCount);
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }
                        // 重试次数用完，发射异常
                        return Observable.error(throwable);
                    }
                });
    }
}
