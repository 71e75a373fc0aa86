/*
 * Shows one tab of the user's collections through UserCollectionViewModel, set up by the flag and
 * type arguments.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentCollectItemBinding;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;
import com.orhanobut.logger.Logger;

@Route(path = "/main/collect_item")
public class FragmentCollectItem extends BaseFragment<FragmentCollectItemBinding, UserCollectionViewModel> {

    private String flag;
    private String type;

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        // A null bundle leaves flag and type null, and in that case initData loads nothing.
        if(args != null){
            flag = args.getString("flag");
            type = args.getString("type");
        }
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        /**
         * 初始化数据
         */
        if("1".equals(flag)){
            viewModel.setCollectType(type);
            viewModel.loadPage(0);

            Logger.e("mType = " + type);
        } else if("2".equals(flag)){

        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_collect_item;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
