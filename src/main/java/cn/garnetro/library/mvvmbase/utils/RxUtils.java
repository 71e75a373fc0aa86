package cn.garnetro.library.mvvmbase.utils;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Unsubscribes when the provider's lifecycle ends (its matching stop event).
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> bindToLifecycle(LifecycleProvider lifecycle) {
        return lifecycle.bindToLifecycle();
    }

    /**
     * The context must be a LifecycleProvider, such as an RxAppCompatActivity.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(Context context) {
        return bindToLifecycle((LifecycleProvider) context);
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> schedulersTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
