/*
 * Binds one code cell by showing a String item in its text view. setItem stores the value, sets
 * bit 0x1 and requests a rebind; executeBindings then takes and clears the mask under the lock and
 * writes the text if either 0x1 or the full-bind bit is set.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import cn.garnetro.login.BR;

/**
 * Binds one code cell: the item string (one digit or "") is shown in the cell's text view.
 */
public class UserloginLayoutYzmNumberItemBindingImpl extends UserloginLayoutYzmNumberItemBinding {

  /**
   * No included layouts and no id'd views, so the cell's text view is found by its binding tag
   * alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final TextView mboundView1;

  public UserloginLayoutYzmNumberItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 root, 1 the cell text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UserloginLayoutYzmNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observable slots: item is a plain String, so onFieldChange never gets a call
    // to handle.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Schedules a first bind that writes the text even if setItem was never called, which leaves
    // the cell written from null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the all-bindings flag and 0x1 the item flag; executeBindings tests 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
        setItem((String) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setItem(@Nullable String Item) {
    // The field is written before the flag, so the bind that follows reads the new value.
    this.item = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, nothing can reach this method, and false means no rebind is
    // asked for.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and zeroing the mask together means a setItem that arrives during the bind sets
        // 0x1 again and brings another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String item = this.item;

    // Example: setItem("7") sets 0x1; 0x1 & 0x3 is nonzero, so the text view shows "7". A second
    // setItem("7") still rewrites the same text, because nothing compares old and new values.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.mboundView1, item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
  flag mapping end*/
}
