package cn.garnetro.library.mvvmbase.base;

import android.app.Application;

import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;

/**
 *
 * @ProjectName: MVVMBase
 * @Package: cn.garnetro.library.mvvmbase.base
 * @Description: 管理Model的生命周期
 */
public class BaseModel implements IBaseModel {

    /**
     * Subclasses must keep a public constructor taking Application, because
     * BaseViewModel.initModel finds it by reflection. Each model takes the RetrofitClient and
     * LitePalManager singletons.
     */
    protected Application application;
    protected RetrofitClient retrofitClient;
    protected LitePalManager litePalManager;
    public BaseModel(Application application) {
        this.application = application;
        retrofitClient = RetrofitClient.getInstance(application);
        litePalManager = LitePalManager.getInstance();
    }

    @Override
    public void onCleared() {

    }

    /**
     * Hook for subclasses to free what they hold; does nothing here.
     */
    public void release() {

    }
}
