/*
 * Sets up the profile screen: it refreshes the cache size once and pads the header views down by
 * the status bar height. It reloads the message count whenever the screen resumes or is shown
 * again after being hidden.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecObjMineBinding;
import com.norlaro.shiwu.viewmodel.MineFragmentViewModel;

import java.lang.reflect.Field;

@Route(path = "/main/Mine")
public class RecObjMineFragment extends BaseFragment<FragmentRecObjMineBinding, MineFragmentViewModel> {


    /**
     * Uses the same reflective lookup as RecObjHomeFragment; on failure it returns ceil(20 ×
     * density), so density 3.0 gives 60 px.
     */
    private int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object object = aClass.newInstance();
            // 获取status_bar_height资源的ID
            Field field = aClass.getField("status_bar_height");
            String id = field.get(object).toString();
            int resId = Integer.parseInt(id);
            result = getResources().getDimensionPixelSize(resId);

        } catch (Exception e) {
            e.printStackTrace();
            float density = getResources().getDisplayMetrics().density;
            result = (int) Math.ceil(20 * density);
        }
        return result;
    }

    @Override
    public void initParam() {
        viewModel.refreshCacheSize();

        // Both views get the same top padding. The height is looked up on every call, so it is
        // computed twice here.
        binding.tvMine.setPadding(0,getStatusBarHeight(),0,0);
        binding.rlHeader.setPadding(0,getStatusBarHeight(),0,0);

    }

    /**
     * Fragment隐藏和显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the change to shown reloads the count; hiding the screen does nothing, and onResume
        // covers the lifecycle resume case.
        if (!hidden) {
            viewModel.loadMessageCount();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadMessageCount();

    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_obj_mine;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
    }
}
