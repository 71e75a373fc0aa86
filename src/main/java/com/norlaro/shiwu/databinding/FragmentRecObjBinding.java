/*
 * Holds the RecObjViewModel for a record page, along with the inflate and bind factories for
 * R.layout.fragment_rec_obj. Each factory is routed through DataBindingUtil, using the default
 * DataBindingComponent unless one is given. A subclass stores the model in setViewModel and reads
 * it in its binding pass.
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
import com.norlaro.shiwu.viewmodel.RecObjViewModel;

/**
 * Binding for fragment_rec_obj. The record list, its refresh layout and the empty view are all
 * driven by the view model, so it exposes no view fields.
 */
public abstract class FragmentRecObjBinding extends ViewDataBinding {
    /**
     * getViewModel returns this; it is null until set.
     */
    @Bindable
    protected RecObjViewModel viewModel;

    /**
     * Takes only the observed-field count, because the subclass keeps the views.
     */
    protected FragmentRecObjBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable RecObjViewModel viewModel);

    @Nullable
    public RecObjViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentRecObjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentRecObjBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecObjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the caller must attach the view.
        return (FragmentRecObjBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj, null, false, component);
    }

    public static FragmentRecObjBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecObjBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Selects the binding class by layout id for a view inflated elsewhere.
        return (FragmentRecObjBinding) bind(component, view, R.layout.fragment_rec_obj);
    }
}
