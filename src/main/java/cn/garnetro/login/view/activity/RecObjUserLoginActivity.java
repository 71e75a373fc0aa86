/*
 * Login screen at route /login/PagerLogin; it takes an optional phone from the intent, hands it to
 * RecObjLoginViewModel, and underlines two text views. It also forwards activity results to the
 * UMShareAPI social SDK, and closes itself when request 110 returns OK.
 */
package cn.garnetro.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityRecObjLoginBinding;
import cn.garnetro.login.viewmodel.RecObjLoginViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/login/PagerLogin")
public class RecObjUserLoginActivity extends BaseActivity<UserloginActivityRecObjLoginBinding, RecObjLoginViewModel> {
    /**
     * Optional, so it stays null when the intent has no phone extra, and that null is passed on to
     * the view model.
     */
    @Autowired(name = "phone", required = false)
    String phone;

    @Override
    public int getLayoutId(Bundle bundle) {
        // Fills the @Autowired fields from the intent; initData passes phone on, so this injection
        // must already have run by then.
        RouterManager.getInstance().inject(this);
        return R.layout.userlogin_activity_rec_obj_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // setFlags replaces the paint's existing flags with the underline flag rather than adding
        // it to them.
        binding.firstText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.secondText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        viewModel.setPhone(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social SDK must receive the result so that a third-party authorization flow can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result that is not OK, leaves the screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            finishWithAnim();
        }
    }

}
