/*
 * Drives the login screen. It keeps the typed phone number in an observable field and offers
 * commands to close the page, clear the number, open the service agreement, log in by phone, or
 * log in through one of three third-party platforms. Phone login checks the number and routes to a
 * code login page for a result. Third-party login stores the chosen platform in loginType, asks
 * UMShareAPI for that platform's user info, and one shared authListener reads loginType again to
 * name the platform when it passes the data to the model. The server result then saves the login
 * and closes the page, routes to a supplement page, or shows the server message.
 */
package cn.garnetro.login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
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

/**
 * Describe: 登录页ViewModel
 */
public class UserLoginViewModel extends BaseViewModel<UserLoginModel> {

    /**
     * It starts as an empty string, not null. It stays in step with the input through
     * onPhoneChanged and setPhone.
     */
    public ObservableField<String> phone = new ObservableField<>("");

    /**
     * The values 0, 1 and 2 select WEIXIN, QQ and SINA in startThirdPartyLogin and the platform
     * name in authListener.onComplete. It must be set before startThirdPartyLogin because both of
     * them read it.
     */
    private int loginType = 0;

    public BindingCommand<String> onPhoneChanged = new BindingCommand<>(new BindingConsumer<String>() {
        @Override
        public void call(String phoneNum) {
            phone.set(phoneNum);
        }
    });

    public BindingCommand onFinishClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finishPage();
        }
    });

    public BindingCommand onClearClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phone.set("");
        }
    });

    public BindingCommand onPhoneLoginClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            goPhoneLogin();
        }
    });

    /**
     * loginType is set before the login starts, so the shared listener later reports this
     * platform.
     */
    public BindingCommand onWeChatLoginClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginType = 0;
            startThirdPartyLogin();
        }
    });

    public BindingCommand onQqLoginClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginType = 1;
            startThirdPartyLogin();
        }
    });

    public BindingCommand onWeiboLoginClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            loginType = 2;
            startThirdPartyLogin();
        }
    });

    public BindingCommand onAgreementClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Routes to the web view page, passing the agreement's title and address as extras.
            RouterManager.getInstance().buildPostcard("/web/webview",true)
                    .withString("view.Title","用户服务协议")
                    .withString("gongju.URL","https://appserver.example/about.aspx?id=75")
                    .withBoolean("no_cover_head",true)
                    .navigation();
        }
    });

    public UserLoginViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public void setPhone(String phone){
        this.phone.set(phone);
    }

    private void goPhoneLogin() {
        // A number that fails RegexUtils.isMobile stops here with a toast, and nothing is routed.
        if (!RegexUtils.isMobile(phone.get())) {
            ToastUtils.showToast("请输入正确的手机号.");
            return;
        }

        // The number is passed under login_phone, and the page is started for a result with
        // request code 110. The cast requires the lifecycle provider to be an Activity.
        RouterManager.getInstance().buildPostcard("/login/PagerYzmLogin", true)
                .withString("login_phone", phone.get())
                .navigation((Activity) getLifecycleProvider(), 110);

    }

    /**
     * A loginType outside 0 to 2 matches no case and does nothing. For each platform the app must
     * be installed, or else a toast is shown and no authorization starts.
     */
    private void startThirdPartyLogin() {
        UMShareAPI umShareAPI = UMShareAPI.get(getApplication());
        Activity act = (Activity) getLifecycleProvider();

        switch (loginType) {
            case 0:
                // 微信
                if (!umShareAPI.isInstall(act, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showToast("请先安装微信");
                    return;
                }
                // The outcome comes back asynchronously through authListener's callbacks.
                umShareAPI.getPlatformInfo(act, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case 1:
                // qq
                if (!umShareAPI.isInstall(act, SHARE_MEDIA.QQ)) {
                    ToastUtils.showToast("请先安装QQ");
                    return;
                }
                umShareAPI.getPlatformInfo(act, SHARE_MEDIA.QQ, authListener);
                break;
            case 2:
                // 微博
                if (!umShareAPI.isInstall(act, SHARE_MEDIA.SINA)) {
                    ToastUtils.showToast("请先安装新浪微博");
                    return;
                }
                umShareAPI.getPlatformInfo(act, SHARE_MEDIA.SINA, authListener);
                break;
        }
    }


    /**
     * One listener serves all three platforms, and loginType tells them apart. showLoading in
     * onStart is matched by dismissLoading on each way out: an empty uid, the server call
     * completing or failing, an authorization error, or a cancel.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }
        /**
         * @desc 授权成功的回调
         * @param share_media 平台名称
         * @param action 行为序号
         * @param map 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // With an unexpected loginType the name stays empty and is sent to the model as an
            // empty string.
            String platformName = "";
            switch (loginType) {
                case 0:
                    platformName = "微信";
                    break;
                case 1:
                    platformName = "qq";
                    break;
                case 2:
                    platformName = "微博";
                    break;

            }

            // Each value is looked up by key in the platform's map. A key the platform did not
            // return gives null, and that null is passed on.
            String uid = map.get("uid");
            String name = map.get("name");
            String gender = map.get("gender");
            String iconurl = map.get("iconurl");
            String openid = map.get("openid");
            String unionId = map.get("unionid");
            LogUtils.debug("onComplete: uid : " + uid + " name :" + name + " iconurl :" + iconurl + " gender : " + gender + " openid : " + openid);

            // A null or empty uid stops the flow before any server call and clears the loading
            // state itself.
            if (TextUtils.isEmpty(uid)) {
                ToastUtils.showToast("登录失败，请重新登录");
                dismissLoading();
                return;
            }

            // The map values go to the model together with the platform name. uid fills both the
            // first and the sixth argument.
            model.loginWithThirdParty(uid, name, iconurl, gender, platformName, uid, openid, unionId)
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
                            // There are three outcomes. "replenish" sends the platform data to the
                            // supplement page for a result with code 110. "suc" saves the login
                            // and closes the page. Any other result shows the server message.
                            if (result.equals("replenish")) {
                                RouterManager.getInstance().buildPostcard("/login/PagerLoginSupplement", true)
                                        .withString("sanfang.user_name", name)
                                        .withString("sanfang.icon_url", iconurl)
                                        .withString("sanfang.gender", gender)
                                        .withString("sanfang.uid", uid)
                                        .withString("sanfang.openid", openid)
                                        .withString("sanfang.unionid", unionId)
                                        .withString("view.Title", "补充信息")
                                        .navigation((Activity)getLifecycleProvider(),110);
                            } else if (result.equals("suc")) {
                                // The login bean is saved before finishPage, so the session is
                                // already stored when the screen closes.
                                UserInfoStatusConfig.saveLoginBean(loginBean);
                                ToastUtils.showToast("登录成功");
                                finishPage();
                            } else {
                                ToastUtils.showToast(loginBean.getMsg());
                            }
                        }
                    });

        }
        /**
         * @desc 授权失败的回调
         * @param share_media 平台名称
         * @param action 行为序号
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
            dismissLoading();
            LogUtils.debug("onError" + throwable.getMessage());
            ToastUtils.showToast("授权出错");
        }
        /**
         * @desc 授权取消的回调
         * @param share_media 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media, int action) {
            dismissLoading();
            LogUtils.debug("onCancel");
            ToastUtils.showToast("授权取消");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the field is cleared. A login started after this would pass null as the listener.
        if (authListener != null) {
            authListener = null;
        }

    }

}
