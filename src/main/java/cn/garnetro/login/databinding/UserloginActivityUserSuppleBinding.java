/*
 * Declares the binding type for the phone binding page. Its entry points inflate or bind
 * userlogin_activity_user_supple through DataBindingUtil and cast the result to this type. The
 * concrete subclass supplies setViewModel, which stores into the protected viewModel field that
 * getViewModel reads. The constructor also receives the binding of the included title bar and
 * links it to this one.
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

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

/**
 * Base type for userlogin_activity_user_supple, the page that binds a phone to a third-party
 * account. It exposes the included title bar and a UserSupplementViewModel variable.
 */
public abstract class UserloginActivityUserSuppleBinding extends ViewDataBinding {
  /**
   * Binding of the included title bar (id title_bar); BaseActivity fills in its title.
   */
  @NonNull
  public final BaseLayoutAppTitlebarBinding titleBar;

  /**
   * Written by the Impl's setViewModel. getViewModel returns null until that runs.
   */
  @Bindable
  protected UserSupplementViewModel viewModel;

  protected UserloginActivityUserSuppleBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, BaseLayoutAppTitlebarBinding titleBar) {
    // localFieldCount sets how many observables the base class keeps listener slots for; the
    // subclass passes its own count.
    super(bindingComponent, root, localFieldCount);
    this.titleBar = titleBar;
    // Makes this binding the title bar binding's container, so rebind requests raised by the title
    // bar are routed through this binding.
    setContainedBinding(this.titleBar);
  }

  public abstract void setViewModel(@Nullable UserSupplementViewModel viewModel);

  @Nullable
  public UserSupplementViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false, the parent only supplies layout params and adding the root view is
    // left to the caller.
    return (UserloginActivityUserSuppleBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_supple, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityUserSuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the root view gets no container layout params until the caller attaches it.
    return (UserloginActivityUserSuppleBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_user_supple, null, false, bindingComponent);
  }

  public static UserloginActivityUserSuppleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginActivityUserSuppleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // If the view already carries a binding on its root tag, DataBindingUtil returns that binding
    // instead of making a new one.
    return (UserloginActivityUserSuppleBinding)bind(bindingComponent, view, R.layout.userlogin_activity_user_supple);
  }
}
