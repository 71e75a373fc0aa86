/*
 * AndroidViewModel base that holds an optional model, the lifecycle provider of its view and a set
 * of one-shot UI events. The view calls setLifecycleProvider and creates the events through
 * getUiChangeLiveData and its getters when it starts observing. Command methods such as
 * showMessage, finishPage and showProgress then write to those events, and the Activity and
 * Fragment bases turn them into dialogs, progress and navigation. The IBaseViewModel callbacks do
 * nothing here and are left for subclasses.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.utils.LogUtils;

import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 主要用于ViewModel的生命周期监听
 */

@SuppressWarnings("unchecked")
public class BaseViewModel<M extends IBaseModel> extends AndroidViewModel
        implements IBaseViewModel {

    /**
     * Null until initModel succeeds; onCleared clears it and sets it back to null.
     */
    protected M model;

    private UIChangeLiveData uiChangeLiveData;

    private LifecycleProvider lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 初始化Module
     */
    protected void initModel() {
        Type type = getClass().getGenericSuperclass();
        // Index 0 of the direct superclass: LoginViewModel extends BaseViewModel<LoginModel>
        // yields LoginModel, and a superclass without type arguments yields BaseModel.
        Class<M> modelClass = (Class<M>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : BaseModel.class);
        try {
            // The model class needs a public constructor taking Application; any failure is logged
            // as a warning and model stays null.
            model = modelClass.getConstructor(Application.class).newInstance(getApplication());
        } catch (Exception e) {
            LogUtils.warn(e.getMessage());
        }
    }

    public void setLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    public UIChangeLiveData getUiChangeLiveData() {
        // Created on first request and kept, so every observer and command share one instance.
        if (uiChangeLiveData == null) {
            uiChangeLiveData = new UIChangeLiveData();
        }
        return uiChangeLiveData;
    }

    public void showLoading(){
        showMessage("请稍后");
    }

    public void showMessage(String message){
        // Reads the field directly, so getUiChangeLiveData and getShowDialogEvent must have run
        // first, as the view bases' observeLiveData does; postValue also accepts calls off the
        // main thread.
        uiChangeLiveData.showDialogEvent.postValue(message);
    }

    public void dismissLoading(){
        // Uses clearValue on the event, with the same precondition as showMessage that the view
        // has already created it.
        uiChangeLiveData.dismissDialogEvent.clearValue();
    }

    public void finishPage(){
        uiChangeLiveData.finishEvent.clearValue();
    }

    public void backPressed(){ uiChangeLiveData.backPressedEvent.clearValue();}

    public void showProgress() {
        uiChangeLiveData.showProgressEvent.clearValue();
    }

    public void hideProgress() {
        uiChangeLiveData.hideProgressEvent.clearValue();
    }



    @Override
    public void onDestroy() {
    }

    /**
     * Clears and drops the model, so a repeated call does nothing. The view model outlives its
     * owner across a configuration change, so this runs when the view model ends, not the owner.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        //在ViewModel销毁的时候将Model的生命周期也一同结束
        if (model != null) {
            model.onCleared();
            model = null;
        }
    }

    /**
     * 注册RxBus
     */
    @Override
    public void registerRxBus() {

    }

    /**
     * 移除RxBus
     */
    @Override
    public void unregisterRxBus() {

    }

    /**
     * 监听其他添加监听的方法
     */
    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Container of six events, each created on its first getter call; the view bases call every
     * getter in observeLiveData.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {
        private SingleLiveEvent<String> showDialogEvent;
        private SingleLiveEvent<Void> dismissDialogEvent;
        private SingleLiveEvent<Void> finishEvent;
        private SingleLiveEvent<Void> backPressedEvent;
        private SingleLiveEvent<Void> showProgressEvent;
        private SingleLiveEvent<Void> hideProgressEvent;


        public SingleLiveEvent<String> getShowDialogEvent() {
            // Storing the result keeps the first created event, so later getter calls and the
            // command methods use the instance the observer is attached to.
            return showDialogEvent = getOrCreateEvent(showDialogEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = getOrCreateEvent(dismissDialogEvent);
        }

        public SingleLiveEvent<Void> getFinishEvent() {
            return finishEvent = getOrCreateEvent(finishEvent);
        }

        public SingleLiveEvent<Void> getBackPressedEvent() {
            return backPressedEvent = getOrCreateEvent(backPressedEvent);
        }

        public SingleLiveEvent<Void> getShowProgressEvent() {
            return showProgressEvent = getOrCreateEvent(showProgressEvent);
        }

        public SingleLiveEvent<Void> getHideProgressEvent() {
            return hideProgressEvent = getOrCreateEvent(hideProgressEvent);
        }

        private SingleLiveEvent getOrCreateEvent(SingleLiveEvent event){
            if (event == null){
                return new SingleLiveEvent<>();
            }
            return event;
        }

        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }
    }

}
