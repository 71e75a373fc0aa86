/*
 * Drives the detail page for one recognized object. bindDetail fills the observable fields from a
 * result bean and stores the bean and objectId. baikeCommand, toggleFavorite and deleteRecord all
 * read those stored values, so bindDetail must run before them. The commands open the large image,
 * the user info page or an encyclopedia web page, or close the page. dismissEvent and
 * favoriteChangedEvent are the view's signals for dismissing and for a changed favorite.
 * registerRxBus listens for app events that close the page and user-info events that refresh the
 * shown user, and unregisterRxBus removes both subscriptions.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.orhanobut.logger.Logger;

import rx.Subscription;

/**
 * 识物
 */
public class RecObjDetailViewModel extends BaseViewModel<RecObjDataModel> {

    public RecObjDetailViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    private Subscription busSubscription;
    private Subscription userInfoSubscription;

    public ObservableField<String> headerText = new ObservableField();

    public ObservableField<String> subHeaderText = new ObservableField();

    public ObservableField<String> imageUrl = new ObservableField();

    public ObservableField<String> name = new ObservableField();

    public ObservableField<String> description = new ObservableField();

    public ObservableField<String> titleText = new ObservableField();

    /**
     * Null until bindDetail runs, and baikeCommand dereferences both this bean and its baike_info.
     */
    public RecObjResultEntity.DsBean.ResultBean detailBean;

    /**
     * The id sent with both setFavorite and deleteObj.
     */
    public String objectId;

    /**
     * 查看大图
     */
    public BindingCommand showBigImageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes whatever imageUrl holds now, which is the bean's img_url once bindDetail has
            // run.
            RouterManager.getInstance().buildPostcard("/rec/Show_big_image").withString("url", imageUrl.get()).navigation();
        }
    });

    public ObservableInt descriptionVisibility = new ObservableInt(View.VISIBLE);

    public ObservableInt placeholderVisibility = new ObservableInt(View.VISIBLE);

    /**
     * These defaults stay on screen until loadUserInfo or a user-info event finds a logged-in
     * user.
     */
    public ObservableField<String> userPhoto = new ObservableField("");
    public ObservableField<String> userName = new ObservableField("未登录");

    public SingleLiveEvent dismissEvent = new SingleLiveEvent();
    public SingleLiveEvent favoriteChangedEvent = new SingleLiveEvent();

    /**
     * 关闭页面命令
     */
    public BindingCommand backCommand = new BindingCommand(this::finishPage);
    /**
     * 发送关闭事件命令
     */
    public BindingCommand dismissCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            dismissEvent.clearValue();
        }
    });

    /**
     * 查看用户信息
     */
    public BindingCommand userInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPostcard("/user/PagerUserInfo")
                    .withString("view.Title", "个人信息")
                    .navigation();
        }
    });
    /**
     * 查看百科详情命令
     */
    public BindingCommand baikeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null or empty encyclopedia URL shows a no-details toast instead of navigating. The
            // web page takes the object's name as its title.
            String url = detailBean.getBaike_info().getBaike_url();
            if (url == null || url.isEmpty()) {
                ToastUtils.showToast("暂无详情");
            } else {
                RouterManager.getInstance()
                        .buildPostcard("/web/webview")
                        .withString("view.Title", name.get())
                        .withString("gongju.URL", url)
                        .navigation();
            }
        }
    });


    public void bindDetail(RecObjResultEntity.DsBean.ResultBean detailBean, String headerText, String subHeaderText, String objectId) {
        this.detailBean = detailBean;
        this.objectId = objectId;
        // Only the plant type gets "<type>养护" as its title, so "植物" gives "植物养护". Every other type
        // gets the generic intro title.
        if (detailBean.getSw_type().equals("植物")) {
            titleText.set(detailBean.getSw_type() + "养护");
        } else {
            titleText.set("详细介绍");
        }
        imageUrl.set(detailBean.getImg_url());
        this.headerText.set(headerText);
        this.subHeaderText.set(subHeaderText);
        name.set(detailBean.getName());
        // Without baike_info, the description and its visibility keep their earlier values, which
        // start as visible.
        if (detailBean.getBaike_info() != null) {
            String mDescription = detailBean.getBaike_info().getDescription();
            // An empty or null description hides its block.
            descriptionVisibility.set((mDescription == null || mDescription.isEmpty()) ? View.GONE : View.VISIBLE);
            description.set(mDescription);
        }

        // User info is read once at bind time, and later changes arrive through onUserInfoEvent.
        loadUserInfo();

    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // When logged out, the placeholder name and empty photo stay in place.
        if (UserInfoStatusConfig.isLoggedIn()) {
            String mUserName = UserInfoStatusConfig.getUserName();
            String photo = UserInfoStatusConfig.getPhotoUrl();
            userName.set(mUserName);
            userPhoto.set(photo);
        }

    }


    /**
     * favorite is the current state. "0" is sent as "1" and any other value as "0", so "1" sends
     * "0" and a success shows 取消收藏. A logged-out user is sent to login and no request is made.
     */
    public void toggleFavorite(String favorite) {
        Logger.e("走了几次");
        if (!UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance().openLoginPage();
            return;
        }
        String newState = favorite.equals("0") ? "1" : "0";
        model.setFavorite(newState, objectId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity baseEntity) {
                        // Only on success are the toast shown and favoriteChangedEvent touched for
                        // the view. A failure shows the server's message and raises no event.
                        if (baseEntity.getResult().equals("suc")) {
                            ToastUtils.showToast(newState.equals("1") ? "已收藏" : "取消收藏");
                            favoriteChangedEvent.clearValue();
                        } else {
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }
                });
    }


    /**
     * The server message is shown whether or not the delete succeeded. Only on "suc" is RECORD_DELETED
     * posted with 0 and the page closed.
     */
    public void deleteRecord() {
        model.deleteObj(objectId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity baseEntity) {
                        ToastUtils.showToast(baseEntity.getMsg());
                        if (baseEntity.getResult().equals("suc")) {
                            RxBus.getInstance().postMessage(RxCodeConstants.RECORD_DELETED,0);
                            finishPage();
                        }
                    }
                });
    }




