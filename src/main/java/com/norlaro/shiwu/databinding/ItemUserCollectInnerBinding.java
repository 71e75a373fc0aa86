/*
 * Typed binding for the item_user_collect_inner layout. Its only bindable variable is a
 * RecObjResultEntity.DsBean.ResultBean, and it exposes no views as fields, so callers update the
 * image and name only by setting the result. All inflate and bind overloads go through
 * DataBindingUtil with R.layout.item_user_collect_inner, use the default component when none is
 * given, and cast the result to this type.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

public abstract class ItemUserCollectInnerBinding extends ViewDataBinding {
  /**
   * Nullable. The subclass reads name, img_url and baike_info from it during its bind pass.
   */
  @Bindable
  protected RecObjResultEntity.DsBean.ResultBean result;

  protected ItemUserCollectInnerBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    // No views are passed to the base; the subclass keeps its image and text views private.
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Implementations queue the change, so the views update on the next bind pass.
   */
  public abstract void setResult(@Nullable RecObjResultEntity.DsBean.ResultBean result);

  @Nullable
  public RecObjResultEntity.DsBean.ResultBean getResult() {
    return result;
  }

  @NonNull
  public static ItemUserCollectInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserCollectInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated view is added to that parent.
    return (ItemUserCollectInnerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_user_collect_inner, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUserCollectInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserCollectInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return (ItemUserCollectInnerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_user_collect_inner, null, false, bindingComponent);
  }

  public static ItemUserCollectInnerBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserCollectInnerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view of this layout; the cast fails if the view belongs to a binding of
    // another type.
    return (ItemUserCollectInnerBinding)bind(bindingComponent, view, R.layout.item_user_collect_inner);
  }
}
