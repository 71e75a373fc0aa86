/*
 * Holds the state and commands for a profile screen. Five login fields are set from
 * UserInfoStatusConfig at construction, and then only bus events update them: APP_EVENT for login
 * changes and USER_INFO_CHANGED for photo or name. Commands open router routes, launch the
 * app-market page, or show lazily built confirmation dialogs that are reused on later taps.
 * refreshCacheSize and the clear-cache dialog set the cache label. loadMessageCount sets the
 * message badge, and opening messages hides it.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.file.DataCleanUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.userinfo.config.LoginStatusCallBack;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.umeng.analytics.MobclickAgent;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Several commands cast getLifecycleProvider() to Fragment, so this model must be bound to a
 * Fragment or those taps throw ClassCastException.
 */
public class MineFragmentViewModel extends BaseViewModel<RecObjDataModel> {

    /**
     * These five login fields must stay consistent with each other. onLoginMessage writes the same
     * values used here for each state.
     */
    public ObservableBoolean isLoggedIn =
            new ObservableBoolean(UserInfoStatusConfig.isLoggedIn());
    /**
     * Empty while logged out, the same value the LOGGED_OUT event writes.
     */
    public ObservableField<String> photoUrl =
            new ObservableField<>(UserInfoStatusConfig.isLoggedIn() ? UserInfoStatusConfig.getPhotoUrl() : "");
    public ObservableField<String> userName =
            new ObservableField<>(UserInfoStatusConfig.isLoggedIn()
                    ? UserInfoStatusConfig.getUserName() : "未登录");
    public ObservableField<String> loginButtonText =
            new ObservableField<>(UserInfoStatusConfig.isLoggedIn() ? "退出登录" : "去登录");
    /**
     * Boxed Integer field holding a View visibility constant, shown only while logged in.
     */
    public ObservableField<Integer> logoutVisibility =
            new ObservableField<>(
                    UserInfoStatusConfig.isLoggedIn() ? View.VISIBLE : View.GONE);
    /**
     * Empty until refreshCacheSize runs or the cache is cleared.
     */
    public ObservableField<String> cacheSize = new ObservableField<>("");
    /**
     * Opens the user-info route without checking the login state.
     */
    public BindingCommand userInfoCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPostcard("/user/PagerUserInfo").withString
                    ("view.Title", "个人信息").navigation();
        }
    });
    /**
     * Opens the collection route with flag "1"; appraisalCommand below uses flag "2" on a
     * different route.
     */
    public BindingCommand collectCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance()
                    .buildPostcard("/main/UserCollect")
                    .withString("view.Title", "我的收藏")
                    .withString("flag", "1").navigation();
        }
    });
    public BindingCommand appraisalCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance()
                    .buildPostcard("/rec/Mime_appraisal")
                    .withString("view.Title", "我的鉴定")
                    .withString("flag", "2").navigation();
        }
    });
    /**
     * Opens the store listing for this package through the market scheme, in a new task. Any
     * exception while building or starting the intent is caught, and the user gets a toast while
     * the message is logged.
     */
    public BindingCommand rateCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            try {
                new IntentUtils.Builder(((Fragment) getLifecycleProvider()).getContext())
                        .setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=com.norlaro.shiwu"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .start(false);
            } catch (Exception e) {
                ToastUtils.showToast("请先安装应用市场!");
                LogUtils.error("评分出错了 :" + e.getMessage());
            }
        }
    });
    public BindingCommand clearCacheCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The dialog is built on the first tap and kept, so later taps only call show.
            if (clearCacheDialog == null) {
                clearCacheDialog =
                        new LikeIosDialog.Builder(((Fragment) getLifecycleProvider()).getContext())
                                .setMessage("确定清除缓存吗？")
                                .setPositiveButton("清除", (dialog, view) -> confirmClearCache(dialog, view))
                                .setNegativeButton("取消", (dialog, view) -> dismissDialog(dialog, view))
                                .setMessageColor(ContextCompat.getColor
                                        (MineFragmentViewModel.this.getApplication(),
                                                R.color.base_colorText34))
                                .setPositiveButtonColor(ContextCompat.getColor
                                        (MineFragmentViewModel.this.getApplication(),
                                                R.color.base_colorText34))
                                .setNegativeButtonColor(ContextCompat.getColor
                                        (MineFragmentViewModel.this.getApplication(),
                                                R.color.base_colorText34))
                                .build();
            }
            clearCacheDialog.show();
        }

        private void confirmClearCache(LikeIosDialog dialog, View view) {
            dialog.dismiss();
            // The cache is cleared on the calling thread, then the label is set straight to zero
            // without reading the size again.
            DataCleanUtils.clearAllCache(getApplication());
            cacheSize.set("( 0 KB )");
        }

        private void dismissDialog(LikeIosDialog dialog, View view) {
            dialog.dismiss();
        }
    });
    public BindingCommand messageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This reads UserInfoStatusConfig directly, not the isLoggedIn field that
            // loginLogoutCommand uses.
            if (!UserInfoStatusConfig.isLoggedIn()) {
                RouterManager.getInstance().openLoginPage();
            } else {
                // The badge is hidden before navigating, and it stays hidden until
                // loadMessageCount sees a nonzero count.
                MineFragmentViewModel.this.messageBadgeVisibility.set(View.GONE);
                RouterManager.getInstance()
                        .buildPostcard("/rec/msg")
                        .withString("view.Title", "动态消息").navigation();
            }
        }
    });
    public BindingCommand loginLogoutCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Logged in: confirm logout with a dialog built once and reused. Logged out: open the
            // login page.
            if (isLoggedIn.get()) {
                if (logoutDialog == null) {
                    logoutDialog =
                            new LikeIosDialog.Builder(((Fragment) getLifecycleProvider()).getContext())
                                    .setMessage("确定退出登录吗？")
                                    .setPositiveButton("退出", (dialog, view) -> confirmLogout(dialog, view))
                                    .setNegativeButton("取消", (dialog, view) -> dismissDialog(dialog, view))
                                    .setMessageColor(ContextCompat.getColor
                                            (MineFragmentViewModel.this.getApplication(),
                                                    R.color.base_colorText34))
                                    .setPositiveButtonColor(ContextCompat.getColor
                                            (MineFragmentViewModel.this.getApplication(),
                                                    R.color.base_colorText34))
                                    .setNegativeButtonColor(ContextCompat.getColor
                                            (MineFragmentViewModel.this.getApplication(),
                                                    R.color.base_colorText34))

                                    .build();
                }
                logoutDialog.show();
            } else {
                RouterManager.getInstance().openLoginPage();
            }
        }

        // No login field changes here. They change only when onLoginMessage receives LOGGED_OUT. The
        // toast is posted to the main looper so it runs on the main thread, whichever thread calls
        // onStatusChanged.
        private void confirmLogout(LikeIosDialog dialog, View view) {
            // The dialog is dismissed before logout starts, so it closes whether or not the
            // callback ever runs.
            dialog.dismiss();
            UserInfoStatusConfig.logout(new LoginStatusCallBack() {
                @Override
                public void onStatusChanged() {
                    // Signs the analytics profile off once the logout reports a status change.
                    MobclickAgent.onProfileSignOff();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("退出登录");
                        }
                    });
                }
            });
        }

        private void dismissDialog(LikeIosDialog dialog, View view) {
            dialog.dismiss();
        }
    });

    /**
     * Hidden until loadMessageCount reports a nonzero count.
     */
    public ObservableInt messageBadgeVisibility = new ObservableInt(View.GONE);

    private Subscription loginBusSubscription;
    private Subscription userInfoBusSubscription;
    /**
     * Both dialogs are null until first use and are then reused for the life of this model.
     */
    private LikeIosDialog clearCacheDialog;
    private LikeIosDialog logoutDialog;

    public MineFragmentViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }


    /**
     * Size text starting with "0.0" is shown as "( 0 KB )". Other text is wrapped in spaces
     * and brackets, so "2.5MB" becomes "( 2.5MB )". If the read fails, the trace is printed and
     * the previous label is kept.
     */
    public void refreshCacheSize() {
        try {
            String size = DataCleanUtils.getTotalCacheSize(getApplication());
            // The label for a zero size is exactly the one confirmClearCache writes.
            if (size.startsWith("0.0")) {
                cacheSize.set("( 0 KB )");
            } else {
                cacheSize.set("( " + size + " )");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Login events go to onLoginMessage and profile edits go to onUserInfoChanged. Both
     * subscriptions are stored so unregisterRxBus can remove them.
     */
    @Override
    public void registerRxBus() {
        loginBusSubscription =
                RxBus.getInstance()
                        .observeMessage(
                                RxCodeConstants.APP_EVENT, Integer.class)
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer code) {
                                onLoginMessage(code);
                            }

                            // Codes other than LOGGED_IN and LOGGED_OUT are ignored.
                            public void onLoginMessage(Integer code) {
                                // Switching on the Integer unboxes it, so a null code would throw
                                // NullPointerException.
                                switch (code) {
                                    case RxCodeConstants.LOGGED_IN:
                                        isLoggedIn.set(true);
                                        // Photo and name are read fresh from UserInfoStatusConfig
                                        // when the event arrives, not taken from the message.
                                        photoUrl.set(UserInfoStatusConfig.getPhotoUrl());
                                        userName.set(UserInfoStatusConfig.getUserName());
                                        logoutVisibility.set(View.VISIBLE);
                                        loginButtonText.set("退出登录");
                                        break;
                                    case RxCodeConstants.LOGGED_OUT:
                                        // These are the same logged-out values used at
                                        // construction, so the five fields stay consistent.
                                        isLoggedIn.set(false);
                                        photoUrl.set("");
                                        logoutVisibility.set(View.GONE);
                                        userName.set("未登录");
                                        loginButtonText.set("去登录");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
        userInfoBusSubscription =
                RxBus.getInstance()
                        .observeMessage(RxCodeConstants.USER_INFO_CHANGED, Integer.class)
                        .subscribe(integer -> MineFragmentViewModel.this.onUserInfoChanged(integer));
        RxSubscriptions.add(loginBusSubscription);
        RxSubscriptions.add(userInfoBusSubscription);
    }

    /**
     * USER_PHOTO_CHANGED reloads photoUrl, and USER_NAME_CHANGED reloads userName. Other codes are
     * ignored. The local userName hides the field, which is why the field is qualified
     * with this.
     */
    private void onUserInfoChanged(Integer integer) {
        // Unboxing here throws NullPointerException on a null code.
        switch (integer) {
            case RxCodeConstants.USER_PHOTO_CHANGED:
                photoUrl.set(UserInfoStatusConfig.getPhotoUrl());
                break;
            case RxCodeConstants.USER_NAME_CHANGED:
                String userName = UserInfoStatusConfig.getUserName();
                MineFragmentViewModel.this.userName.set(userName);
                break;
        }

    }

    @Override
    public void unregisterRxBus() {
        RxSubscriptions.remove(loginBusSubscription);
        RxSubscriptions.remove(userInfoBusSubscription);
    }

    /**
     * Errors and completion are ignored, so on failure or a non-"suc" result the badge keeps its
     * current state.
     */
    public void loadMessageCount() {
        model.getMsgNum().subscribe(new Subscriber<BaseEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                handleMsgNum(baseEntity);
            }

            public void handleMsgNum(BaseEntity data) {
                if (data.getResult().equals("suc")) {
                    // Only the exact string "0" hides the badge; any other count, such as "3",
                    // shows it. A null msgnum would throw on equals.
                    if (data.getMsgnum().equals("0")) {
                        messageBadgeVisibility.set(View.GONE);
                    } else {
                        messageBadgeVisibility.set(View.VISIBLE);
                    }
                }
            }
        });
    }
}
