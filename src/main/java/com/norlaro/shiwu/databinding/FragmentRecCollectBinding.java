/*
 * Holds the tab strip and view pager of the collection page, plus a slot for a
 * UserCollectionViewModel; a subclass supplies setViewModel. Each inflate and bind overload ends
 * in DataBindingUtil with R.layout.fragment_rec_collect, and the result is cast to this type. The
 * short overloads pass the default DataBindingComponent.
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

import cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;

/**
 * Binding for fragment_rec_collect: a tab strip over a pager of collection pages.
 */
public abstract class FragmentRecCollectBinding extends ViewDataBinding {
    /**
     * These views are final and set once in the constructor from the mapped views.
     */
    @NonNull
    public final SlidingTabLayout slidingTabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * getViewModel returns this; it is null until setViewModel is called.
     */
    @Bindable
    protected UserCollectionViewModel viewModel;

    protected FragmentRecCollectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , SlidingTabLayout slidingTabLayout
        , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable UserCollectionViewModel viewModel);

    @Nullable
    public UserCollectionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentRecCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root also supplies
        // layout params when given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentRecCollectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_collect, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root element's layout params are not applied until the caller adds
        // the view to a container.
        return (FragmentRecCollectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_collect, null, false, component);
    }

    public static FragmentRecCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Binds a view already inflated from fragment_rec_collect; the layout id selects the
        // binding class.
        return (FragmentRecCollectBinding) bind(component, view, R.layout.fragment_rec_collect);
    }
}
