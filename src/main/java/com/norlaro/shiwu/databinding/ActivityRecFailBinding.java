/*
 * Abstract base for the binding of activity_rec_fail. It holds the two image views, which are
 * handed over by the generated subclass, and the bindable view model field, which that subclass's
 * setViewModel fills. The static inflate and bind methods go through DataBindingUtil to the app's
 * mapper. For this layout the mapper builds ActivityRecFailBindingImpl, which is why the casts
 * hold.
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
import android.widget.ImageView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecFailViewModel;

/**
 * Binding for activity_rec_fail. It exposes the two image views that show the unrecognised
 * picture; the two buttons are bound to the view model's commands in the subclass.
 */
public abstract class ActivityRecFailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPicture;
    @NonNull
    public final ImageView ivPreview;
    /**
     * Set only through the subclass's setViewModel. getViewModel returns null until that call has
     * been made.
     */
    @Bindable
    protected RecFailViewModel viewModel;

    protected ActivityRecFailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPicture, ImageView ivPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPicture = ivPicture;
        this.ivPreview = ivPreview;
    }

    public abstract void setViewModel(@Nullable RecFailViewModel viewModel);

    @Nullable
    public RecFailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityRecFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default component on to the
        // full versions.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on the app mapper returning ActivityRecFailBindingImpl for this layout
        // id. A root tag other than "layout/activity_rec_fail_0" throws in the mapper instead.
        return (ActivityRecFailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_fail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy itself.
        return (ActivityRecFailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_fail, null, false, component);
    }

    public static ActivityRecFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecFailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Goes through ViewDataBinding's static bind to the mapper's single-view getDataBinder.
        // The view must be a root inflated from activity_rec_fail that still carries its tag.
        return (ActivityRecFailBinding) bind(component, view, R.layout.activity_rec_fail);
    }
}
