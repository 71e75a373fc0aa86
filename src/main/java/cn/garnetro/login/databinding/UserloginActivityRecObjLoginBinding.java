/*
 * Abstract binding for the layout with two text views and a RecObjLoginViewModel variable. Callers
 * create it with the inflate overloads or attach it to an existing view with bind; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). DataBinderMapperImpl supplies
 * the concrete UserloginActivityRecObjLoginBindingImpl, which implements setViewModel.
 * getViewModel only reads the field that setViewModel fills.
 */
package cn.garnetro.login.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.login.R;
import cn.garnetro.login.viewmodel.RecObjLoginViewModel;

public abstract class UserloginActivityRecObjLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @Bindable
  protected RecObjLoginViewModel viewModel;

  protected UserloginActivityRecObjLoginBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppCompatTextView firstText, AppCompatTextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * This is the setter that setVariable with BR.viewModel reaches, so both paths must keep the
   * field in step.
   */
  public abstract void setViewModel(@Nullable RecObjLoginViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a model.
   */
  @Nullable
  public RecObjLoginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static UserloginActivityRecObjLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityRecObjLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root, and the binding still refers to
    // the layout's own root view.
    return (UserloginActivityRecObjLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_rec_obj_login, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static UserloginActivityRecObjLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserloginActivityRecObjLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and attachToRoot false, so the caller must attach the returned root view.
    return (UserloginActivityRecObjLoginBinding)DataBindingUtil.inflate(inflater, R.layout.userlogin_activity_rec_obj_login, null, false, bindingComponent);
  }

  public static UserloginActivityRecObjLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserloginActivityRecObjLoginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must still carry the tag "layout/userlogin_activity_rec_obj_login_0", or
    // DataBinderMapperImpl throws IllegalArgumentException.
    return (UserloginActivityRecObjLoginBinding)bind(bindingComponent, view, R.layout.userlogin_activity_rec_obj_login);
  }
}
