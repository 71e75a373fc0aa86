/*
 * Typed binding for the item_user_collect layout. It exposes one RecyclerView as a final field and
 * holds a UserCollectionEntity as its bindable variable. Each inflate overload goes through
 * DataBindingUtil.inflate with R.layout.item_user_collect, uses the default component when none is
 * passed, and casts the result to this type. The concrete subclass stores the entity and refreshes
 * the views.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.UserCollectionEntity;

public abstract class ItemUserCollectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * May be null; the subclass then binds a null text.
   */
  @Bindable
  protected UserCollectionEntity userCollection;

  protected ItemUserCollectBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations mark the variable dirty and request a rebind, so the views change on the next
   * executeBindings and not here.
   */
  public abstract void setUserCollection(@Nullable UserCollectionEntity userCollection);

  @Nullable
  public UserCollectionEntity getUserCollection() {
    return userCollection;
  }

  @NonNull
  public static ItemUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true and root is non-null, the inflated view is added to that parent;
    // the binding is returned either way.
    return (ItemUserCollectBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_user_collect, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root gets no container layout params until it is added somewhere.
    return (ItemUserCollectBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_user_collect, null, false, bindingComponent);
  }

  public static ItemUserCollectBinding bind(@NonNull View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemUserCollectBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from item_user_collect; the cast fails if the view belongs to
    // a binding of another type.
    return (ItemUserCollectBinding)bind(bindingComponent, view, R.layout.item_user_collect);
  }
}
