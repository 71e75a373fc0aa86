/*
 * Concrete binding for activity_show_big, unpacked from two slots: the root FrameLayout at 0 and
 * the PhotoView, found by id, at 1. It has no variables and no observables, so setVariable()
 * accepts any id and onFieldChange() ignores every change.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;
import com.norlaro.shiwu.R;

/**
 * Layout without expressions. Its single dirty bit only records a pending pass, which executeBindings() clears.
 */
public class ActivityShowBigBindingImpl extends ActivityShowBigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // photo_view has an id but no expression, so mapBindings() places it in slot 1, after the
        // root.
        sViewsWithIds.put(R.id.photo_view, 1);
    }

    public ActivityShowBigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityShowBigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange() has
        // nothing to react to.
        super(bindingComponent, root, 0
                , (PhotoView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        // Only the root was tagged for binding. Its tag is cleared here, and setRootTag() then
        // ties the root back to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The field holds -1 once super() returns, and invalidateAll() in the constructor then narrows
     * it to 0x1.
     */
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
