/*
 * Holds typed references to the activity_obj_web layout's included title bar binding and its
 * LineBridgeWebView, with static factories that inflate or bind that layout through
 * DataBindingUtil. The layout has no variables, so there is no view-model accessor. Overloads
 * without a component pass the default component along, and all of them cast the result to this
 * type.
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

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.jsbridge.LineBridgeWebView;

import com.norlaro.shiwu.R;

public abstract class ActivityObjWebBinding extends ViewDataBinding {

    @NonNull
    public final BaseLayoutAppTitlebarBinding titleBar;

    @NonNull
    public final LineBridgeWebView webView;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected ActivityObjWebBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BaseLayoutAppTitlebarBinding titleBar, LineBridgeWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        // Makes rebind requests from the included title bar go through this binding.
        setContainedBinding(this.titleBar);
        this.webView = webView;
    }

    @NonNull
    public static ActivityObjWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityObjWebBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast relies on this layout id mapping to this binding type; with attachToRoot true
        // the view is also added to root.
        return (ActivityObjWebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_obj_web, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityObjWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityObjWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return (ActivityObjWebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_obj_web, null, false, component);
    }

    public static ActivityObjWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityObjWebBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an already inflated view tree of this layout.
        return (ActivityObjWebBinding)bind(component, view, R.layout.activity_obj_web);
    }
}
