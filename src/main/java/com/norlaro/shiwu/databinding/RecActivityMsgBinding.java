/*
 * Gives typed access to the message screen layout: an included title-bar binding, a badge text
 * view and a bindable RecMsgViewModel. The constructor marks titleBar as contained in this binding
 * through setContainedBinding. Every factory ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.rec_activity_msg, and the default component is filled in when
 * none is given. Applying the view model is left to the subclass's setViewModel.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecMsgViewModel;

public abstract class RecActivityMsgBinding extends ViewDataBinding {
    /**
     * Only a subclass's setViewModel writes this; the getter returns it as stored.
     */
    @Bindable
    protected RecMsgViewModel mViewModel;
    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;

    @NonNull
    public final AppCompatTextView badgeView;

    protected RecActivityMsgBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BaseLayoutAppTitlebarBinding titleBar, AppCompatTextView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // This is called right after the field is assigned, so the included binding is tied to
        // this one from the start.
        setContainedBinding(this.titleBar);
        this.badgeView = badgeView;
    }

    /**
     * Null is accepted; pushing the view model's values into the views is the subclass's job.
     */
    public abstract void setViewModel(@Nullable RecMsgViewModel viewModel);

    @Nullable
    public RecMsgViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RecActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecActivityMsgBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.rec_activity_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecActivityMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // There is no parent and the view is not attached, so the caller must add the root view to
        // a container.
        return (RecActivityMsgBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.rec_activity_msg, null, false, bindingComponent);
    }
    public static RecActivityMsgBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecActivityMsgBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from rec_activity_msg, the layout id passed here.
        return (RecActivityMsgBinding)bind(bindingComponent, view, R.layout.rec_activity_msg);
    }
}
