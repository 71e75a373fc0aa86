/*
 * Declares the typed binding for the activity_bottom_main layout: thirteen views are held as
 * public final fields, and static inflate and bind methods return instances of it. This class
 * declares no bindable variable, so it only gives code typed access to the views, which are set
 * once in the constructor. Every factory overload ends in DataBindingUtil.inflate or the base
 * class's bind with R.layout.activity_bottom_main and casts the result to this type.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.shiwu.R;

public abstract class ActivityBottomMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAppraisal;

  @NonNull
  public final ImageView ivFoot;

  @NonNull
  public final ImageView ivHome;

  /**
   * ivRec is the only AppCompatImageView; the other four image fields are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView ivRec;

  @NonNull
  public final ImageView ivShenghuo;

  @NonNull
  public final LinearLayout llAppraisal;

  @NonNull
  public final LinearLayout llFoot;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final TextView tvAppraisal;

  @NonNull
  public final TextView tvFoot;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvShenghuo;

  /**
   * _localFieldCount is passed straight to the base class; the views arrive in field order and are
   * stored as given.
   */
  protected ActivityBottomMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAppraisal, ImageView ivFoot, ImageView ivHome,
      AppCompatImageView ivRec, ImageView ivShenghuo, LinearLayout llAppraisal,
      LinearLayout llFoot, LinearLayout llHome, LinearLayout llMine, TextView tvAppraisal,
      TextView tvFoot, TextView tvHome, TextView tvShenghuo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppraisal = ivAppraisal;
    this.ivFoot = ivFoot;
    this.ivHome = ivHome;
    this.ivRec = ivRec;
    this.ivShenghuo = ivShenghuo;
    this.llAppraisal = llAppraisal;
    this.llFoot = llFoot;
    this.llHome = llHome;
    this.llMine = llMine;
    this.tvAppraisal = tvAppraisal;
    this.tvFoot = tvFoot;
    this.tvHome = tvHome;
    this.tvShenghuo = tvShenghuo;
  }

  @NonNull
  public static ActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default DataBindingComponent and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    return (ActivityBottomMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_bottom_main, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBottomMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    // Passes a null parent with attachToRoot false, so the returned binding's root is detached and
    // must be added to a hierarchy by the caller.
    return (ActivityBottomMainBinding)DataBindingUtil.inflate(inflater, R.layout.activity_bottom_main, null, false, _bindingComponent);
  }

  public static ActivityBottomMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBottomMainBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Wraps an existing view instead of inflating a new one; the cast assumes the view was
    // inflated from activity_bottom_main.
    return (ActivityBottomMainBinding)bind(_bindingComponent, view, R.layout.activity_bottom_main);
  }
}
