/*
 * Binds a UserCollectionEntity to the item_user_collect views. Its yue string goes to a text view,
 * and the RecyclerView gets a three-span grid layout manager on each full refresh. The setter and
 * invalidateAll set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings swaps the bits to zero and applies only the parts those bits cover. mapBindings
 * fills a three-slot array that holds the three views.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemUserCollectBindingImpl extends ItemUserCollectBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView yueText;

    public ItemUserCollectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 root layout, 1 yue text, 2 recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUserCollectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.yueText = (android.support.v7.widget.AppCompatTextView) bindings[1];
        this.yueText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x2. That bit alone triggers the layout manager, and
                // the 0x3 mask also makes it re-read yue.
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
        // Only id 3 is accepted; other ids return false and leave the entity as it was.
        if (3 == variableId) {
            setUserCollection((com.norlaro.shiwu.model.pojo.UserCollectionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserCollection(@Nullable com.norlaro.shiwu.model.pojo.UserCollectionEntity userCollection) {
        // Stored before the dirty bit is set, so the scheduled pass reads the new entity.
        this.userCollection = userCollection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed (count 0), so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a concurrent setUserCollection
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.norlaro.shiwu.model.pojo.UserCollectionEntity userCollection = this.userCollection;
        java.lang.String userCollectionYue = null;

        // Yue is re-read on an entity change (0x1) or a full refresh (0x2); a null entity leaves
        // it null and clears the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (userCollection != null) {
                    // read userCollection.yue
                    userCollectionYue = userCollection.getYue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.yueText, userCollectionYue);
        }
        // Tested against 0x2 alone, so setUserCollection never resets the layout manager; only
        // invalidateAll does, including the call in the constructor.
        if ((dirtyFlags & 0x2L) != 0) {

            // LayoutManagers.grid(3) gives the list three spans per row.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userCollection
        flag 1 (0x2L): null
    flag mapping end*/
}
