/*
 * Gives typed access to the appraisal list item layout: two image views and the root LinearLayout
 * as public fields, plus one bindable AppraisalEntityBean. Every static factory ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.layout_item_appraisal_list, and
 * the overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the views through the protected constructor and implements setAppraisal, which is where
 * the bean reaches the views; getAppraisal only returns the stored field.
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
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.widget.RoundImageView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutItemAppraisalListBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView circleImage;

    @NonNull
    public final RoundImageView appraisalImage;

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    protected AppraisalEntityBean appraisal;

    /**
     * The views arrive already found in the inflated tree; _localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected LayoutItemAppraisalListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleImageView circleImage, RoundImageView appraisalImage, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleImage = circleImage;
        this.appraisalImage = appraisalImage;
        this.rootLayout = rootLayout;
    }

    /**
     * Null is accepted; updating the views is left to the subclass.
     */
    public abstract void setAppraisal(@Nullable AppraisalEntityBean appraisal);

    @Nullable
    public AppraisalEntityBean getAppraisal() {
        return appraisal;
    }

    @NonNull
    public static LayoutItemAppraisalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemAppraisalListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on this layout id producing a binding of this type.
        return (LayoutItemAppraisalListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_item_appraisal_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemAppraisalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemAppraisalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // There is no parent and attachToRoot is false, so the caller must add the returned root
        // view to a container itself.
        return (LayoutItemAppraisalListBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_item_appraisal_list, null, false, bindingComponent);
    }
    public static LayoutItemAppraisalListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemAppraisalListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view that is already inflated; it must come from layout_item_appraisal_list, the
        // layout id passed here.
        return (LayoutItemAppraisalListBinding)bind(bindingComponent, view, R.layout.layout_item_appraisal_list);
    }
}
