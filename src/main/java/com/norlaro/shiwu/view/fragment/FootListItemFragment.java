/*
 * Shows one footprint list page. The code, city_level and type arguments are stored in
 * initArguments and handed to FootporintViewModel in initData, which tags the adapter with page
 * type "foot" and loads page 0.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentFootListItemBinding;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

@Route(path = "/main/rec_foot_item")
public class FootListItemFragment extends BaseFragment<FragmentFootListItemBinding,FootporintViewModel> {

    private String code,cityLevel;
    private String type;

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        // A key missing from the bundle leaves its field null, and that null is passed on to
        // setQueryParams.
        code = args.getString("code");
        cityLevel = args.getString("city_level");
        type = args.getString("type");
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.adapter.setPageType("foot");          //设置adapter类型

        // Query parameters are set before loadPage, so the first request already carries them.
        viewModel.setQueryParams(code,cityLevel,type);              //设置查询参数参数

        viewModel.loadPage(0);              //加载数据
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_foot_list_item;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
