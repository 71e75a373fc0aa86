/*
 * Turns connectivity broadcasts into an Observable of booleans, true when the active network is
 * connected. Each subscription to the created source registers its own receiver, emits on every
 * CONNECTIVITY_ACTION broadcast, and unregisters on unsubscribe, running the unregister on the
 * main thread. observeNetwork adds share, so concurrent subscribers use one receiver, registered
 * on the first subscribe and removed when the last one unsubscribes.
 */
package cn.garnetro.library.mvvmbase.bus.rx.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * 监听网络连接状态变化，发射当前是否已连接网络
 */
public class BroadcastObservable implements Observable.OnSubscribe<Boolean> {

    private final Context context;

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        subscribeNetworkChanges(subscriber);
    }

    public static Observable<Boolean> observeNetwork(Context context) {
        return Observable.create(new BroadcastObservable(context)).share();
    }

    public BroadcastObservable(Context context) {
        this.context = context;
    }

    public void subscribeNetworkChanges(final Subscriber<? super Boolean> subscriber) {

        final BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the active network again on each broadcast instead of reading the intent;
                // equal values in a row are all emitted.
                subscriber.onNext(isNetworkConnected());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // 取消订阅时，取消注册广播
        subscriber.add(createSubscription(() -> unregister(receiver)));
    }

    /**
     * 取消注册广播
     */
    private void unregister(BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /**
     * 检测网络状况
     */
    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null active network gives false rather than an error.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private static Subscription createSubscription(final Action0 action) {
        return Subscriptions.create(() -> runOnMainThread(action));
    }

    /**
     * 主线程中执行
     */
    private static void runOnMainThread(final Action0 action) {
        // Already on the main thread, the action runs at once. Otherwise a main-thread worker runs
        // it and is then released.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.call();
        } else {
            final Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
            worker.schedule(() -> runAndRelease(action, worker));
        }
    }

    /**
     * 执行完成后，释放Worker
     */
    private static void runAndRelease(final Action0 action, final Scheduler.Worker worker) {
        // Unsubscribing the worker after the action frees it; without this, each unsubscribe off
        // the main thread would leave a worker behind.
        action.call();
        worker.unsubscribe();
    }
}
