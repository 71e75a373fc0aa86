package cn.garnetro.library.mvvmbase.utils;

import com.tbruyelle.rxpermissions.RxPermissions;

import cn.garnetro.library.mvvmbase.config.AppManager;
import rx.Observable;

public class RxPermissionUtils {

    /**
     * Requests the permissions from the current (top) activity. Emits true only if all are granted.
     */
    public static Observable<Boolean> requestPermissions(String... permissions) {
        return new RxPermissions(AppManager.INSTANCE.currentActivity()).request(permissions);
    }
}
