/*
 * Typed binding for activity_show_big, exposing the PhotoView and the root FrameLayout as public
 * final fields. It declares no variables. The static inflate() and bind() helpers pass the layout
 * id to DataBindingUtil and cast the result, and the overloads without a DataBindingComponent use
 * the default component.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;

public abstract class ActivityShowBigBinding extends ViewDataBinding {
    /**
     * photoView comes from the id table and rootLayout from slot 0 of the subclass's bindings
     * array.
     */
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final FrameLayout rootLayout;
    protected ActivityShowBigBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , PhotoView photoView
        , FrameLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.photoView = photoView;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public static ActivityShowBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added under root. With false it is returned
        // unattached, and root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityShowBigBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.activity_show_big, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShowBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityShowBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the result has no parent layout parameters until the caller adds
        // it somewhere.
        return (ActivityShowBigBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.activity_show_big, null, false, bindingComponent);
    }
    public static ActivityShowBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShowBigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This is used on a view that is already inflated. It returns that view's binding instead
        // of creating new views.
        return (ActivityShowBigBinding)bind(bindingComponent, view, com.norlaro.shiwu.R.layout.activity_show_big);
    }
}
