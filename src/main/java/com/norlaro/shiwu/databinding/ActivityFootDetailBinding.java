/*
 * Declares the public view fields and the bindable view model for one layout, plus the factory
 * methods that callers use to get a concrete binding. Every inflate overload ends in
 * DataBindingUtil.inflate with the activity_foot_detail layout, and the bind overloads wrap a view
 * that is already inflated. In both cases the library chooses the implementation class, which
 * supplies setViewModel.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;

public abstract class ActivityFootDetailBinding extends ViewDataBinding {

    @NonNull
    public final CircleProgress circleProgress;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView detailView;
    @NonNull
    public final AppCompatTextView timeView;
    @NonNull
    public final AppCompatTextView priceView;
    /**
     * Holds the model stored by the subclass's setViewModel; getViewModel returns it, or null
     * before one is set.
     */
    @Bindable
    protected FootporintViewModel viewModel;

    /**
     * The views arrive already cast from the subclass's bindings array. Their order here fixes the
     * argument order the subclass must use.
     */
    protected ActivityFootDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CircleProgress circleProgress, AppCompatImageView avatarView, AppCompatImageView iconView, AppCompatTextView nameView, AppCompatTextView detailView, AppCompatTextView timeView, AppCompatTextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.detailView = detailView;
        this.timeView = timeView;
        this.priceView = priceView;
    }

    public abstract void setViewModel(@Nullable FootporintViewModel viewModel);

    @Nullable
    public FootporintViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityFootDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFootDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false is allowed. With a parent and attachToRoot true,
        // the inflated root is added to that parent.
        return (ActivityFootDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_foot_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFootDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFootDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root is detached and gets no layout params
        // from a parent.
        return (ActivityFootDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_foot_detail, null, false, bindingComponent);
    }

    public static ActivityFootDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    public static ActivityFootDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view inflated from activity_foot_detail without binding; the cast assumes the view
        // came from that layout.
        return (ActivityFootDetailBinding)bind(bindingComponent, view, R.layout.activity_foot_detail);
    }



}
