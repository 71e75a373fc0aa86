package cn.garnetro.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserLoginBinding;
import cn.garnetro.login.viewmodel.UserLoginViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;

/**
 * Login screen that takes an optional phone from the intent and hands it to UserLoginViewModel. It
 * makes the status bar translucent over the top image, passes activity results to the UMShareAPI
 * social SDK, and finishes with its animation when request 110 returns OK.
 */
public class UserLoginActivity extends BaseActivity<UserloginActivityUserLoginBinding, UserLoginViewModel> {
    @Autowired(name = "phone", required = false)
    String phone;

    @Override
    public int getLayoutId(Bundle bundle) {
        // Injection reads the intent here, before initData forwards phone to the view model.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void setStatusBar() {
        // Passing 0 as the alpha with a null view leaves the status bar fully see-through, without
        // extra padding on any view.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initData() {
        binding.underlineText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        viewModel.setPhone(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK gets each result so that third-party logins can finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            finishWithAnim();
        }
    }
}
