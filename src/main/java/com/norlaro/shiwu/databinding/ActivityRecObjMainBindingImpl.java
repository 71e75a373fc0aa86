/*
 * Concrete binding for activity_rec_obj_main, unpacked from three slots: the root FrameLayout at
 * 0, the included bottom binding at 1 and the content frame at 2. It declares no variables. Its
 * own dirty bits only record that a pass is due, and each pass runs the included binding through
 * executeBindingsOn().
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.norlaro.shiwu.R;

/**
 * Has no expressions of its own. It forwards refresh and pending checks to
 * the included activity_bottom_main binding.
 */
public class ActivityRecObjMainBindingImpl extends ActivityRecObjMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 3 matches the bindings array. setIncludes(0, ...) says the include sits under
        // view index 0, the root, and that slot 1 receives an activity_bottom_main binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"activity_bottom_main"}
            , new int[] {1}
            , new int[] {com.norlaro.shiwu.R.layout.activity_bottom_main});
        sViewsWithIds = new SparseIntArray();
        // fl_content has an id but no expression, so it gets slot 2.
        sViewsWithIds.put(R.id.fl_content, 2);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ActivityRecObjMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityRecObjMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves id 0, which onFieldChange() treats as the included
        // binding.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (ActivityBottomMainBinding) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0x1: included bottom binding, 0x2: full rebind
    private long mDirtyFlags = -1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // This cascades, so the included layout also rebinds all of its views. Without it, only
        // this binding's pass would be marked.
        bottomMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked outside this binding's lock, and only after this binding's own flags
        // read zero.
        if (bottomMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBottomMainChanged((ActivityBottomMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onBottomMainChanged(ActivityBottomMainBinding bottomMain, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The flags are cleared but not tested; the included binding is always passed to executeBindingsOn().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomMain);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables here. Every id is accepted and nothing is stored.
        return true;
    }
}
