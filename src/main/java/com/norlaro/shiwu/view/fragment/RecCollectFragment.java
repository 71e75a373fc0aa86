/*
 * Shows a tabbed pager of four collection lists, one per category, each built as a routed child
 * fragment. The incoming "flag" argument is read first, then copied into every child's arguments
 * along with the category name as "type". The tab strip takes its labels from titles, whose order
 * must match the order the children are added, because tab i is bound to pager page i.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecCollectBinding;
import com.norlaro.shiwu.view.adapter.ShiwuAdapter;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

@Route(path = "/main/rec_collect")
public class RecCollectFragment extends BaseFragment<FragmentRecCollectBinding, UserCollectionViewModel> {
    private  ArrayList<Fragment> fragments;
    private  String[] titles ;
    private String flag;



    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        if(args != null){
            flag = args.getString("flag");
        }

    }


    @Override
    public void initParam() {
        super.initParam();
        Logger.e("flag = " + flag);
        fragments = new ArrayList<>();
        titles = new String[]{"植物",  "动物","果蔬", "菜品"};
        fragments.add(createCollectItem("植物",flag));
        fragments.add(createCollectItem("动物",flag));
        fragments.add(createCollectItem("果蔬",flag));
        fragments.add(createCollectItem("菜品",flag));

        binding.viewPager.setAdapter(new ShiwuAdapter(getChildFragmentManager(), fragments));
        // An offscreen limit equal to the list size (4) keeps all four child pages alive, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.slidingTabLayout.setViewPager(binding.viewPager,titles);


    }

    /**
     * Looks up the child through the router by path and casts it, so the path must resolve to a
     * FragmentCollectItem. The same flag goes to every child, and only type tells them apart.
     */
    private FragmentCollectItem createCollectItem(String type, String flag){
        FragmentCollectItem fragmentCollectItem = (FragmentCollectItem) RouterManager.getInstance().getFragment("/main/collect_item");
        Bundle args = new Bundle();
        args.putString("flag",flag);

        //植物,动物  type值
        args.putString("type",type);
        fragmentCollectItem.setArguments(args);
        return  fragmentCollectItem;
    }



    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_collect;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
