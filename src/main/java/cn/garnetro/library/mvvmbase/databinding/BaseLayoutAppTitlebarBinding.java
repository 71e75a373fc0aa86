/*
 * Holds typed references to every identified view of the base_layout_app_titlebar layout and
 * provides static factories that inflate that layout or wrap an existing view of it. Each factory
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with this layout's id, and the overloads
 * without a component pass the default DataBindingComponent. The concrete subclass collects the
 * views and passes them to the protected constructor, which stores each one in a final field.
 */
package cn.garnetro.library.mvvmbase.databinding;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.R;

public abstract class BaseLayoutAppTitlebarBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned. The NonNull annotation
   * rests on the layout holding a view with the matching id.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCourseQuanping;

  @NonNull
  public final ImageView ivFenxiang;

  @NonNull
  public final ImageView ivGongjuAddIcon;

  @NonNull
  public final ImageView ivGongjuGengxin;

  @NonNull
  public final ImageView ivGongjuListIcon;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShoucang;

  @NonNull
  public final AppCompatImageView ivXiajiantou;

  @NonNull
  public final LinearLayout linearAdd;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final AppCompatImageView tvFinish;

  @NonNull
  public final ImageView tvLiulanqi;

  @NonNull
  public final TextView tvTitlebarTitle;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView tvRight;

  /**
   * The parameter order here must match the order of the cast bindings entries in the subclass's
   * super call, because the views are matched by position, not by name or type.
   */
  protected BaseLayoutAppTitlebarBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View bottomLine, ImageView ivBack, ImageView ivCourseQuanping,
      ImageView ivFenxiang, ImageView ivGongjuAddIcon, ImageView ivGongjuGengxin,
      ImageView ivGongjuListIcon, AppCompatImageView ivLocation, ImageView ivMore,
      ImageView ivSetting, ImageView ivShare, ImageView ivShoucang, AppCompatImageView ivXiajiantou,
      LinearLayout linearAdd, LinearLayout llCourse, LinearLayout llPassword, LinearLayout llShare,
      RelativeLayout rootLayout, TextView tvAddCar, TextView tvAddMore, TextView tvDate,
      AppCompatImageView tvFinish, ImageView tvLiulanqi, TextView tvTitlebarTitle, ImageView rightIcon,
      TextView tvRight) {
    // _localFieldCount sizes the base class's table of observed fields. The subclass passes 0
    // because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.ivBack = ivBack;
    this.ivCourseQuanping = ivCourseQuanping;
    this.ivFenxiang = ivFenxiang;
    this.ivGongjuAddIcon = ivGongjuAddIcon;
    this.ivGongjuGengxin = ivGongjuGengxin;
    this.ivGongjuListIcon = ivGongjuListIcon;
    this.ivLocation = ivLocation;
    this.ivMore = ivMore;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivShoucang = ivShoucang;
    this.ivXiajiantou = ivXiajiantou;
    this.linearAdd = linearAdd;
    this.llCourse = llCourse;
    this.llPassword = llPassword;
    this.llShare = llShare;
    this.rootLayout = rootLayout;
    this.tvAddCar = tvAddCar;
    this.tvAddMore = tvAddMore;
    this.tvDate = tvDate;
    this.tvFinish = tvFinish;
    this.tvLiulanqi = tvLiulanqi;
    this.tvTitlebarTitle = tvTitlebarTitle;
    this.rightIcon = rightIcon;
    this.tvRight = tvRight;
  }

  /**
   * Same as the four-argument overload, using the default binding component.
   */
  @NonNull
  public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With root null, the root view's
   * layout_ parameters are not applied, as in LayoutInflater.
   */
  @NonNull
  public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutAppTitlebarBinding)DataBindingUtil.inflate(inflater, R.layout.base_layout_app_titlebar, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned binding's root
   * view to a hierarchy itself.
   */
  @NonNull
  public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseLayoutAppTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutAppTitlebarBinding)DataBindingUtil.inflate(inflater, R.layout.base_layout_app_titlebar, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated base_layout_app_titlebar layout, because the cast
   * assumes that layout's binding class.
   */
  public static BaseLayoutAppTitlebarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BaseLayoutAppTitlebarBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (BaseLayoutAppTitlebarBinding)bind(bindingComponent, view, R.layout.base_layout_app_titlebar);
  }
}
