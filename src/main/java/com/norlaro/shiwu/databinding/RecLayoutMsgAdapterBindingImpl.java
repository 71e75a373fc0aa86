/*
 * Binds one MsgEntity to a message-row layout: the CircleImageView gets the user image URL and
 * three TextViews get the user name, time and name. The only shared state is the dirty-flag long.
 * setItem and invalidateAll set bits in it under the object lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the item, and writes every view in one
 * pass. If the item was never set or is null, all four values stay null and are passed to the
 * views as null.
 */
package com.norlaro.shiwu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norlaro.shiwu.R;

public class RecLayoutMsgAdapterBindingImpl extends RecLayoutMsgAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps iv_image to slot 5 so mapBindings fills bindings[5], although no expression in this
        // class writes to that view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 5);
    }
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2. Bit
     * 0x1 marks a new item and bit 0x2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    public RecLayoutMsgAdapterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecLayoutMsgAdapterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false; bindings[0] is the root LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty so the first rebind writes all four views, even before any
        // item is set.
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
        // Id 4 is the only variable this binding accepts; any other id returns false and changes
        // nothing. A non-null value that is not a MsgEntity fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setItem((com.norlaro.shiwu.model.pojo.MsgEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.norlaro.shiwu.model.pojo.MsgEntity Item) {
        // The field is written before the lock is taken; only the flag update is synchronized.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserName = null;
        java.lang.String itemTime = null;
        com.norlaro.shiwu.model.pojo.MsgEntity item = this.item;
        java.lang.String itemUserImage = null;
        java.lang.String itemName = null;

        // Mask 0x3 covers both bits, so a new item or a full refresh re-reads all four getters.
        // For example, the constructor's 0x2 & 0x3 = 0x2, which is nonzero, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.userName
                    itemUserName = item.getUserName();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.userImage
                    itemUserImage = item.getUserImage();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter.setImageUrl(this.mboundView1, itemUserImage, 0, (java.lang.String) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemName);
        }
    }
}
