/*
 * Shows saved items on two tabs. Each tab is a router-built fragment, kept in the fragments list
 * by tab index and tagged with that index in one container. initParam reuses fragments the manager
 * restored under tags "0" and "1", or builds new ones and passes the flag extra to the first. It
 * always opens on the first tab. initData wires the two tab labels and the back button. selectTab
 * then highlights the chosen label, shows or lazily adds its fragment and hides the current one.
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityRecObjCollectBinding;
import com.norlaro.shiwu.view.fragment.JdCollectFragment;
import com.norlaro.shiwu.view.fragment.RecCollectFragment;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;

import java.util.ArrayList;

/**
 * <pre>
 *     @description: 用户收藏
 * </pre>
 *
 *
 */
@Route(path = "/main/UserCollect", extras = 1)
public class UserCollectActivity extends BaseActivity<ActivityRecObjCollectBinding, UserCollectionViewModel> {

    private RecCollectFragment recFragment;
    private JdCollectFragment jdFragment;
    private ArrayList<BaseFragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Index of the tab now shown. It is never saved, so it is 0 after every start or recreation.
     */
    private int currentIndex = 0;
    /**
     * Launch extra passed to a newly built first-tab fragment; a restored fragment keeps the
     * arguments it was created with.
     */
    private String flag;

    @Override
    public void initParam() {
        flag = getIntent().getStringExtra("flag");
        fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the tabs under their tags: they are
        // reused, and the page opens on the first tab as on a fresh start.
        RecCollectFragment restoredRec = (RecCollectFragment) fragmentManager.findFragmentByTag("0");
        JdCollectFragment restoredJd = (JdCollectFragment) fragmentManager.findFragmentByTag("1");
        recFragment = restoredRec != null ? restoredRec : createRecFragment(flag);
        jdFragment = restoredJd != null ? restoredJd : createJdFragment();
        fragments = new ArrayList<>();
        fragments.add(recFragment);
        fragments.add(jdFragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (restoredRec == null) {
            // Only the first tab is added at start; the second is added by selectTab on first use.
            transaction.add(binding.flContent.getId(),recFragment,""+currentIndex);
        } else {
            transaction.show(restoredRec);
        }
        // A second tab restored from before is hidden, so only the first shows, matching
        // currentIndex 0.
        if (restoredJd != null) {
            transaction.hide(restoredJd);
        }
        transaction.commit();
        // The first label is highlighted to match the fragment now shown.
        binding.tvRecCollect.setSelected(true);
        binding.tvJdCollect.setSelected(false);
    }

    /**
     * Creates the JdCollectFragment through the router.
     */
    private JdCollectFragment createJdFragment() {
        return (JdCollectFragment) RouterManager.getInstance().getFragment("/main/rec_jd_collect");
    }

    private RecCollectFragment createRecFragment(String flag) {
        RecCollectFragment recCollectFragment = (RecCollectFragment) RouterManager.getInstance().getFragment("/main/rec_collect");
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        recCollectFragment.setArguments(bundle);
        return recCollectFragment;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvJdCollect.setOnClickListener(this::onSecondTabClick);
        binding.tvRecCollect.setOnClickListener(this::onFirstTabClick);
        binding.ivBack.setOnClickListener(this::onBackClick);
    }

    private void onSecondTabClick(View view) {
        selectTab(1);
    }

    private void onFirstTabClick(View view) {
        selectTab(0);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void selectTab(int tab) {
        // Tapping the tab already shown does nothing, not even a re-highlight.
        if (tab == currentIndex) {
            return;
        }
        binding.tvRecCollect.setSelected(false);
        binding.tvJdCollect.setSelected(false);
        switch (tab) {
            case 0: {
                binding.tvRecCollect.setSelected(true);
                break;
            }
            case 1: {
                binding.tvJdCollect.setSelected(true);
                break;
            }
            default:
                break;
        }
        BaseFragment fragment = fragments.get(tab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Tagged with the tab number so initParam can find it after recreation.
            transaction.add(binding.flContent.getId(), fragment, ""+tab);
            transaction.show(fragment);
        }
        // 设置Fragment切换动画
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Example: on tab 0, tapping the second label gives tab 1. Fragment 1 is added with tag
        // "1" if new, fragment 0 is hidden, and currentIndex becomes 1.
        if (tab != currentIndex) {
            transaction.hide(fragments.get(currentIndex));
        }
        transaction.commitAllowingStateLoss();
        currentIndex = tab;

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rec_obj_collect;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

}
