/*
 * Data-binding class for the fragment_rec_obj_detail layout. It keeps the layout's five views as
 * final fields, fixed at construction, and keeps the bound ResultBean in mResult, which a concrete
 * subclass stores through the abstract setResult. Every inflate overload hands
 * R.layout.fragment_rec_obj_detail to DataBindingUtil.inflate and casts the result, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. The bind overloads do the
 * same for a view that is already inflated.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for fragment_rec_obj_detail, one result page: the round image inside a progress ring,
 * the "view details" label and the appraisal hint.
 */
public abstract class FragmentRecObjDetailBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgress circleProgress;
    @NonNull
    public final FrameLayout fragmentDetail;
    @NonNull
    public final CircleImageView ivIcon;
    @NonNull
    public final TextView tvJianding;
    @NonNull
    public final AppCompatTextView tvQx;
    @Bindable
    protected RecObjResultEntity.DsBean.ResultBean mResult;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields with
     * it. Each view argument must come from the same inflated root.
     */
    protected FragmentRecObjDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CircleProgress circleProgress
        , FrameLayout fragmentDetail
        , CircleImageView ivIcon
        , TextView tvJianding
        , AppCompatTextView tvQx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circleProgress = circleProgress;
        this.fragmentDetail = fragmentDetail;
        this.ivIcon = ivIcon;
        this.tvJianding = tvJianding;
        this.tvQx = tvQx;
    }

    public abstract void setResult(@Nullable RecObjResultEntity.DsBean.ResultBean result);

    @Nullable
    public RecObjResultEntity.DsBean.ResultBean getResult() {
        return mResult;
    }

    @NonNull
    public static FragmentRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding class mapped to this layout
        // id. With attachToRoot false, the root only supplies layout parameters.
        return (FragmentRecObjDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecObjDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecObjDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the view is inflated detached and gets no
        // parent's layout parameters.
        return (FragmentRecObjDetailBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_rec_obj_detail, null, false, component);
    }

    public static FragmentRecObjDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRecObjDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view must be the root of a fragment_rec_obj_detail layout, since the layout id
        // decides which binding class is built for it.
        return (FragmentRecObjDetailBinding) bind(component, view, R.layout.fragment_rec_obj_detail);
    }
}
