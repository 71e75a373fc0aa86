/*
 * Typed binding for the item_rec_obj layout. It exposes a round image view and two text views as
 * final fields, and holds a RecObjEntity.DsBean as its bindable variable. Every inflate overload
 * ends in DataBindingUtil.inflate with R.layout.item_rec_obj, and overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The result is cast to this type, so the layout must
 * resolve to a subclass such as ItemRecObjBindingImpl. Storing the bean and rebinding the views
 * are left to that subclass.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.widget.RoundImageView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.RecObjEntity;

public abstract class ItemRecObjBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView roundImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView yueText;

  /**
   * Read by getDsBean and written only by the subclass setter. It may be null, in which case the
   * subclass binds null texts and a null image URL.
   */
  @Bindable
  protected RecObjEntity.DsBean dsBean;

  protected ItemRecObjBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RoundImageView roundImage, AppCompatTextView nameText, AppCompatTextView yueText) {
    super(bindingComponent, root, localFieldCount);
    this.roundImage = roundImage;
    this.nameText = nameText;
    this.yueText = yueText;
  }

  /**
   * Implementations store the bean, mark it dirty and request a rebind, so the views change on the
   * next bind pass and not inside this call.
   */
  public abstract void setDsBean(@Nullable RecObjEntity.DsBean dsBean);

  @Nullable
  public RecObjEntity.DsBean getDsBean() {
    return dsBean;
  }

  @NonNull
  public static ItemRecObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the binding built for the inflated layout is not of
    // this type.
    return (ItemRecObjBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rec_obj, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemRecObjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRecObjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root gets no layout params from a container; attach it to a
    // parent afterwards.
    return (ItemRecObjBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_rec_obj, null, false, bindingComponent);
  }

  public static ItemRecObjBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecObjBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from item_rec_obj; the layout id tells the base class which
    // binding to build.
    return (ItemRecObjBinding)bind(bindingComponent, view, R.layout.item_rec_obj);
  }
}
