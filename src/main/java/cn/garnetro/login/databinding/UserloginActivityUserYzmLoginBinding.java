/*
 * Gives the code entry page's binding one shared type with a view model slot and static factories
 * that either inflate userlogin_activity_user_yzm_login or attach to a view already made from it.
 * Each inflate or bind overload without a component fills in DataBindingUtil's default component
 * and hands off to the overload that does the work. A subclass such as
 * UserloginActivityUserYzmLoginBindingImpl supplies setViewModel and the rebinding, so the casts
 * depend on the object returned being built for this layout.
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
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

/**
 * Base type for userlogin_activity_user_yzm_login, the code entry page with its own keypad. It
 * has no id'd views, only a UserYzmLoginViewModel variable.
 */
public abstract class UserloginActivityUserYzmLoginBinding extends ViewDataBinding {
  /**
   * Written by the Impl's setViewModel. getViewModel returns null until that runs.
   */
  @Bindable
  protected UserYzmLoginViewModel viewModel;

  /**
   * localFieldCount is how many observable slots the subclass will register listeners on; the Impl
   * passes 5.
   */
  protected UserloginActivityUserYzmLoginBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setViewModel(@Nullable UserYzmLoginViewModel viewModel);

  @Nullable
  public UserYzmLoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot pass straight through, so with attachToRoot false the root only
    // supplies layout params and the caller must add the view itself.
    return (UserloginActivityUserYzmLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_yzm_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserYzmLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the view stands alone until the caller places it,
    // for example with setContentView.
    return (UserloginActivityUserYzmLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_yzm_login, null, false, bindingComponent);
  }

  public static UserloginActivityUserYzmLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginActivityUserYzmLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds to a view that is already inflated instead of inflating one; the view must come from
    // this layout id for the cast to hold.
    return (UserloginActivityUserYzmLoginBinding)bind(bindingComponent, view, R.layout.userlogin_activity_user_yzm_login);
  }
}
