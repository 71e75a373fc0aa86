/*
 * Backs a login page that uses a phone number and a code. Bound fields hold the phone, the code,
 * and the label and enabled flag of two send buttons, and BindingCommands route view events into
 * private methods. Sending a code checks the phone, asks the model for an SMS or voice code
 * according to loginType, starts that kind's 60-second countdown as the request begins, and stops
 * it early on a failure. Phone login posts the phone and code, and on a result of suc it saves the
 * bean and closes the page. Third-party login asks the social SDK for platform info, and its
 * listener then logs in through the model.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecObjLoginViewModel extends BaseViewModel<UserLoginModel> {

    // 输入的手机号
    public ObservableField<String> phone = new ObservableField<>("");
    // 输入的验证码
    public ObservableField<String> code = new ObservableField<>("");

    /**
     * startCountdown and stopCountdown rewrite this label and the enabled flag, so the SMS button
     * stays off while its countdown runs.
     */
    public ObservableField<String> smsButtonText = new ObservableField<>("获取验证码");
    public ObservableBoolean smsEnabled = new ObservableBoolean(true);

    /**
     * The voice pair works like the SMS pair, but its label and flag change only through the case
     * 1 branches.
     */
    public ObservableField<String> voiceButtonText = new ObservableField<>("语音验证");
    public ObservableBoolean voiceEnabled = new ObservableBoolean(true);

    // 0：短信验证；1：语音
    private int loginType = 0;
    // 第三方登录平台 0：微信 1：QQ 2：微博
    private int platform = 0;
    // 短信60秒倒计时
    private Subscription smsCountdown;
    // 语音60秒倒计时
    private Subscription voiceCountdown;
    /**
     * Closes the page through finishPage and touches none of the input fields.
     */
    public BindingCommand inputCommand = new BindingCommand<>(this::finishPage);
    /**
     * Keeps phone in step with the view, because the checks in sendVerifyCode and login read that
     * field.
     */
    public BindingCommand<String> phoneChangedCommand = new BindingCommand<>(s -> updatePhone(s));
    public BindingCommand<String> codeChangedCommand = new BindingCommand<>(s -> updateCode(s));
    public BindingCommand sendSmsCommand = new BindingCommand<>(() -> requestSmsCode());
    public BindingCommand sendVoiceCommand = new BindingCommand<>(() -> requestVoiceCode());
    public BindingCommand loginCommand = new BindingCommand<>(() -> login());
    /**
     * Only this entry sets platform. The auth callback later reads the field, not its own platform
     * argument, to choose the label it sends with the login.
     */
    public BindingCommand weixinLoginCommand = new BindingCommand<>(() -> loginWeixin());
    /**
     * Opens the web view route with a title, an address and the no_cover_head flag.
     */
    public BindingCommand userAgreementCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance()
                    .buildPostcard("/web/webview")
                    .withString("view.Title", "用户服务协议")
                    .withString("gongju.URL", "https://appserver.example/about.aspx?id=75")
                    .withBoolean("no_cover_head", true)
                    .navigation();
        }
    });

    public RecObjLoginViewModel(Application application) {
        super(application);
        initModel();
    }

    /**
     * Public setter called from outside the view model, with the same effect as
     * phoneChangedCommand.
     */
    public void setPhone(String sPhone) {
        phone.set(sPhone);
    }

    private void updatePhone(String sPhone) {
        phone.set(sPhone);
    }

    private void updateCode(String sCode) {
        code.set(sCode);
    }

    /**
     * loginType must be set before sendVerifyCode, because the request and startCountdown pick
     * the kind by it.
     */
    private void requestSmsCode() {
        loginType = 0;
        sendVerifyCode();
    }

    private void requestVoiceCode() {
        loginType = 1;
        sendVerifyCode();
    }

    private void loginWeixin() {
        platform = 0;
        loginThirdParty();
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // RegexUtils.isMobile decides what counts as a phone number. On a bad number no request is
        // sent and no countdown starts.
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.showToast("请输入正确的手机号.");
            return;
        }
        // The kind is kept with its request, so a failure stops that kind's countdown even after
        // the other kind was asked for.
        final int type = loginType;
        // onStart fires when the subscription begins, before any response arrives, so the
        // countdown starts at once and the server's answer can only end it early.
        model.sendSms(loginType, phone.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity<BaseEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parse error frees the button of the kind captured above.
                        stopCountdown(type);
                    }

                    @Override
                    public void onSuccess(BaseEntity<BaseEntity> baseEntity) {
                        // Only the first row is checked. A result of fail shows the server message
                        // and frees the button, and any other result lets the countdown run on.
                        BaseEntity entity = baseEntity.getRows().get(0);
                        if (entity.getResult().equals("fail")) {
                            ToastUtils.showToast(entity.getMsg());
                            stopCountdown(type);
                        }

                    }
                });
    }

    /**
     * interval emits 0, 1, 2 … one per second, and take(60) ends after 60 ticks. The label reads
     * 60 at subscribe, then 59 - n: 59 at the first tick and 0 at the last, then onCompleted
     * restores it. The button is disabled from the start, and again by doOnNext on each tick. The
     * lifecycle binding ends the countdown with the page.
     */
    private void startCountdown() {
        // Reads loginType at the moment the countdown starts, and a value other than 0 or 1 starts
        // nothing.
        switch (loginType) {
            case 0:
                // The subscription is kept so stopCountdown can unsubscribe it, and observeOn
                // moves every label change onto the main thread.
                smsCountdown = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> onSmsTick(aLong))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                smsButtonText.set("60秒后重试");
                                smsEnabled.set(false);
                            }

                            @Override
                            public void onCompleted() {
                                smsButtonText.set("重新获取验证码");
                                smsEnabled.set(true);
                            }

                            // A timer error restores the same label and flag as completion, so the
                            // button is freed in that case too.
                            @Override
                            public void onError(Throwable e) {
                                smsButtonText.set("重新获取验证码");
                                smsEnabled.set(true);
                            }

                            @Override
                            public void onNext(Object o) {
                                onTick((Long) o);
                            }

                            public void onTick(Long aLong) {
                                // Example: the tick with value 29 shows 30秒后重试.
                                smsButtonText.set((59 - aLong) + "秒后重试");
                            }
                        });
                break;
            case 1:
                // Same timer as the SMS branch, but it drives the voice label and flag and is
                // stored in voiceCountdown.
                voiceCountdown = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> onVoiceTick(aLong))
                        .subscribe(new Subscriber() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                voiceButtonText.set("60秒后重试");
                                voiceEnabled.set(false);
                            }

                            @Override
                            public void onCompleted() {
                                voiceButtonText.set("重新获取语音验证码");
                                voiceEnabled.set(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                voiceButtonText.set("重新获取语音验证码");
                                voiceEnabled.set(true);
                            }

                            @Override
                            public void onNext(Object o) {
                                onTick((Long) o);
                            }

                            public void onTick(Long aLong) {
                                voiceButtonText.set((59 - aLong) + "秒后重试");
                            }
                        });
                break;
        }
    }

    /**
     * Runs before the subscriber's onNext on every tick and disables the SMS button again.
     */
    private void onSmsTick(Long aLong) {
        smsEnabled.set(false);
    }

    private void onVoiceTick(Long aLong) {
        voiceEnabled.set(false);
    }

    /**
     * 停止计时
     */
    private void stopCountdown(int type) {
        // Unsubscribing stops the timer without calling onCompleted, so this method restores the
        // label and flag itself. If no countdown has started yet, it only resets them.
        switch (type) {
            case 0:
                if (smsCountdown != null) {
                    smsCountdown.unsubscribe();
                }
                smsEnabled.set(true);
                smsButtonText.set("重新获取验证码");
                break;
            case 1:
                if (voiceCountdown != null) {
                    voiceCountdown.unsubscribe();
                }
                voiceEnabled.set(true);
                voiceButtonText.set("重新获取语音验证码");
                break;
        }
    }

    private void login() {
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.showToast("请输入正确的手机号.");
            return;
        }
        // code starts as an empty string, so an untouched field fails this check. Any code of four
        // or more characters passes and is sent as typed.
        if (code.get().length() < 4) {
            ToastUtils.showToast("请输入正确的验证码.");
            return;
        }
        // Loading is shown in onStart and dismissed in onCompleted or onError, whichever ends the
        // call.
        model.registerByPhone(phone.get(), code.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(UserLoginEntity.LoginBean loginBean) {
                        // Only suc counts as logged in. Any other result shows the server message
                        // and keeps the page open.
                        if (loginBean.getResult().equals("suc")) {
                            UserInfoStatusConfig.saveLoginBean(loginBean);
                            ToastUtils.showToast("登录成功");
                            // The lifecycle provider is cast to Context here, so this view model
                            // must be bound to a Context such as an Activity.
                            new IntentUtils
                                    .Builder((Context) getLifecycleProvider())
                                    .closeActivity().start();
                        } else {
                            ToastUtils.showToast(loginBean.getMsg());
                        }
                    }
                });
    }

    // 微信、QQ、新浪微博
    private void loginThirdParty() {
        // Each branch needs the platform's app to be installed, and without it a toast is shown
        // and no authorization starts. A platform value outside 0 to 2 does nothing.
        UMShareAPI mShareAPI = UMShareAPI.get(getApplication());
        Activity activity = (Activity) getLifecycleProvider();
        switch (platform) {
            case 0:
                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToast("请先安装微信");
                    return;
                }
                //登陆
                mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case 1:
                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.QQ)) {
                    ToastUtils.showToast("请先安装QQ");
                    return;
                }
                mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
                break;
            case 2:
                if (!mShareAPI.isInstall(activity, SHARE_MEDIA.SINA)) {
                    ToastUtils.showToast("请先安装新浪微博");
                    return;
                }
                mShareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }

    /**
     * One listener serves every platform. onStart shows loading, and each ending path dismisses
     * it: error, cancel, an empty uid, or the end of the model call.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            String pf = "";
            // Example: after loginWeixin, platform is 0 and pf becomes 微信, which is passed as the
            // fifth argument of loginWithThirdParty.
            switch (RecObjLoginViewModel.this.platform) {
                case 0:
                    pf = "微信";
                    break;
                case 1:
                    pf = "qq";
                    break;
                case 2:
                    pf = "微博";
                    break;
                default:
                    pf = "";
                    break;
            }
            String uid = data.get("uid");
            String name = data.get("name");
            String gender = data.get("gender");
            String icon = data.get("iconurl");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            LogUtils.debug("onComplete: " + "uid : " + uid + " name :" + name + " iconurl :" + icon + " gender : " + gender + " openid : " + openid);
            // Without a uid the server call is skipped, so the loading shown in onStart is
            // dismissed here because no subscriber will do it.
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.showToast("登录失败，请重新登录");
                dismissLoading();
                return;
            }
            // uid is passed in both the first and the sixth place. Map.get returns null for any
            // key the platform left out of data, so the other fields may arrive as null.
            model.loginWithThirdParty(uid, name, icon, gender, pf, uid, openid, unionid)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {
                        @Override
                        public void onCompleted() {
                            dismissLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(UserLoginEntity.LoginBean loginBean) {
                            String result = loginBean.getResult();
                            LogUtils.debug("result :" + result);
                            // replenish opens the supplement route for a result with request code
                            // 110, carries the profile fields read above, and casts the lifecycle
                            // provider to Activity.
                            if (result.equals("replenish")) {
                                // 补充信息
                                RouterManager.getInstance().buildPostcard("/login/PagerLoginSupplement", true)
                                        .withString("sanfang.user_name", name)
                                        .withString("sanfang.icon_url", icon)
                                        .withString("sanfang.gender", gender)
                                        .withString("sanfang.uid", uid)
                                        .withString("sanfang.openid", openid)
                                        .withString("sanfang.unionid", unionid)
                                        .withString("view.Title", "补充信息")
                                        .navigation((Activity) getLifecycleProvider(), 110);
                            }
                            else if (result.equals("suc")) {
                                // Saves the bean as phone login does, but closes the page through
                                // finishPage instead of IntentUtils.
                                UserInfoStatusConfig.saveLoginBean(loginBean);
                                ToastUtils.showToast("登录成功");
                                finishPage();
                            }
                            else {
                                ToastUtils.showToast(loginBean.getMsg());
                            }
                        }
                    });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both failure and cancel end the loading that onStart showed and tell the user with a
            // toast.
            dismissLoading();
            LogUtils.debug("onError" + t.getMessage());
            ToastUtils.showToast("授权出错");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            LogUtils.debug("onCancel");
            ToastUtils.showToast("授权取消");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is an anonymous inner class that holds this view model, and the field is
        // cleared when the view model is destroyed.
        if (authListener != null) {
            authListener = null;
        }
    }
}
