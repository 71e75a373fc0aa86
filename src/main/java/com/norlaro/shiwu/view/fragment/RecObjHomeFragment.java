/*
 * Builds the home screen from three parts: a title bar pushed below the status bar, a four-tab
 * pager of category record lists, and a bus listener that shows a bind dialog. Each tab is a
 * routed RecObjFragment whose "flag" argument is the category name, in the same order as titles so
 * that tab i labels page i. The bus subscription is kept in a field so onDestroy can release it.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecObjHomeBinding;
import com.norlaro.shiwu.view.adapter.ShiwuAdapter;
import com.norlaro.shiwu.viewmodel.HomeFragmentViewModel;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rx.Subscription;

@Route(path = "/main/Home")
public class RecObjHomeFragment extends BaseFragment<FragmentRecObjHomeBinding, HomeFragmentViewModel> {
    private ArrayList<Fragment> fragments;
    private String[] titles;

    Subscription subscription;
    /**
     * Reads the platform's internal status_bar_height dimension by reflection. If any step throws,
     * it falls back to 20dp scaled by density and rounded up, so density 2.625 gives ceil(52.5) =
     * 53 px.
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
        int statusBarHeight = getStatusBarHeight();
        // The title bar gets a fixed 45dp height converted to pixels and a top margin equal to the
        // status bar height, so it sits just below the status bar.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getActivity(),45));
        linearParams.topMargin = statusBarHeight;
        titleBarBinding.rootLayout.setLayoutParams(linearParams);
        titleBarBinding.ivBack.setVisibility(View.GONE);
        titleBarBinding.tvTitlebarTitle.setTextSize(18);


        fragments = new ArrayList<>();
        titles = new String[]{"植物",  "动物","果蔬", "菜品"};
        fragments.add(createObjFragment("植物"));
        fragments.add(createObjFragment("动物"));
        fragments.add(createObjFragment("果蔬"));
        fragments.add(createObjFragment("菜品"));

        binding.viewPager.setAdapter(new ShiwuAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit of 4 keeps every page alive, so each list keeps its state and its bus
        // subscriptions while other tabs are shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.slidingTabLayout.setViewPager(binding.viewPager,titles);

        subscribeBus();
    }

    private void subscribeBus() {

        subscription  =  RxBus.getInstance().observeMessage(RxCodeConstants.BIND_COUNT,String.class).subscribe(bindCount -> {
            // Null and "0" are ignored; any other count string, such as "3", is passed unchanged
            // to the dialog.
            if (bindCount == null)  return;
            if (!bindCount.equals("0")){
                viewModel.showBindDialog(bindCount);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) subscription.unsubscribe();

    }

    /**
     * Returns the pager's selected index, or 0 when the binding or pager is not yet available.
     */
    public int getCurrentTab() {
        if (binding != null && binding.viewPager != null) {
            return binding.viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }


    private RecObjFragment  createObjFragment(String flag){
        // The cast assumes the route resolves to RecObjFragment. The flag set here is what that
        // fragment passes to its view model as the category.
        RecObjFragment fragment = (RecObjFragment) RouterManager.getInstance().getFragment("/main/rec_obj");
        Bundle args = new Bundle();
        args.putString("flag",flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_obj_home;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
