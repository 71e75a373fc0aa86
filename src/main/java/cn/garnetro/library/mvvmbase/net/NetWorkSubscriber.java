package cn.garnetro.library.mvvmbase.net;

import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for requests: each item goes to onResult, which by default hands it to onSuccess, so
 * a caller overrides either one. A failure shows a toast; overrides of onError call super to keep
 * it.
 */
public abstract class NetWorkSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(Constants.networkUnstableMessage);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }
}
