/*
 * Builds the progress wheel binding from a one-slot array whose only entry is the root view. The
 * constructor stores the root as progressWheel, then marks the binding dirty. Since no variables
 * or fields exist, the dirty-flag methods track one bit and executeBindings only clears it.
 */
package cn.garnetro.library.mvvmbase.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BaseLayoutProgressWheelBindingImpl extends BaseLayoutProgressWheelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id table is needed, because the only view captured is the root, which mapBindings
        // places in slot 0.
        sViewsWithIds = null;
    }

    public BaseLayoutProgressWheelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because only the root is held.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BaseLayoutProgressWheelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.garnetro.library.mvvmbase.widget.mdui.ProgressWheel) bindings[0]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.progressWheel.setTag(null);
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
        // Reports success for any id, although no variables exist to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings(
    ) {
        // Clearing the flags under the lock ends the pending state, and there are no expressions
        // to apply.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
