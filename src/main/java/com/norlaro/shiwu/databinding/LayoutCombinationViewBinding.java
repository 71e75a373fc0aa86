/*
 * Typed binding for the layout_combination_view layout. It exposes two RecyclerViews as final
 * fields and has no bindable variables, so it only gives callers typed access to the lists. Every
 * inflate overload goes through DataBindingUtil.inflate with R.layout.layout_combination_view,
 * using the default component when none is given, and casts the result. bind wraps a view already
 * inflated from that layout.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.shiwu.R;

public abstract class LayoutCombinationViewBinding extends ViewDataBinding {
  /**
   * The first list, taken by the subclass from the slot mapped to R.id.recyclerView1.
   */
  @NonNull
  public final RecyclerView firstRecyclerView;

  /**
   * The second list, from the slot mapped to R.id.recyclerView2.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * With no variables here, callers must set adapters and layout managers on both lists
   * themselves.
   */
  protected LayoutCombinationViewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public static LayoutCombinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCombinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true and a non-null root, the inflated view is added to that parent.
    return (LayoutCombinationViewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_combination_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutCombinationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCombinationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must attach the root view.
    return (LayoutCombinationViewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_combination_view, null, false, bindingComponent);
  }

  public static LayoutCombinationViewBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCombinationViewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast fails if the view belongs to a binding of another type.
    return (LayoutCombinationViewBinding)bind(bindingComponent, view, R.layout.layout_combination_view);
  }
}
