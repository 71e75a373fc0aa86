/*
 * Holds typed references to the detail layout's avatar, more icon, user-name row, four text views
 * and pager, plus the RecObjDetailViewModel slot, and offers inflate and bind factories. The
 * constructor only stores the views a subclass extracts from one inflated tree, so every field
 * points into the same layout instance. The inflate overloads all end in DataBindingUtil.inflate
 * with R.layout.activity_rec_obj_detail. The bind overloads wrap a view already inflated from that
 * layout, and every factory casts the result to this type.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.RecObjDetailViewModel;

/**
 * Binding for activity_rec_obj_detail. ivMore is the "more" icon the popup is anchored to, and
 * viewPager pages through the recognition results.
 */
public abstract class ActivityRecObjDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivUserAvatar;
    @NonNull
    public final AppCompatImageView ivMore;
    @NonNull
    public final LinearLayout llUserName;
    @NonNull
    public final AppCompatTextView tvOptionalText;
    @NonNull
    public final AppCompatTextView tvDescription;
    @NonNull
    public final AppCompatTextView tvSubtitle;
    @NonNull
    public final AppCompatTextView tvOptionalDetail;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected RecObjDetailViewModel viewModel;

    protected ActivityRecObjDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView ivUserAvatar
        , AppCompatImageView ivMore
        , LinearLayout llUserName
        , AppCompatTextView tvOptionalText
        , AppCompatTextView tvDescription
        , AppCompatTextView tvSubtitle
        , AppCompatTextView tvOptionalDetail
        , ViewPager viewPager) {
        // _localFieldCount sizes the base class's table of observed fields; the view fields are
        // assigned after the base constructor returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserAvatar = ivUserAvatar;
        this.ivMore = ivMore;
        this.llUserName = llUserName;
        this.tvOptionalText = tvOptionalText;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvOptionalDetail = tvOptionalDetail;
        this.viewPager = viewPager;
    }

    /**
     * The subclass decides whether replacing the model marks bindings dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable RecObjDetailViewModel viewModel);

    @Nullable
    public RecObjDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true and a non-null root the inflated view is added to root; the
        // binding still refers to the layout's own root view.
        return (ActivityRecObjDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_obj_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecObjDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller attaches getRoot() itself, for example through
        // setContentView.
        return (ActivityRecObjDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_rec_obj_detail, null, false, component);
    }

    public static ActivityRecObjDetailBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRecObjDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must come from activity_rec_obj_detail for the cast to hold.
        return (ActivityRecObjDetailBinding) bind(component, view, R.layout.activity_rec_obj_detail);
    }
}
