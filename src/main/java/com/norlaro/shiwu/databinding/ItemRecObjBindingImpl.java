/*
 * Binds a RecObjEntity.DsBean to the item_rec_obj views. The image URL goes to the round image,
 * and address, name and yue go to three text views, with the yue view hidden when its text is
 * empty. setDsBean and invalidateAll set bits in mDirtyFlags under the object's lock and then
 * request a rebind. executeBindings later takes and clears those bits in one step, reads the bean
 * once and pushes the values to the views. mapBindings fills a five-slot array, and the
 * constructor takes each view from its slot.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRecObjBindingImpl extends ItemRecObjBinding  {

    /**
     * Both are null, so mapBindings has no included layouts or id-only views to resolve for this
     * layout.
     */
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
    private final android.support.v7.widget.AppCompatTextView addressText;

    public ItemRecObjBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots, read by the private constructor as 0 root, 1 yue text, 2 round image,
        // 3 name text and 4 address text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecObjBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
            , (cn.garnetro.library.mvvmbase.widget.RoundImageView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            );
        // Each bound view's tag is cleared once its slot has been taken from the array.
        this.roundImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (android.support.v7.widget.AppCompatTextView) bindings[4];
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.yueText.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // Forces a full first pass: bit 0x2 falls inside the 0x3 mask in executeBindings, just as
        // a bean change does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, but the 0x3 mask still makes a
                // full refresh re-read the bean.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a set or invalidate has arrived since the last executeBindings cleared
            // the flags; the initial all-ones value also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 maps to dsBean. Any other id returns false so the caller knows this layout
        // lacks that variable; a null value passes the cast.
        if (3 == variableId) {
            setDsBean((com.norlaro.shiwu.model.pojo.RecObjEntity.DsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDsBean(@Nullable com.norlaro.shiwu.model.pojo.RecObjEntity.DsBean DsBean) {
        // Assigned before the flag is set, so the pass triggered below sees the new bean.
        this.dsBean = DsBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this Bindable are notified first; requestRebind then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setDsBean racing with this pass leaves
            // its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dsBeanAddress = null;
        java.lang.String dsBeanImgUrl = null;
        // Read once into a local, so all views in this pass use the same bean even if setDsBean
        // runs meanwhile.
        com.norlaro.shiwu.model.pojo.RecObjEntity.DsBean dsBean = this.dsBean;
        java.lang.String dsBeanYue = null;
        boolean dsBeanYueEmpty = false;
        int yueTextVisibility = 0;
        java.lang.String dsBeanName = null;

        // Bit 0x1 is a bean change and bit 0x2 a full refresh; with neither set, nothing is read
        // or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean all four strings stay null, so the texts are cleared and a null
                // URL reaches the image adapter.
                if (dsBean != null) {
                    // read dsBean.address
                    dsBeanAddress = dsBean.getAddress();
                    // read dsBean.img_url
                    dsBeanImgUrl = dsBean.getImg_url();
                    // read dsBean.yue
                    dsBeanYue = dsBean.getYue();
                    // read dsBean.name
                    dsBeanName = dsBean.getName();
                }


                // read dsBean.yue.empty
                dsBeanYueEmpty = (dsBeanYue != null) ? dsBeanYue.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                // Example: yue "" is empty, so the view becomes GONE. Yue null gives
                // dsBeanYueEmpty false, so the view stays VISIBLE with empty text.
                if(dsBeanYueEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read dsBean.yue.empty ? View.GONE : View.VISIBLE
                yueTextVisibility = ((dsBeanYueEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the URL, 0 and a null string to the library image adapter; the URL is null
            // when the bean is null.
            cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter.setImageUrl(this.roundImage, dsBeanImgUrl, 0, (String)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, dsBeanAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dsBeanName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yueText, dsBeanYue);
            // Set on every pass, so a view hidden for an empty yue shows again when a later bean
            // has a non-empty one.
            this.yueText.setVisibility(yueTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dsBean
        flag 1 (0x2L): null
        flag 2 (0x4L): dsBean.yue not empty (android.view.View.VISIBLE)
        flag 3 (0x8L): dsBean.yue empty (android.view.View.GONE)
    flag mapping end*/
}
