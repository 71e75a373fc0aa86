/*
 * Collects a user name, phone number and four-character code, requests an SMS or voice code, and
 * submits them to bindThirdPartyPhone. The change commands copy view input into the observable
 * fields, and login and sendVerifyCode read those fields when they run. Each code command sets
 * codeType and then calls sendVerifyCode. Its subscriber starts the matching 60-second countdown
 * as soon as the request subscribes, and calls stopCountdown when the request errors or the server
 * answers "fail". A "suc" result from the binding call stores the login data, sets RESULT_OK and
 * closes the hosting activity.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.RegexUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * View model that sends the entered user name, phone number and code together with the
 * third-party uid (socialId), openid and unionid. The three are passed to bindThirdPartyPhone
 * exactly as last set through their setters.
 */
public class UserSupplementViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * Starts as an empty string rather than null, so login can call isEmpty on it before the user
     * types anything.
     */
    public ObservableField<String> username = new ObservableField<>("");
    public ObservableField<String> phone = new ObservableField<>("");
    /**
     * Must hold exactly four characters when login runs; its content is not checked beyond that
     * length.
     */
    public ObservableField<String> verifyCode = new ObservableField<>("");
    /**
     * Label of the SMS button: startCountdown shows the remaining seconds in it, and completion or
     * stopCountdown puts back a retry label.
     */
    public ObservableField<String> sendCodeText = new ObservableField<>("获取验证码");
    /**
     * False while the SMS countdown runs; completion, a timer error or stopCountdown(0) sets it
     * back to true.
     */
    public ObservableBoolean phoneCodeEnabled = new ObservableBoolean(true);
    /**
     * Voice-code counterparts of the two SMS fields above, driven by the codeType 1 branches.
     */
    public ObservableField<String> voiceCodeText = new ObservableField<>("获取语音验证码");
    public ObservableBoolean voiceCodeEnabled = new ObservableBoolean(true);
    /**
     * Each change of the bound text is copied into username, so login reads the latest input
     * without querying the view.
     */
    public BindingCommand<String> usernameChangeCommand =
            new BindingCommand<>(new BindingConsumer<String>() {
                @Override
                public void call(String username) {
                    UserSupplementViewModel.this.username.set(username);
                }
            });
    public BindingCommand<String> phoneChangeCommand =
            new BindingCommand<>(new BindingConsumer<String>() {
                @Override
                public void call(String phone) {
                    UserSupplementViewModel.this.phone.set(phone);
                }
            });
    public BindingCommand<String> codeChangeCommand =
            new BindingCommand<>(new BindingConsumer<String>() {
                @Override
                public void call(String verifyCode) {
                    UserSupplementViewModel.this.verifyCode.set(verifyCode);
                }
            });
    /**
     * Resets username to an empty string rather than null, which keeps the isEmpty check in login
     * valid.
     */
    public BindingCommand clearUsernameCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    UserSupplementViewModel.this.username.set("");
                }
            });
    public BindingCommand sendPhoneCodeCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    // codeType has to be set before sendVerifyCode runs, because the request and
                    // the countdown read this field rather than taking a parameter.
                    codeType = 0;
                    sendVerifyCode();
                }
            });
    public BindingCommand sendVoiceCodeCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    // Stored before the call for the same reason as in the SMS command, so the
                    // request and the countdown both pick the voice kind.
                    codeType = 1;
                    sendVerifyCode();
                }
            });
    /**
     * Kept so stopCountdown can cancel the running SMS countdown; it stays null until the first
     * SMS countdown starts.
     */
    private Subscription phoneCodeSubscription;
    private Subscription voiceCodeSubscription;
    // 0: SMS code, 1: voice code
    private int codeType = 0;
    /**
     * These three ids stay null until their setters run, and login sends them without checking
     * them.
     */
    private String unionid;
    private String socialId;
    private String openid;
    public BindingCommand loginCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    login();
                }
            });

        /**
         * Navigates to the web view route, passing a title, a page address and no_cover_head set
         * to true as extras.
         */
        public BindingCommand userAgreementCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            RouterManager
                    .getInstance()
                    .buildPostcard("/web/webview", true)
                    .withString("view.Title", "用户服务协议")
                    .withString("gongju.URL", "https://appserver.example/about.aspx?id=75")
                    .withBoolean("no_cover_head", true)
                    .navigation();
        }
    });

    public UserSupplementViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * Lets the host prefill the name; the bound field passes the value on to the view.
     */
    public void setUsername(String name){
        username.set(name);
    }


    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    private void sendVerifyCode() {
        // An invalid number shows a toast and returns before any request is made, so no countdown
        // starts either.
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.showToast("请输入正确的手机号");
            return ;
        }
        // The kind is kept with its request, so a failure stops that kind's countdown even after
        // the other kind was asked for.
        final int type = codeType;
        // sendSms gets the current codeType, which equals type here because both are read in the
        // same call.
        model.sendSms(codeType, phone.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity<BaseEntity>>() {

                    @Override
                    public void onStart() {
                        // startCountdown runs when the subscription starts, before any response
                        // arrives, so the button is disabled while the request is in flight;
                        // codeType is read at that moment and still holds the value the command
                        // just set.
                        super.onStart();
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopCountdown(type);
                    }

                    @Override
                    public void onResult(BaseEntity<BaseEntity> response) {
                        // Only the first row of the response is read, and its result decides the
                        // outcome.
                        BaseEntity entity = response.getRows().get(0);
                        String result = entity.getResult();
                        // Only "fail" stops the countdown; any other result lets it run until it
                        // finishes.
                        if (result.equals("fail")) {
                            ToastUtils.showToast(entity.getMsg());
                            stopCountdown(type);
                        }
                    }
                });
    }

    private void startCountdown() {
        // Reads codeType instead of taking a parameter, and a value other than 0 or 1 starts no
        // countdown.
        switch (codeType) {
            case 0:
                // interval emits 0, 1, 2 and so on, one second apart, and take(60) ends the stream
                // after the 60th value, so the countdown lasts 60 seconds. bindToLifecycle ties it
                // to the lifecycle provider, and observeOn moves the field updates to the main
                // thread. The subscription is stored so stopCountdown can cancel it.
                phoneCodeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // The button is switched off at the start and on every tick.
                                phoneCodeEnabled.set(false);
                            }
                        })
                        .subscribe(new Subscriber<Long>() {

                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shown at once, since the first tick only arrives one second
                                // later.
                                sendCodeText.set("60秒后重试");
                                phoneCodeEnabled.set(false);
                            }

                            @Override
                            public void onCompleted() {
                                // Completion after the 60th tick puts back the retry label and
                                // enables the button.
                                sendCodeText.set("重新获取验证码");
                                phoneCodeEnabled.set(true);
                            }

                            // An error in the timer gets the same reset as completion, so the
                            // button cannot stay disabled.
                            @Override
                            public void onError(Throwable e) {
                                sendCodeText.set("重新获取验证码");
                                phoneCodeEnabled.set(true);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Tick n shows 59 - n: the first tick (0) shows 59 and the last
                                // (59) shows 0. Together with the initial 60, the label counts 60,
                                // 59, … 0 before onCompleted runs.
                                sendCodeText.set((59 - aLong) + "秒后重试");
                            }
                        });
                break;
            case 1:
                // Same 60-second timer for the voice button, writing voiceCodeText and
                // voiceCodeEnabled instead of the SMS fields.
                voiceCodeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                voiceCodeEnabled.set(false);
                            }
                        })
                        .subscribe(new Subscriber<Long>() {

                            @Override
                            public void onStart() {
                                super.onStart();
                                voiceCodeText.set("60秒后重试");
                                voiceCodeEnabled.set(false);
                            }

                            @Override
                            public void onCompleted() {
                                voiceCodeText.set("重新获取语音验证码");
                                voiceCodeEnabled.set(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                voiceCodeText.set("重新获取语音验证码");
                                voiceCodeEnabled.set(true);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                voiceCodeText.set((59 - aLong) + "秒后重试");
                            }
                        });
                break;
        }
    }

    /**
     * Acts on the kind of the request that failed. Unsubscribing first stops later ticks from
     * disabling the button again. A null subscription is skipped, so this also runs before any
     * countdown has started.
     */
    private void stopCountdown(int type) {
        switch (type) {
            case 0:
                if (phoneCodeSubscription != null) {
                    phoneCodeSubscription.unsubscribe();
                }
                // The button is enabled and the label reset even when no subscription existed to
                // cancel.
                phoneCodeEnabled.set(true);
                sendCodeText.set("重新获取验证码");
                break;
            case 1:
                if (voiceCodeSubscription != null) {
                    voiceCodeSubscription.unsubscribe();
                }
                voiceCodeEnabled.set(true);
                voiceCodeText.set("重新获取语音验证码");
                break;
        }
    }


    /**
     * Validates the input, then sends the binding request and handles its result on the page.
     */
    private void login() {
        // The checks run in order and stop at the first failure with a toast: empty name, then an
        // invalid phone, then a code of the wrong length.
        if (username.get().isEmpty()) {
            ToastUtils.showToast("请输入用户名");
            return ;
        }
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.showToast("请输入正确的手机号");
            return ;
        }
        // Only the length is compared, so "123" and "12345" are rejected, and any four characters,
        // not just digits, pass.
        if (verifyCode.get().length() != 4) {
            ToastUtils.showToast("请输入正确的验证码");
            return ;
        }
        // All values are read from the fields at this moment, so later edits do not change a
        // request already sent.
        model
                .bindThirdPartyPhone(username.get(),getSocialId(),
                        phone.get(), verifyCode.get(), getOpenid(),getUnionid(),getSocialId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UserLoginEntity.LoginBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator shows at subscribe time and is hidden in
                        // onCompleted or onError, whichever ends the request.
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
                    public void onResult(UserLoginEntity.LoginBean entity) {
                        // Only "suc" counts as success; any other result shows the server message
                        // and leaves the page open with its input intact.
                        if (entity.getResult().equals("suc")) {
                            // Stores the returned login data through UserInfoStatusConfig before
                            // the activity closes.
                            UserInfoStatusConfig.saveLoginBean(entity);
                            ToastUtils.showToast("登录成功");
                            // getLifecycleProvider is cast to Context, so the provider bound to
                            // this view model must be a Context such as the hosting activity.
                            // RESULT_OK lets the login page that opened this one (request
                            // code 110) close as well.
                            ((Activity) getLifecycleProvider()).setResult(Activity.RESULT_OK);
                            // Closes the hosting activity through IntentUtils only after
                            // setResult, so RESULT_OK is set before the activity closes.
                            new IntentUtils
                                    .Builder((Context) getLifecycleProvider())
                                    .closeActivity()
                                    .build();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }
                });
    }

}
