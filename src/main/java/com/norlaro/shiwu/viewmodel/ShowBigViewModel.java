/*
 * Holds no state or commands: it only hands the application to a raw BaseViewModel and, unlike the
 * other view models here, never calls initModel.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;

public class ShowBigViewModel extends BaseViewModel {

    public ShowBigViewModel(@NonNull Application application) {
        super(application);
    }
}
