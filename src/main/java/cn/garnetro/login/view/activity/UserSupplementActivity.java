/*
 * Supplement screen at route /login/PagerLoginSupplement, opened with a third-party account's
 * details in sanfang.* extras. After injection it passes the user name, social uid, openid and
 * unionid to UserSupplementViewModel.
 */
package cn.garnetro.login.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.login.BR;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginActivityUserSuppleBinding;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/login/PagerLoginSupplement")
public class UserSupplementActivity extends BaseActivity<UserloginActivityUserSuppleBinding, UserSupplementViewModel> {
    /**
     * Extra keys must match the sanfang.* names that the caller puts into the intent.
     */
    @Autowired(name = "sanfang.uid", required = false)
    String uid;
    @Autowired(name = "sanfang.openid", required = false)
    String openid;
    @Autowired(name = "sanfang.unionid", required = false)
    String unionid;
    @Autowired(name = "sanfang.user_name")
    String userName;
    @Autowired(name = "sanfang.icon_url")
    String iconUrl;
    @Autowired(name = "sanfang.gender")
    String gender;

    @Override
    public int getLayoutId(Bundle bundle) {
        // Fields must be filled from the intent before initData reads them.
        ARouter.getInstance().inject(this);
        return R.layout.userlogin_activity_user_supple;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base class's initData runs first, and only then are the injected values pushed into
        // the view model.
        super.initData();
        viewModel.setUsername(userName);
        // The third-party uid extra is handed over as the social id.
        viewModel.setSocialId(uid);
        viewModel.setOpenid(openid);
        viewModel.setUnionid(unionid);
    }
}
