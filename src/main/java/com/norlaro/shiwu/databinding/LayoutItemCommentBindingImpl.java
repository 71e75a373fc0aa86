/*
 * Shows a CommentEntity in the comment item: the user name, the content, and a like-count label
 * made by formatting the string_dianzan resource with the comment's num. The constructor maps the
 * tree into six slots and schedules a first pass. setComment sets dirty bit 0x1 and invalidateAll
 * sets 0x2 in mDirtyFlags, each under synchronized(this). executeBindings takes and clears the
 * flags, reads the three strings if the comment is non-null, and writes all three views.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.CommentEntity;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutItemCommentBindingImpl extends LayoutItemCommentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids fill slot 4 (avatar) and slot 5 (like icon); slots 0 to 3 are the root,
        // the user name, the like count and the content.
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.iv_zan, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvUserName;
    @NonNull
    private final android.widget.TextView tvContent;

    public LayoutItemCommentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemCommentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the public likeCount; the root and the other two TextViews stay private
        // to this class.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUserName = (android.widget.TextView) bindings[1];
        this.tvUserName.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvContent.setTag(null);
        this.likeCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any pending bits are replaced by the full-refresh bit, which the 0x3 mask still
                // treats as dirty.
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
        // Only id 4 is handled; other ids return false and leave the binding untouched.
        if (4 == variableId) {
            setComment((CommentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable CommentEntity Comment) {
        this.comment = Comment;
        synchronized(this) {
            // The bit is set under the lock before requestRebind, so the pass that follows sees
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so nothing is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String commentUserName = null;
        java.lang.String commentNum = null;
        java.lang.String commentContent = null;

        // The flags are read and zeroed under the lock, so a setComment during the pass leaves a
        // bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norlaro.shiwu.model.pojo.CommentEntity comment = this.comment;

        if ((dirtyFlags & 0x3L) != 0) {



                // If comment is null, all three strings stay null.
                if (comment != null) {
                    // read comment.userName
                    commentUserName = comment.getUserName();
                    // read comment.num
                    commentNum = comment.getNum();
                    // read comment.content
                    commentContent = comment.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, commentUserName);
            TextViewBindingAdapter.setText(this.tvContent, commentContent);
            // The label is formatted on every pass that writes, including when comment is null and
            // commentNum is therefore null.
            TextViewBindingAdapter.setText(this.likeCount, java.lang.String.format(this.likeCount.getResources().getString(R.string.string_dianzan), commentNum));
        }
    }
    /**
     * Every bit starts set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