//------------------------------------RxBus 事件处理的方法--------------------------------------

    @Override
    public void registerRxBus() {
        // Integer codes posted on APP_EVENT go to onRefreshEvent, and codes on USER_INFO_CHANGED
        // go to onUserInfoEvent.
        busSubscription = RxBus.getInstance()
                .observeMessage(RxCodeConstants.APP_EVENT, Integer.class)
                .subscribe(integer -> onRefreshEvent(integer));

        userInfoSubscription = RxBus.getInstance()
                .observeMessage(RxCodeConstants.USER_INFO_CHANGED, Integer.class)
                .subscribe(integer -> onUserInfoEvent(integer));// 用户头像和名字更改时

        // Both subscriptions are added to RxSubscriptions, so unregisterRxBus can remove exactly
        // these objects.
        RxSubscriptions.add(busSubscription);
        RxSubscriptions.add(userInfoSubscription);
    }


    /**
     * Only LOGGED_IN and APPRAISAL_PUBLISHED on APP_EVENT close the page; others are ignored.
     */
    private void onRefreshEvent(Integer integer) {
        // The Integer is unboxed for ==, so values are compared and not references.
        if (integer == RxCodeConstants.LOGGED_IN||integer == RxCodeConstants.APPRAISAL_PUBLISHED) {
            finishPage();
        }
    }

    /**
     * USER_PHOTO_CHANGED re-reads the photo and USER_NAME_CHANGED the name from UserInfoStatusConfig. Any other value is
     * ignored.
     */
    private void onUserInfoEvent(Integer integer) {
        switch (integer) {
            case RxCodeConstants.USER_PHOTO_CHANGED:
                String photo = UserInfoStatusConfig.getPhotoUrl();
                userPhoto.set(photo);
                break;
            case RxCodeConstants.USER_NAME_CHANGED:
                String newName = UserInfoStatusConfig.getUserName();
                userName.set(newName);
                break;
        }
    }

    @Override
    public void unregisterRxBus() {
        RxSubscriptions.remove(busSubscription);
        RxSubscriptions.remove(userInfoSubscription);
    }
}
