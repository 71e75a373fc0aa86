/*
 * Exposes the single ProgressWheel of the base_layout_progress_wheel layout and provides static
 * factories that inflate that layout or bind an existing root view of it. Each overload without a
 * component passes the default DataBindingComponent and delegates to the matching overload, ending
 * in DataBindingUtil.inflate or ViewDataBinding.bind with this layout's id.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.widget.mdui.ProgressWheel;

public abstract class BaseLayoutProgressWheelBinding extends ViewDataBinding {
  /**
   * The layout's root view itself, supplied by the subclass from bindings[0].
   */
  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * The subclass passes 0 as _localFieldCount because this layout observes no fields.
   */
  protected BaseLayoutProgressWheelBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ProgressWheel progressWheel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressWheel = progressWheel;
  }

  @NonNull
  public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the wheel is added to root. The cast assumes the generated binding
   * for this layout id.
   */
  @NonNull
  public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutProgressWheelBinding)DataBindingUtil.inflate(inflater, R.layout.base_layout_progress_wheel, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the wheel view itself.
   */
  @NonNull
  public static BaseLayoutProgressWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutProgressWheelBinding)DataBindingUtil.inflate(inflater, R.layout.base_layout_progress_wheel, null, false, bindingComponent);
  }

  public static BaseLayoutProgressWheelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated base_layout_progress_wheel layout for the cast to
   * hold.
   */
  public static BaseLayoutProgressWheelBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutProgressWheelBinding)bind(bindingComponent, view, R.layout.base_layout_progress_wheel);
  }
}
