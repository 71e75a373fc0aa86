/*
 * Shows the notification page, whose behaviour lives in RecMsgViewModel: initParam binds item
 * click handling first and then starts the data load.
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.RecActivityMsgBinding;
import com.norlaro.shiwu.viewmodel.RecMsgViewModel;

/**
 * <B>类名称：</B>MsgActivity<br/>
 * <B>类描述：</B> 通知<br/>
 */
@Route(path = "/rec/msg")
public class MsgActivity extends BaseActivity<RecActivityMsgBinding, RecMsgViewModel> {

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.rec_activity_msg;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Binding clicks before loading means items are clickable as soon as they arrive.
        viewModel.bindItemClick();
        viewModel.loadData();
    }
}
