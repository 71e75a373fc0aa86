/*
 * Code-entry screen at route /login/PagerYzmLogin that needs login_phone from the intent. On
 * initData it gives the phone and a title showing it to UserYzmLoginViewModel, binds the keypad,
 * and immediately asks the view model to send a verification code.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBinding;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/login/PagerYzmLogin")
public class UserYzmLoginActivity extends BaseActivity<UserloginActivityUserYzmLoginBinding, UserYzmLoginViewModel> {
    /**
     * If the caller leaves login_phone out, the field stays null and only a log line records it.
     */
    @Autowired(name = "login_phone", required = true)
    String loginPhone;

    @Override
    public int getLayoutId(Bundle bundle) {
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_yzm_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initData() {
        viewModel.setPhone(loginPhone);
        // The title joins the fixed label with the phone, so a null phone shows as the text null.
        viewModel.setTitleText("验证码发送至  " + loginPhone);
        viewModel.bindKeypad();
        // Runs last, after the phone is set, so that the code is sent to the injected number as
        // soon as the screen starts.
        viewModel.sendVerifyCode();
    }
}
