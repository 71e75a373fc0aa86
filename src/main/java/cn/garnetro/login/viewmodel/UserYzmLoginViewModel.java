/*
 * Drives a code-entry screen: it requests an SMS or voice code for a phone number set from
 * outside, takes digits from an on-screen keypad and logs in once four are entered. The listener
 * that bindKeypad installs appends, deletes or clears digits in inputPin and mirrors them into
 * pinAdapter, then calls loginWithCode on the fourth digit. For a code request, a command sets
 * codeType and sendVerifyCode starts the matching 60-second countdown when it subscribes.
 * stopCountdown undoes that countdown on an error or a "fail" result. A failed login clears the
 * typed digits so the code can be entered again.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.login.model.UserLoginModel;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.login.view.adapter.YzmNumberInputAdatper;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * View model for the four-digit code entry screen with its own keypad. The phone gets the code
 * (sendSms) and is the first argument to registerByPhone.
 */
public class UserYzmLoginViewModel extends BaseViewModel<UserLoginModel> {
    /**
     * Shows the entered digits; it is built over pinDigits in the constructor and filled from
     * inputPin.
     */
    public YzmNumberAdapter pinAdapter;
    /**
     * Keypad adapter over keypadLabels; bindKeypad sets its click listener.
     */
    public YzmNumberInputAdatper keypadAdapter;
    /**
     * Filled in the constructor with one empty slot for each of the four code digits.
     */
    public ObservableList<String> pinDigits = new ObservableArrayList<>();
    /**
     * Twelve labels in tap order, where position i stands for keypadLabels.get(i); positions 9 and
     * 11 are handled before their labels are ever read.
     */
    public ObservableList<String> keypadLabels = new ObservableArrayList<>();
    /**
     * Heading text that the host can replace through setTitleText.
     */
    public ObservableField<String> titleText = new ObservableField<>("验证码发送");
    public ObservableField<String> phoneCodeText = new ObservableField<>("获取验证码");
    public ObservableBoolean phoneCodeEnabled = new ObservableBoolean(true);
    public ObservableField<String> voiceCodeText = new ObservableField<>("获取语音验证码");
    public ObservableBoolean voiceCodeEnabled = new ObservableBoolean(true);

    private Subscription phoneCodeSubscription;
    private Subscription voiceCodeSubscription;
    /**
     * Used for both sendSms and registerByPhone; it is not validated here and stays null until
     * setPhone runs.
     */
    private String phone;
    // 0: SMS code, 1: voice code
    private int codeType = 0;
    /**
     * Digits typed so far, which feed both the display and the login request; clearPin resets it
     * to empty.
     */
    private String inputPin = "";

