/*
 * Declares the binding type for the login layout and the entry points that build it. Every static
 * inflate and bind overload ends in DataBindingUtil with the userlogin_activity_user_login layout
 * id, and casts the result back to this type. The overloads without a component pass
 * DataBindingUtil's default one. The concrete subclass supplies setViewModel, which writes the
 * protected viewModel field that getViewModel reads.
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
import android.widget.TextView;

import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserLoginViewModel;

/**
 * Base type for userlogin_activity_user_login, the phone-first login page. It exposes the
 * agreement link and a UserLoginViewModel variable.
 */
public abstract class UserloginActivityUserLoginBinding extends ViewDataBinding {
  /**
   * The agreement link; the activity underlines it.
   */
  @NonNull
  public final TextView underlineText;

  /**
   * Written by the Impl's setViewModel. getViewModel returns null until that runs.
   */
  @Bindable
  protected UserLoginViewModel viewModel;

  protected UserloginActivityUserLoginBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, TextView underlineText) {
    // localFieldCount is how many observables the subclass tracks; the base class sizes its
    // per-field listener slots from it.
    super(bindingComponent, root, localFieldCount);
    this.underlineText = underlineText;
  }

  public abstract void setViewModel(@Nullable UserLoginViewModel viewModel);

  @Nullable
  public UserLoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent lets the inflater give the root its layout params; with attachToRoot false,
    // adding the root view is left to the caller.
    return (UserloginActivityUserLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attaching, the root view gets no container layout params until the
    // caller adds it somewhere.
    return (UserloginActivityUserLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_login, null, false, bindingComponent);
  }

  public static UserloginActivityUserLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginActivityUserLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view has to be the root of this layout. If it already carries a binding, DataBindingUtil
    // returns that binding rather than making a new one.
    return (UserloginActivityUserLoginBinding)bind(bindingComponent, view, R.layout.userlogin_activity_user_login);
  }
}
