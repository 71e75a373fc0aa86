/*
 * Maps the views of one inflated layout onto the fields of a binding that carries no variables and
 * watches no observable fields. The static table gives thirteen view ids fixed slots. The
 * constructor reads those slots from the array that mapBindings fills and passes the views to the
 * superclass. After that, invalidateAll and executeBindings only set and clear a dirty word, so a
 * rebind changes no view.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.shiwu.R;

public class ActivityBottomMainBindingImpl extends ActivityBottomMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Each value is the slot in the bindings array where mapBindings stores the view with that
        // id. Slot 0 is the root, so the array needs 14 entries for slots 0 to 13.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ll_home, 1);
        viewIdMap.put(R.id.iv_home, 2);
        viewIdMap.put(R.id.tv_home, 3);
        viewIdMap.put(R.id.ll_foot, 4);
        viewIdMap.put(R.id.iv_foot, 5);
        viewIdMap.put(R.id.tv_foot, 6);
        viewIdMap.put(R.id.ll_appraisal, 7);
        viewIdMap.put(R.id.iv_appraisal, 8);
        viewIdMap.put(R.id.tv_appraisal, 9);
        viewIdMap.put(R.id.ll_mine, 10);
        viewIdMap.put(R.id.iv_shenghuo, 11);
        viewIdMap.put(R.id.tv_shenghuo, 12);
        viewIdMap.put(R.id.iv_rec, 13);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1L;

    public ActivityBottomMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }

    private ActivityBottomMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order. The 0 is
        // the number of observable fields this binding watches, so onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[5]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[13]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[12]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so that a later bind() on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero word makes hasPendingBindings report true until executeBindings clears
            // it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Reads and zeroes the flags under the same lock that invalidateAll uses. A change that
        // arrives during the pass therefore sets a fresh bit for the next pass; no view here
        // depends on the bits.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
