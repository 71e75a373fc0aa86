/*
 * Exposes the map container of the footprint page and a slot for its FootporintViewModel, leaving
 * setViewModel to a subclass. The inflate and bind overloads all pass
 * R.layout.fragment_rec_footprint to DataBindingUtil and cast the result to this type. Where no
 * component is given, they use the default DataBindingComponent.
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
import android.widget.FrameLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

/**
 * Binding for fragment_rec_footprint. The map view is created in code and added to mapContainer.
 */
public abstract class FragmentRecFootprintBinding extends ViewDataBinding {
    /**
     * This is final and taken from the mapped views when the binding is built.
     */
    @NonNull
    public final FrameLayout mapContainer;
    /**
     * getViewModel reads this; it stays null until a subclass stores one.
     */
    @Bindable
    protected FootporintViewModel viewModel;

    protected FragmentRecFootprintBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mapContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapContainer = mapContainer;
    }

    public abstract void setViewModel(@Nullable FootporintViewModel viewModel);

    @Nullable
    public FootporintViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentRecFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot controls whether the view is added to root; with a non-null root, its
        // layout params come from root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (FragmentRecFootprintBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_footprint, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecFootprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the caller must add the view to a container.
        return (FragmentRecFootprintBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_footprint, null, false, component);
    }

    public static FragmentRecFootprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecFootprintBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id selects which binding class is created for an existing view.
        return (FragmentRecFootprintBinding) bind(component, view, R.layout.fragment_rec_footprint);
    }
}
