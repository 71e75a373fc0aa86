/*
 * Ties a screen to RecObjDataModel with no state or commands beyond BaseViewModel; its constructor
 * only adds an initModel() call.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;

import com.norlaro.shiwu.model.RecObjDataModel;

public class FootListViewModel extends BaseViewModel<RecObjDataModel> {

    public FootListViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

}
