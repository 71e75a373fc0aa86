/*
 * Maps the collections layout's views into the fields declared by ActivityRecObjCollectBinding and
 * runs a binding pass that only clears its dirty bits. All four child views are listed in
 * sViewsWithIds, so mapBindings places them by id into slots 1 to 4, with the root in slot 0.
 * setViewModel keeps the reference but sets no dirty bit and requests no rebind, so a model change
 * never causes a pass.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.UserCollectionViewModel;

/**
 * Binding for the collections page. It has no expressions; the activity wires the tabs itself.
 */
public class ActivityRecObjCollectBindingImpl extends ActivityRecObjCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor must read the same indices; for example slot 4 is cast to FrameLayout
        // for flContent and slot 1 to ImageView for ivBack.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_rec_collect, 2);
        sViewsWithIds.put(R.id.tv_jd_collect, 3);
        sViewsWithIds.put(R.id.fl_content, 4);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityRecObjCollectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root plus the four views listed by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRecObjCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests a rebind; the pass that follows only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is accepted and returns true, even though the model drives nothing in this layout.
        if (2 == variableId) {
            setViewModel((UserCollectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserCollectionViewModel viewModel) {
        // Only stores the value; no expression of this layout reads it.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // After the first pass hasPendingBindings reports false; only invalidateAll sets the
            // flags again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
