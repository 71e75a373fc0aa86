/*
 * Declares the profile page binding: the included title bar binding as a public field, a bindable
 * view model with an abstract setter, and static inflate and bind helpers. Each helper goes
 * through DataBindingUtil to the userlogin_activity_rec_obj_userinfo layout.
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
import cn.garnetro.login.viewmodel.RecObjUserInfoViewModel;

/**
 * Base type for userlogin_activity_rec_obj_userinfo, the profile page. It exposes the included
 * title bar and a RecObjUserInfoViewModel variable.
 */
public abstract class UserloginActivityRecObjUserinfoBinding extends ViewDataBinding {
  /**
   * Binding of the included title bar (id title_bar); BaseActivity fills in its title.
   */
  @NonNull
  public final BaseLayoutAppTitlebarBinding titleBar;

  /**
   * Written by the Impl's setViewModel. getViewModel returns null until that runs.
   */
  @Bindable
  protected RecObjUserInfoViewModel viewModel;

  /**
   * setContainedBinding ties the title bar binding to this one, so its rebind requests are
   * forwarded here and it runs as part of this binding's passes.
   */
  protected UserloginActivityRecObjUserinfoBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, BaseLayoutAppTitlebarBinding titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.titleBar = titleBar;
    setContainedBinding(this.titleBar);
  }

  public abstract void setViewModel(@Nullable RecObjUserInfoViewModel viewModel);

  @Nullable
  public RecObjUserInfoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserloginActivityRecObjUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which stays null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityRecObjUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class registered for this layout.
    return (UserloginActivityRecObjUserinfoBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_rec_obj_userinfo, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginActivityRecObjUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityRecObjUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and unattached, so the root's layout params are not resolved
    // against any container.
    return (UserloginActivityRecObjUserinfoBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_rec_obj_userinfo, null, false, bindingComponent);
  }

  public static UserloginActivityRecObjUserinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginActivityRecObjUserinfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of this layout, carrying the tag that identifies it.
    return (UserloginActivityRecObjUserinfoBinding)bind(bindingComponent, view, R.layout.userlogin_activity_rec_obj_userinfo);
  }
}
