/*
 * Declares the binding for the fragment_rec_obj_home layout: public handles to a sliding tab
 * strip, an included title bar binding and a view pager, plus a bindable view model slot. Every
 * static inflate or bind overload ends in one DataBindingUtil or ViewDataBinding call with
 * R.layout.fragment_rec_obj_home, and the default component is used where none is given.
 * Subclasses supply setViewModel, while getViewModel returns the stored field.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.HomeFragmentViewModel;

public abstract class FragmentRecObjHomeBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only through the subclass's setViewModel; getViewModel returns it as is, possibly
     * null.
     */
    @android.databinding.Bindable
    protected HomeFragmentViewModel mViewModel;

    @NonNull
    public final cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout slidingTabLayout;
    @NonNull
    public final cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titleBarBinding;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;

    protected FragmentRecObjHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout slidingTabLayout
        , cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding titleBarBinding
        , android.support.v4.view.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.titleBarBinding = titleBarBinding;
        // Registers the included title bar binding as contained in this one. The subclass also
        // forwards invalidation, pending checks and execution to it.
        setContainedBinding(this.titleBarBinding);
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

    @Nullable
    public HomeFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentRecObjHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root gives the inflated view its layout parameters and, when attachToRoot is true,
        // becomes its parent.
        return (FragmentRecObjHomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentRecObjHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root view is detached.
        return (FragmentRecObjHomeBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_home, null, false, bindingComponent);
    }

    public static FragmentRecObjHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecObjHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from the fragment_rec_obj_home layout for the cast to hold.
        return (FragmentRecObjHomeBinding)bind(bindingComponent, view, R.layout.fragment_rec_obj_home);
    }

}
