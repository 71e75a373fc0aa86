/*
 * Holds typed references to the views of the activity_public_appraisal layout, plus the bindable
 * AppraisalViewModel. The views are a title EditText, two ImageViews, five TextViews and an
 * included title bar binding. Static factories inflate or bind that layout through
 * DataBindingUtil. The overloads without a component pass the default component, and all of them
 * cast the result to this type. setViewModel is abstract, so the subclass decides which views a
 * new model refreshes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

public abstract class ActivityPublicAppraisalBinding extends ViewDataBinding {

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPublish;

    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvZone;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model is set.
     */
    @Bindable
    protected AppraisalViewModel viewModel;

    /**
     * The subclass passes each view already looked up from the inflated tree, so this parameter
     * order must match the casts it makes.
     */
    protected ActivityPublicAppraisalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etTitle, ImageView ivBack, ImageView ivPublish, BaseLayoutAppTitlebarBinding titleBar,
                                             TextView tvCategory, TextView tvDescription, TextView tvCompany, TextView tvLocation
        , TextView tvZone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etTitle = etTitle;
        this.ivBack = ivBack;
        this.ivPublish = ivPublish;
        this.titleBar = titleBar;
        // Routes rebind requests from the included title bar through this binding.
        setContainedBinding(this.titleBar);
        this.tvCategory = tvCategory;
        this.tvDescription = tvDescription;
        this.tvCompany = tvCompany;
        this.tvLocation = tvLocation;
        this.tvZone = tvZone;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable AppraisalViewModel viewModel);

    @Nullable
    public AppraisalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityPublicAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicAppraisalBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on this layout id mapping to this binding type; with attachToRoot true
        // the view is also added to root.
        return (ActivityPublicAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_public_appraisal, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPublicAppraisalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPublicAppraisalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ActivityPublicAppraisalBinding) DataBindingUtil.inflate(inflater, R.layout.activity_public_appraisal, null, false, component);
    }

    public static ActivityPublicAppraisalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPublicAppraisalBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated view tree of this layout.
        return (ActivityPublicAppraisalBinding)bind(component, view, R.layout.activity_public_appraisal);
    }
}
