/*
 * Gives typed access to the message list row layout: an avatar ImageView and the root LinearLayout
 * as public fields, plus one bindable MsgEntity item. Every static factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.rec_layout_msg_adapter, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass passes the
 * views into the protected constructor and implements setItem; getItem returns the stored field.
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
import android.widget.LinearLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.MsgEntity;

public abstract class RecLayoutMsgAdapterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected MsgEntity item;

    /**
     * The views arrive already found in the inflated tree; _localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected RecLayoutMsgAdapterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
    }

    /**
     * Null is accepted; how the item reaches the views is up to the subclass.
     */
    public abstract void setItem(@Nullable MsgEntity item);

    @Nullable
    public MsgEntity getItem() {
        return item;
    }

    @NonNull
    public static RecLayoutMsgAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecLayoutMsgAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RecLayoutMsgAdapterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.rec_layout_msg_adapter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecLayoutMsgAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecLayoutMsgAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a container.
        return (RecLayoutMsgAdapterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.rec_layout_msg_adapter, null, false, bindingComponent);
    }
    public static RecLayoutMsgAdapterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecLayoutMsgAdapterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from rec_layout_msg_adapter, the layout id passed here.
        return (RecLayoutMsgAdapterBinding)bind(bindingComponent, view, R.layout.rec_layout_msg_adapter);
    }
}
