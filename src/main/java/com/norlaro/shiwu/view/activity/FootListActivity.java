/*
 * Hosts four category tabs (植物, 动物, 果蔬, 菜品) in a ViewPager under a sliding tab strip. Each page is
 * a FootListItemFragment obtained from the router and given the same "code" and "city_level"
 * intent extras plus its own category as "type".
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityFootListBinding;
import com.norlaro.shiwu.view.adapter.ShiwuAdapter;
import com.norlaro.shiwu.view.fragment.FootListItemFragment;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

import java.util.ArrayList;

/**
 * <B>类名称：</B>FootListActivity<br/>
 */
@Route(path = "/rec/Foot_list")
public class FootListActivity extends BaseActivity<ActivityFootListBinding, FootporintViewModel> {

    private String code;
    private String cityLevel;
    private ArrayList<Fragment> fragments;
    private String[] titles;

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_foot_list;
    }

    @Override
    public void initParam() {
        super.initParam();

        code = getIntent().getStringExtra("code");
        cityLevel = getIntent().getStringExtra("city_level");

        fragments = new ArrayList<>();
        // titles and fragments are paired by index when the tab strip is attached, so both must
        // keep the same order and length.
        titles = new String[]{"植物", "动物", "果蔬", "菜品"};
        fragments.add(createItemFragment("植物", code, cityLevel));
        fragments.add(createItemFragment("动物", code, cityLevel));
        fragments.add(createItemFragment("果蔬", code, cityLevel));
        fragments.add(createItemFragment("菜品", code, cityLevel));
        binding.viewPager.setAdapter(new ShiwuAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, 4, so every category page stays alive while switching
        // tabs instead of being recreated.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.slidingTabLayout.setViewPager(binding.viewPager, titles);

    }

    //生成嵌套Fragment实例
    public FootListItemFragment createItemFragment(String value, String code, String cityLevel) {
        // The router result is cast directly, so the route must resolve to a FootListItemFragment;
        // arguments are set before the fragment is handed to the pager.
        FootListItemFragment mainFragment = (FootListItemFragment) RouterManager.getInstance().getFragment("/main/rec_foot_item");
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("city_level", cityLevel);
        bundle.putString("type", value);
        mainFragment.setArguments(bundle);
        return mainFragment;
    }
}
