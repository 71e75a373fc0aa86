/*
 * Concrete binding for the web screen. Its only changing part is the included title bar, so a
 * binding pass just clears its own flags and flushes the title bar. Bit 0x1 marks a title bar
 * change and 0x2 a full invalidation.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.widget.jsbridge.LineBridgeWebView;

import com.norlaro.shiwu.R;

public class ActivityObjWebBindingImpl extends ActivityObjWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included title bar binding at 1 inside it, and the web
        // view at 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"base_layout_app_titlebar"},
            new int[]{1},
            new int[]{R.layout.base_layout_app_titlebar});
        sViewsWithIds = new SparseIntArray();
        // The web view is found by its id rather than by a binding tag, so the constructor clears
        // no tag on it.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;

    private long mDirtyFlags = -1L;
    public ActivityObjWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
    private ActivityObjWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is a single observable slot, 0, which onFieldChange maps to the title bar.
        super(bindingComponent, root, 1
            , (BaseLayoutAppTitlebarBinding) bindings[1]
            , (LineBridgeWebView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's binding tag once it has been mapped; setRootTag then stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, marking everything for the next pass.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; any id returns true and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags lets hasPendingBindings report false again after this pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
