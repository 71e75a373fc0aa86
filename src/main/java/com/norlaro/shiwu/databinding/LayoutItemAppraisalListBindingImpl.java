/*
 * Fills the appraisal list item from an AppraisalEntityBean. The constructor maps the view tree
 * into six slots, keeps the three TextViews and schedules a first pass. A single long,
 * mDirtyFlags, records what changed and is guarded by synchronized(this): setAppraisal sets 0x1
 * and invalidateAll sets 0x2. executeBindings takes and clears that word, then writes the bean's
 * time, content and name into the TextViews together whenever either bit is set.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.widget.RoundImageView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutItemAppraisalListBindingImpl extends LayoutItemAppraisalListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids go to slots 4 and 5; slots 0 to 3 are the root and the three TextViews,
        // which the private constructor reads back.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_appraisal, 4);
        sViewsWithIds.put(R.id.circle_imageview, 5);
    }
    @NonNull
    private final android.widget.TextView tvContent;
    @NonNull
    private final android.widget.TextView tvName;
    @NonNull
    private final android.widget.TextView tvTime;

    public LayoutItemAppraisalListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, because the highest index read below is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemAppraisalListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[5]
            , (RoundImageView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        this.tvContent = (android.widget.TextView) bindings[1];
        this.tvContent.setTag(null);
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvTime.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last, so the first pass is scheduled only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment: the full-refresh bit replaces whatever was pending,
                // and the 0x3 mask in executeBindings still counts it as dirty.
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
        // Only id 4 is handled; any other id returns false and changes nothing.
        if (4 == variableId) {
            setAppraisal((AppraisalEntityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppraisal(@Nullable AppraisalEntityBean Appraisal) {
        this.appraisal = Appraisal;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the scheduled pass is sure to
            // see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here (count 0), so no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setAppraisal that lands mid-pass
        // sets a new bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appraisalTime = null;
        java.lang.String content = null;
        java.lang.String appraisalName = null;
        com.norlaro.shiwu.model.pojo.AppraisalEntityBean appraisal = this.appraisal;

        // 0x3 covers both bits. Right after construction the flags are 0x2, and 0x2 & 0x3 is
        // nonzero, so the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all three strings null, which clears the TextViews.
                if (appraisal != null) {
                    // read appraisal.time
                    appraisalTime = appraisal.getTime();
                    // read appraisal.content
                    content = appraisal.getContent();
                    // read appraisal.name
                    appraisalName = appraisal.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvContent, content);
            TextViewBindingAdapter.setText(this.tvName, appraisalName);
            TextViewBindingAdapter.setText(this.tvTime, appraisalTime);
        }
    }
    /**
     * Every bit starts set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appraisal
        flag 1 (0x2L): null
    flag mapping end*/
}
