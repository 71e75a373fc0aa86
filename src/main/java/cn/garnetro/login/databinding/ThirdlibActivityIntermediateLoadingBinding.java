/*
 * Abstract binding for the intermediate loading layout, giving callers its LinearLayout and static
 * factories to create or attach it. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. The inflate forms create
 * the view from R.layout.thirdlib_activity_intermediate_loading, and bind wraps a view that is
 * already inflated. The concrete object always comes back through DataBinderMapperImpl, which
 * builds ThirdlibActivityIntermediateLoadingBindingImpl.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.login.R;

public abstract class ThirdlibActivityIntermediateLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout intermediateLayout;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable fields it watches, and the
   * subclass passes 0.
   */
  protected ThirdlibActivityIntermediateLoadingBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, LinearLayout intermediateLayout) {
    super(bindingComponent, root, localFieldCount);
    this.intermediateLayout = intermediateLayout;
  }

  @NonNull
  public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ThirdlibActivityIntermediateLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThirdlibActivityIntermediateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false, so the returned root is detached and the caller must add
    // it to a hierarchy.
    return (ThirdlibActivityIntermediateLoadingBinding)DataBindingUtil.inflate(inflater, R.layout.thirdlib_activity_intermediate_loading, null, false, bindingComponent);
  }

  public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ThirdlibActivityIntermediateLoadingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The lookup goes through the mapper's getDataBinder, so the view must still carry the tag
    // "layout/thirdlib_activity_intermediate_loading_0" or the call throws.
    return (ThirdlibActivityIntermediateLoadingBinding)bind(bindingComponent, view, R.layout.thirdlib_activity_intermediate_loading);
  }
}
