/*
 * Implements the home layout binding over a four-slot view array: the root LinearLayout, an
 * included title bar binding, the tab strip and the view pager. The title bar is the one watched
 * field, at local id 0; a whole-object change on it sets dirty bit 0x1, while invalidateAll sets
 * 0x4. invalidateAll, hasPendingBindings and executeBindings each also act on the title bar
 * binding, so pending work in either binding keeps this one pending. setViewModel only stores the
 * model.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.viewmodel.HomeFragmentViewModel;

public class FragmentRecObjHomeBindingImpl extends FragmentRecObjHomeBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Index 0 places the include under the root view; the title bar's binding lands in slot 1
        // of the same four-slot array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"base_layout_app_titlebar"}
            , new int[] {1}
            , new int[] {R.layout.base_layout_app_titlebar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.slidingTabLayout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentRecObjHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecObjHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves id 0 for the title bar, which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (cn.garnetro.library.mvvmbase.widget.tab.SlidingTabLayout) bindings[2]
            , (cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes the next pass rebind both layouts.
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeFragmentViewModel ViewModel) {
        // No dirty bit is set and no rebind is requested, so the value is only held.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding TitleBar, int fieldId) {
        // fieldId 0 is the catch-all property id. Any other property change returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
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
            // The bits are taken and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBarBinding);
    }
    // 0x1: title bar binding changed, 0x4: rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
