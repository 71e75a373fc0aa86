/*
 * Concrete binding for the intermediate-loading layout, which has no variables or expressions. It
 * maps one view, the root LinearLayout, and keeps a dirty-flag long whose one bit, 0x1, is set by
 * invalidateAll and cleared by executeBindings. Because the constructor calls invalidateAll,
 * hasPendingBindings returns true from construction until the first executeBindings.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ThirdlibActivityIntermediateLoadingBindingImpl extends ThirdlibActivityIntermediateLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null: there are no included layouts and no views looked up by id.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ThirdlibActivityIntermediateLoadingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 makes mapBindings fill only bindings[0], the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ThirdlibActivityIntermediateLoadingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing is written to views after the flags are cleared; the method only ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
}
