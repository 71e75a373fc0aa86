/*
 * Declares the FootporintViewModel slot of the footprint list layout and the static factories that
 * inflate or bind that layout. Each overload without a DataBindingComponent delegates to its twin
 * with DataBindingUtil's default component. The component overloads give
 * R.layout.fragment_foot_list_item to DataBindingUtil and cast the result to this type. The
 * concrete subclass implements setViewModel and decides what a new model triggers.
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

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

/**
 * Binding for fragment_foot_list_item. All of its views are driven by the view model, so it
 * exposes no view fields.
 */
public abstract class FragmentFootListItemBinding extends ViewDataBinding {
    /**
     * Null until setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected FootporintViewModel viewModel;

    protected FragmentFootListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A subclass must implement this; it decides whether a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable FootporintViewModel viewModel);

    @Nullable
    public FootporintViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentFootListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFootListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true and a non-null root the inflated view is added to root, and the
        // binding still wraps the layout's own root.
        return (FragmentFootListItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_foot_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFootListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFootListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the caller must attach getRoot() itself.
        return (FragmentFootListItemBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_foot_list_item, null, false, component);
    }

    public static FragmentFootListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFootListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must have been inflated from fragment_foot_list_item for the cast to hold.
        return (FragmentFootListItemBinding) bind(component, view, R.layout.fragment_foot_list_item);
    }
}