    public BindingCommand backCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    finishPage();
                }
            });

    public BindingCommand voiceCodeCommand =
            new BindingCommand<>(new BindingAction() {
                @Override
                public void call() {
                    // codeType has to hold 1 before the call, since the request and startCountdown
                    // read the field rather than a parameter.
                    codeType = 1;
                    sendVerifyCode();
                }
            });

    public UserYzmLoginViewModel(@NonNull Application application) {
        super(application);
        // Four blank entries give the pin display one slot per digit before anything is typed.
        pinDigits.add("");
        pinDigits.add("");
        pinDigits.add("");
        pinDigits.add("");
        // Positions 0–8 give "1"–"9" and position 10 gives "0"; the entries at positions 9 and 11
        // are never appended to the code.
        keypadLabels.add("1");
        keypadLabels.add("2");
        keypadLabels.add("3");
        keypadLabels.add("4");
        keypadLabels.add("5");
        keypadLabels.add("6");
        keypadLabels.add("7");
        keypadLabels.add("8");
        keypadLabels.add("9");
        keypadLabels.add("10");
        keypadLabels.add("0");
        keypadLabels.add("11");
        // Both adapters take the lists filled just above, so the lists are populated before the
        // adapters are built.
        pinAdapter = new YzmNumberAdapter(pinDigits);
        keypadAdapter = new YzmNumberInputAdatper(keypadLabels);
        initModel();
    }

    public void setTitleText(String name){
        titleText.set(name);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    private void updatePinDisplay(String pin) {
        pinAdapter.fillDigits(pin);
    }

    /**
     * Clears both the shown digits and inputPin, so the display and the request source stay in
     * step.
     */
    private void clearPin() {
        pinAdapter.clearDigits();
        inputPin = "";
    }

    /**
     * The constructor does not install this listener, so the keypad responds only after the host
     * has called this method.
     */
    public void bindKeypad() {
        keypadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position 9 clears the code, position 11 deletes the last digit
                switch (position) {
                    case 9:
                        clearPin();
                        return;
                    case 11:
                        // Deleting with one digit or none leaves an empty string; otherwise the
                        // last digit is cut off, for example "123" becomes "12".
                        if (inputPin.length() <= 1) {
                            inputPin = "";
                        } else {
                            inputPin = inputPin.substring(0, inputPin.length() - 1);
                        }
                        updatePinDisplay(inputPin);
                        return;
                }
                // Any other position appends its label, for example position 0 adds "1" and
                // position 10 adds "0".
                inputPin += keypadLabels.get(position);
                // Taps after the fourth digit still extend inputPin but leave the display alone
                // and send no request.
                if (inputPin.length() > 4) {
                    return;
                }
                updatePinDisplay(inputPin);
                // The display is filled first, so the fourth digit shows while the request runs;
                // for example "123" plus position 3 gives "1234" and calls loginWithCode.
                if (inputPin.length() == 4) {
                    loginWithCode();
                }
            }
        });
    }

    /**
     * Sends the phone with the typed code. An error or any result other than "suc" clears the code
     * so it can be typed again.
     */
    private void loginWithCode() {
        // Sends the stored phone and the typed digits; a loading indicator covers the call from
        // subscribe to completion or error.
        model.registerByPhone(phone, inputPin)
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
                        // Clearing after an error lets the user type the code again from the first
                        // slot.
                        clearPin();
                    }

                    @Override
                    public void onResult(UserLoginEntity.LoginBean entity) {
                        // Only "suc" is success; any other result shows the server message and
                        // clears the digits.
                        if (entity.getResult().equals("suc")) {
                            // Stores the returned login data before setting the result and closing
                            // the page.
                            UserInfoStatusConfig.saveLoginBean(entity);
                            ToastUtils.showToast("登录成功");
                            // The lifecycle provider is cast to Context here as well, so it must
                            // be one.
                            // RESULT_OK lets the login page that opened this one (request
                            // code 110) close as well.
                            ((Activity) getLifecycleProvider()).setResult(Activity.RESULT_OK);
                            // Closes the hosting activity through IntentUtils after setResult, so
                            // RESULT_OK is set before the activity closes.
                            new IntentUtils
                                    .Builder((Context) getLifecycleProvider())
                                    .closeActivity()
                                    .build();
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                            clearPin();
                        }
                    }
                });
    }

    /**
     * This command sends the SMS code.
     */
    public BindingCommand createPhoneCodeCommand() {
        // Builds a new command on each call; codeType 0 is stored before sendVerifyCode reads it.
        return new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                codeType = 0;
                sendVerifyCode();
            }
        });
    }

    /**
     * Public and without a phone check, it sends whatever getPhone returns together with the
     * codeType that a command last set.
     */
    public void sendVerifyCode() {
        // The kind is kept with its request, so a failure stops that kind's countdown even after
        // the other kind was asked for.
        final int type = codeType;
        model.sendSms(codeType, getPhone())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity<BaseEntity>>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // startCountdown runs at subscribe time, before the response, and reads
                        // codeType at that moment.
                        startCountdown();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stopCountdown(type);
                    }

                    @Override
                    public void onResult(BaseEntity<BaseEntity> response) {
                        // Only the first row is read, and only a "fail" result stops the
                        // countdown; anything else lets it run on.
                        BaseEntity entity = response.getRows().get(0);
                        String result = entity.getResult();
                        if (result.equals("fail")) {
                            ToastUtils.showToast(entity.getMsg());
                            stopCountdown(type);
                        }
                    }
                });
    }

    private void startCountdown() {
        // A codeType other than 0 or 1 starts no countdown.
        switch (codeType) {
            case 0:
                // Ticks come once a second and take(60) ends the stream after 60 of them. The
                // updates are observed on the main thread and tied to the lifecycle provider. The
                // subscription is kept so stopCountdown can cancel it.
                phoneCodeSubscription = Observable.interval(1, TimeUnit.SECONDS)
                        .take(60)
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Each tick keeps the SMS button disabled.
                                phoneCodeEnabled.set(false);
                            }
                        })
                        .subscribe(new Subscriber<Long>() {

                            @Override
                            public void onStart() {
                                super.onStart();
                                // Shows 60 at once, since the first tick arrives a second later.
                                phoneCodeText.set("60秒后重试");
                                phoneCodeEnabled.set(false);
                            }

                            @Override
                            public void onCompleted() {
                                // After the 60th tick the retry label comes back and the button is
                                // enabled.
                                phoneCodeText.set("重新获取验证码");
                                phoneCodeEnabled.set(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A timer error gets the same reset as completion.
                                phoneCodeText.set("重新获取验证码");
                                phoneCodeEnabled.set(true);
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Tick n shows 59 - n, so after the initial 60 the label goes 59,
                                // 58, … 0 over the minute.
                                phoneCodeText.set((59 - aLong) + "秒后重试");
                            }
                        });
                break;
            case 1:
                // Voice countdown with the same timing, updating voiceCodeText and
                // voiceCodeEnabled instead.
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
     * Cancels the countdown for the kind of the request that failed and re-enables its button. A
     * subscription that was never created is skipped.
     */
    private void stopCountdown(int type) {
        switch (type) {
            case 0:
                if (phoneCodeSubscription != null) {
                    phoneCodeSubscription.unsubscribe();
                }
                // The reset happens even when no countdown of that kind was ever created.
                phoneCodeEnabled.set(true);
                phoneCodeText.set("重新获取验证码");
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
}
