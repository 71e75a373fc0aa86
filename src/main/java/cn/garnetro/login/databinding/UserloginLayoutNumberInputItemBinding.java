/*
 * Gives each keypad key's binding one shared type: two public views fixed at construction, a
 * String item slot, and static factories that inflate userlogin_layout_number_input_item or attach
 * to a view already made from it. Overloads without a component fill in DataBindingUtil's default
 * component and hand off to the overload that calls DataBindingUtil.inflate or ViewDataBinding's
 * bind. The subclass implements setItem and the label update.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetro.login.R;

/**
 * Base type for userlogin_layout_number_input_item, one keypad key. YzmNumberInputAdatper finds
 * tv_number and iv_icon by id to switch between the digit and the icon.
 */
public abstract class UserloginLayoutNumberInputItemBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so these references hold for the binding's whole life
   * and callers may read them at any time.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNumber;

  /**
   * The key label, written by the Impl's setItem.
   */
  @Bindable
  protected String item;

  /**
   * The subclass passes the views it found through mapBindings; this constructor only stores them.
   */
  protected UserloginLayoutNumberInputItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView ivIcon, TextView tvNumber) {
    super(bindingComponent, root, localFieldCount);
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
  }

  /**
   * Implemented by the subclass, which stores the label and schedules the text update on
   * tv_number.
   */
  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return item;
  }

  @NonNull
  public static UserloginLayoutNumberInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginLayoutNumberInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on the returned binding being built for this layout; root and attachToRoot
    // pass through unchanged.
    return (UserloginLayoutNumberInputItemBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_layout_number_input_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginLayoutNumberInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginLayoutNumberInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the root view itself.
    return (UserloginLayoutNumberInputItemBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_layout_number_input_item, null, false, bindingComponent);
  }

  public static UserloginLayoutNumberInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginLayoutNumberInputItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches to an existing view instead of inflating; the view must come from this layout id.
    return (UserloginLayoutNumberInputItemBinding)bind(bindingComponent, view, R.layout.userlogin_layout_number_input_item);
  }
}
