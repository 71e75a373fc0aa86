/*
 * Gives each code cell's binding one shared type with a String item slot and static factories for
 * userlogin_layout_yzm_number_item. The inflate overloads without a component use
 * DataBindingUtil's default component and fall through to DataBindingUtil.inflate, while bind
 * attaches to a view already made from this layout. The subclass implements setItem and the text
 * update.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.login.R;

/**
 * Base type for userlogin_layout_yzm_number_item, one cell of the typed code. It has no id'd
 * views, only the String item shown in the cell.
 */
public abstract class UserloginLayoutYzmNumberItemBinding extends ViewDataBinding {
  /**
   * The digit in this cell, or "" for an empty cell, written by the Impl's setItem.
   */
  @Bindable
  protected String item;

  /**
   * The Impl passes 0 here because item is a plain String, so there are no observables to listen
   * to.
   */
  protected UserloginLayoutYzmNumberItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Implemented by the subclass, which stores the value and schedules the cell's text update.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return item;
  }

  @NonNull
  public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot pass straight through; the cast holds because the binding returned is
    // built for this layout.
    return (UserloginLayoutYzmNumberItemBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_layout_yzm_number_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginLayoutYzmNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must place the view.
    return (UserloginLayoutYzmNumberItemBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_layout_yzm_number_item, null, false, bindingComponent);
  }

  public static UserloginLayoutYzmNumberItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginLayoutYzmNumberItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to an existing view instead of inflating; the view must come from this layout id.
    return (UserloginLayoutYzmNumberItemBinding)bind(bindingComponent, view, R.layout.userlogin_layout_yzm_number_item);
  }
}
