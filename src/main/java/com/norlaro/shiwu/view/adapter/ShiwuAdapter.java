/*
 * Serves a caller's list of fragments as ViewPager pages; the list is kept by reference, so later
 * changes to it show through getCount and getItem.
 */
package com.norlaro.shiwu.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ShiwuAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public ShiwuAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The empty body skips the base class's detach of the fragment, so pages stay attached after
     * they leave the kept range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged treat every page as removed, so the pager asks
     * getItem for each page again.
     */
    @Override
    public int getItemPosition(Object object) {
        //返回 POSITION_NONE，刷新时重建页面
        return POSITION_NONE;
    }
}
