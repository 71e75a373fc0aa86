/*
 * Declares the typed binding for the activity_appraisal_detail layout: twelve public final fields
 * hold the views code can reach directly, a bindable viewModel field holds the AppraisalViewModel,
 * and static inflate and bind methods produce instances. Every inflate and bind overload ends in
 * DataBindingUtil.inflate or the base class's bind with R.layout.activity_appraisal_detail and
 * casts the result to this type. Subclasses must implement setViewModel, which the implementation
 * in this package uses to store the model and schedule a rebind.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

public abstract class ActivityAppraisalDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final LinearLayout userNameLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView commentCountText;

  /**
   * Read by getViewModel and written by the implementation's setViewModel, which also sets its
   * dirty bit and notifies property id 2.
   */
  @Bindable
  protected AppraisalViewModel viewModel;

  /**
   * _localFieldCount is the number of observable slots a subclass may register listeners in; the
   * implementation passes 10. The view arguments arrive in the order of the fields above and are
   * stored as given.
   */
  protected ActivityAppraisalDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText commentInput, AppCompatImageView avatarImage,
      AppCompatImageView backImage, LinearLayout commentLayout, LinearLayout extraLayout,
      LinearLayout ownerLayout, LinearLayout userNameLayout, RecyclerView commentList,
      TextView titleText, AppCompatTextView priceText, AppCompatTextView dateText,
      AppCompatTextView commentCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.commentLayout = commentLayout;
    this.extraLayout = extraLayout;
    this.ownerLayout = ownerLayout;
    this.userNameLayout = userNameLayout;
    this.commentList = commentList;
    this.titleText = titleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.commentCountText = commentCountText;
  }

  public abstract void setViewModel(@Nullable AppraisalViewModel viewModel);

  /**
   * Returns null until setViewModel has been called, and again after it is called with null.
   */
  @Nullable
  public AppraisalViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityAppraisalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; when attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppraisalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent _bindingComponent) {
    return (ActivityAppraisalDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_appraisal_detail, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityAppraisalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppraisalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent _bindingComponent) {
    return (ActivityAppraisalDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_appraisal_detail, null, false, _bindingComponent);
  }

  public static ActivityAppraisalDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAppraisalDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent _bindingComponent) {
    // Binds an already inflated view of this layout instead of inflating a new one; the cast
    // assumes the view came from activity_appraisal_detail.
    return (ActivityAppraisalDetailBinding)bind(_bindingComponent, view, R.layout.activity_appraisal_detail);
  }
}
