/*
 * Declares the typed view fields and the view-model slot of the collections layout, plus static
 * factories that inflate or bind it. Each overload without a DataBindingComponent delegates to its
 * twin using DataBindingUtil's default component. The component overloads give
 * R.layout.activity_rec_obj_collect to DataBindingUtil and cast the result to this type. The
 * constructor only stores the views a subclass extracts; setViewModel is left to the subclass,
 * which decides whether a new model marks anything dirty.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;

/**
 * Binding for activity_rec_obj_collect: a back icon, the two collection tabs and the frame that
 * holds the selected collection fragment.
 */
public abstract class ActivityRecObjCollectBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvJdCollect;
    @NonNull
    public final TextView tvRecCollect;
    /**
     * Protected so the subclass setter can write it; it stays null until a model is set, and
     * getViewModel returns it as is.
     */
    @Bindable
    protected UserCollectionViewModel viewModel;

    protected ActivityRecObjCollectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , ImageView ivBack
        , TextView tvJdCollect
        , TextView tvRecCollect) {
        // _localFieldCount sizes the base class's table of observed fields and is passed on
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.ivBack = ivBack;
        this.tvJdCollect = tvJdCollect;
        this.tvRecCollect = tvRecCollect;
    }

    public abstract void setViewModel(@Nullable UserCollectionViewModel viewModel);

    @Nullable
    public UserCollectionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityRecObjCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecObjCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // If attachToRoot is true and root is non-null, the inflated view is added to root; the
        // returned binding still wraps the layout's own root view.
        return (ActivityRecObjCollectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_obj_collect, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecObjCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecObjCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attaches nothing, so the caller must attach getRoot()
        // itself.
        return (ActivityRecObjCollectBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_obj_collect, null, false, component);
    }

    public static ActivityRecObjCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecObjCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that was already inflated from this layout instead of inflating a new one.
        return (ActivityRecObjCollectBinding) bind(component, view, R.layout.activity_rec_obj_collect);
    }
}
