/*
 * Holds typed references to the views of the activity_mime_appraisal layout (a list, an included
 * title bar and an empty-state text) plus the bindable MimeAppraisalViewModel. Static factories
 * inflate or bind that layout through DataBindingUtil. Every overload without a component passes
 * the default component to its sibling, and every path ends in a cast of the result to this type.
 * The view-model setter is abstract, so a concrete subclass decides how a new model marks views
 * dirty.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.MimeAppraisalViewModel;

public abstract class ActivityMimeAppraisalBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;

    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected MimeAppraisalViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register
     * listeners on.
     */
    protected ActivityMimeAppraisalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, BaseLayoutAppTitlebarBinding titleBar, AppCompatTextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        // Links the included title bar binding to this one, so rebind requests raised by the title
        // bar are routed through this binding.
        setContainedBinding(this.titleBar);
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(@Nullable MimeAppraisalViewModel viewModel);

    @Nullable
    public MimeAppraisalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityMimeAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMimeAppraisalBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because this layout id maps to this binding type; with attachToRoot true
        // the new view is also added to root.
        return (ActivityMimeAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mime_appraisal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMimeAppraisalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMimeAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ActivityMimeAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_mime_appraisal, null, false, component);
    }

    public static ActivityMimeAppraisalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMimeAppraisalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view tree of this layout that is already inflated instead of creating a new one.
        return (ActivityMimeAppraisalBinding)bind(component, view, R.layout.activity_mime_appraisal);
    }
}
