/*
 * Declares the typed binding for activity_rec_obj_main, exposing its content FrameLayout and the
 * binding of the included bottom layout. Callers get an instance from the static inflate() and
 * bind() helpers, which pass the layout id to DataBindingUtil and cast the result. The overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityRecObjMainBinding extends ViewDataBinding {
    /**
     * Both fields are final and are set once by the constructor from slots the subclass maps.
     * bottomMain is a whole binding object, not a view.
     */
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ActivityBottomMainBinding bottomMain;
    protected ActivityRecObjMainBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , FrameLayout flContent
        , ActivityBottomMainBinding bottomMain) {
        super(bindingComponent, view, localFieldCount);
        this.flContent = flContent;
        this.bottomMain = bottomMain;
        // The included binding is handed to setContainedBinding() inside the constructor, before any subclass code
        // runs.
        setContainedBinding(this.bottomMain);
    }
    @NonNull
    public static ActivityRecObjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecObjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRecObjMainBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.activity_rec_obj_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecObjMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecObjMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is null and attachToRoot is false, so the view is inflated detached, with no
        // parent layout parameters.
        return (ActivityRecObjMainBinding) DataBindingUtil
            .inflate(inflater, com.norlaro.shiwu.R.layout.activity_rec_obj_main, null, false, bindingComponent);
    }
    public static ActivityRecObjMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRecObjMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This wraps a view that is already inflated instead of creating new views. The cast
        // assumes the view came from activity_rec_obj_main.
        return (ActivityRecObjMainBinding)bind(bindingComponent, view, com.norlaro.shiwu.R.layout.activity_rec_obj_main);
    }
}
