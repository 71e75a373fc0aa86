/*
 * Holds typed references to the collected-appraisal grid's RecyclerView and its empty view,
 * together with the UserJdCollectionViewModel slot, and offers static factories for
 * fragment_jd_collect. The constructor only stores the views a subclass extracts from one inflated
 * tree. The inflate overloads without a DataBindingComponent delegate to their twins with
 * DataBindingUtil's default component. Every factory casts the DataBindingUtil result to this
 * type.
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

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.UserJdCollectionViewModel;

/**
 * Binding for fragment_jd_collect: the grid of collected appraisals and its empty view.
 */
public abstract class FragmentJdCollectBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get only View methods such as setVisibility without a cast.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected UserJdCollectionViewModel viewModel;

    protected FragmentJdCollectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View emptyView
        , RecyclerView recyclerView) {
        // _localFieldCount sizes the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass decides whether a new model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable UserJdCollectionViewModel viewModel);

    @Nullable
    public UserJdCollectionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentJdCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJdCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true and a non-null root the inflated view is added to root; the
        // binding still wraps the layout's own root.
        return (FragmentJdCollectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_jd_collect, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentJdCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentJdCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller attaches getRoot() itself, for example as a
        // fragment's returned view.
        return (FragmentJdCollectBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_jd_collect, null, false, component);
    }

    public static FragmentJdCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentJdCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from fragment_jd_collect for the cast to hold.
        return (FragmentJdCollectBinding) bind(component, view, R.layout.fragment_jd_collect);
    }
}
