/*
 * Typed binding for fragment_collect_item, whose only variable is a UserCollectionViewModel; it
 * exposes no views. A subclass implements setViewModel(), and getViewModel() returns whatever the
 * protected field holds. The static inflate() and bind() helpers pass the layout id to
 * DataBindingUtil and cast the result, using the default DataBindingComponent when none is given.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;

public abstract class FragmentCollectItemBinding extends ViewDataBinding {
    @Bindable
    protected UserCollectionViewModel viewModel;
    /**
     * There are no view parameters, so this binding has no public view fields.
     */
    protected FragmentCollectItemBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        ) {
        super(bindingComponent, view, localFieldCount);
    }
    /**
     * Implementations decide how a new model is stored and how a rebind is requested.
     */
    public abstract void setViewModel(@Nullable UserCollectionViewModel viewModel);
    @Nullable
    public UserCollectionViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate(): with true the view is added
        // under root, and with false root only supplies layout parameters.
        return (FragmentCollectItemBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.fragment_collect_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCollectItemBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.fragment_collect_item, null, false, bindingComponent);
    }
    public static FragmentCollectItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from fragment_collect_item.
        return (FragmentCollectItemBinding)bind(bindingComponent, view, com.norlaro.shiwu.R.layout.fragment_collect_item);
    }
}
