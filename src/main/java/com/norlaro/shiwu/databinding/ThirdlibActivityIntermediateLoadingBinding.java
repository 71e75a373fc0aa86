/*
 * Abstract binding for the intermediate-loading layout; it exposes the root LinearLayout and
 * offers static factories. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.thirdlib_activity_intermediate_loading. Both bind overloads go through
 * ViewDataBinding.bind with the same layout id, and each result is cast to this type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;

import com.norlaro.shiwu.R;

public abstract class ThirdlibActivityIntermediateLoadingBinding extends ViewDataBinding {

    @NonNull
     public final LinearLayout rootLayout;

    protected ThirdlibActivityIntermediateLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        // Set once here; the subclass shown passes the view it mapped at index 0.
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ThirdlibActivityIntermediateLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so attachToRoot is fixed at false and the caller must add the
        // returned root view to a container itself.
        return (ThirdlibActivityIntermediateLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, null, false, bindingComponent);
    }
    public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view hierarchy that already exists instead of inflating a new one; the layout id
        // ties it to this layout.
        return (ThirdlibActivityIntermediateLoadingBinding)bind(bindingComponent, view, R.layout.thirdlib_activity_intermediate_loading);
    }
}
