/*
 * Declares the public fields and the bindable view model for a layout that holds a tab strip, an
 * included title-bar binding and a view pager. It also provides factory methods that inflate or
 * bind that layout through DataBindingUtil. The constructor registers the included title bar, a
 * binding of its own, as contained by this one. setViewModel is left to the implementation class.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

public abstract class ActivityFootListBinding extends ViewDataBinding {

    @NonNull
    public final SlidingTabLayout slidingTabLayout;
    /**
     * A binding object for the included layout, not a View.
     */
    @NonNull
    public final BaseLayoutAppTitlebarBinding appTitlebar;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected FootporintViewModel viewModel;

    protected ActivityFootListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout slidingTabLayout, BaseLayoutAppTitlebarBinding appTitlebar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.appTitlebar = appTitlebar;
        // Makes this binding the title bar's container, so the title bar's rebind requests are
        // routed through this binding and its pending work runs in this binding's pass.
        setContainedBinding(this.appTitlebar);
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable FootporintViewModel viewModel);

    @Nullable
    public FootporintViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityFootListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFootListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFootListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_foot_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFootListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFootListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result stays detached until a caller adds it.
        return (ActivityFootListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_foot_list, null, false, bindingComponent);
    }

    public static ActivityFootListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    public static ActivityFootListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from activity_foot_list; the cast assumes that layout.
        return (ActivityFootListBinding)bind(bindingComponent, view, R.layout.activity_foot_list);
    }



}
