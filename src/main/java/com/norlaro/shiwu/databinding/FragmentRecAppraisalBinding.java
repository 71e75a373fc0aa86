/*
 * Declares the views and the view model slot of the appraisal page binding, and offers inflate and
 * bind factories that all resolve to R.layout.fragment_rec_appraisal through DataBindingUtil. A
 * subclass supplies setViewModel and the binding pass. The factories without a component argument
 * pass the default DataBindingComponent.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

/**
 * Binding for fragment_rec_appraisal: the included title bar, the appraisal grid and its empty
 * view.
 */
public abstract class FragmentRecAppraisalBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;
    /**
     * The subclass writes this in setViewModel, and getViewModel returns it; it is null until set.
     */
    @Bindable
    protected AppraisalViewModel viewModel;

    protected FragmentRecAppraisalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View emptyView
        , RecyclerView recyclerView
        , BaseLayoutAppTitlebarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // Registering the title bar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.titleBar);
    }

    public abstract void setViewModel(@Nullable AppraisalViewModel viewModel);

    @Nullable
    public AppraisalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentRecAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentRecAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_appraisal, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecAppraisalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root element's layout params are not resolved against a
        // container and the caller must attach the view.
        return (FragmentRecAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_appraisal, null, false, component);
    }

    public static FragmentRecAppraisalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecAppraisalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells DataBindingUtil which binding class to create for an already
        // inflated view.
        return (FragmentRecAppraisalBinding) bind(component, view, R.layout.fragment_rec_appraisal);
    }
}
