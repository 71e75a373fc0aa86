/*
 * Profile screen reached through the ARouter path /user/PagerUserInfo; the layout is bound to
 * RecObjUserInfoViewModel through BR.viewModel, and the screen forwards activity results to the
 * view model.
 */
package cn.garnetro.login.view.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityRecObjUserinfoBinding;
import cn.garnetro.login.viewmodel.RecObjUserInfoViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/user/PagerUserInfo", extras = 1)
public class RecObjUserInfoActivity extends BaseActivity<UserloginActivityRecObjUserinfoBinding, RecObjUserInfoViewModel> {
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.userlogin_activity_rec_obj_userinfo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model sees each result first, for example one coming back from another screen
        // it started, and only then does the base class handle it.
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
