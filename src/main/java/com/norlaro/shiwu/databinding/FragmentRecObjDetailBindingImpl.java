/*
 * Connects a layout whose root is a LinearLayout to five child views located by id, and holds a
 * result entity as its only variable. The public constructor maps the view tree into a six-slot
 * array, and the private one passes slots 1 to 5 to the superclass and keeps slot 0 as the root.
 * The dirty flags begin with every bit set. invalidateAll narrows them to the single rebind-all
 * bit 0x2, and executeBindings takes and clears them.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;

public class FragmentRecObjDetailBindingImpl extends FragmentRecObjDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; slot 0 is reserved for the
        // root, so these run from 1 to 5.
        sViewsWithIds.put(R.id.fragment_detail, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.circle_progress, 3);
        sViewsWithIds.put(R.id.tv_qx, 4);
        sViewsWithIds.put(R.id.tv_jianding, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentRecObjDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRecObjDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false. The arguments follow the superclass parameter order, not slot order, so
        // slot 3 is passed first.
        super(bindingComponent, root, 0
            , (com.github.lzyzsd.circleprogress.CircleProgress) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Variable id 4 is the only one accepted; any other id returns false and nothing is
        // stored.
        if (4 == variableId) {
            setResult((com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean Result) {
        // Only the field is written; no dirty bit is set and no rebind is requested.
        this.mResult = Result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
