/*
 * Shows a RecObjResultEntity.DsBean.ResultBean in the item_user_collect_inner views: its name in a
 * text view and an image in a round image view. The image comes from img_url, or from
 * baike_info.image_url when img_url is null. setResult and invalidateAll set bits in mDirtyFlags
 * under the lock and request a rebind. executeBindings takes and clears the bits, picks the URL
 * source and records the choice as 0x4 or 0x8. It reads baike_info only on the 0x8 branch.
 */
package com.norlaro.shiwu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemUserCollectInnerBindingImpl extends ItemUserCollectInnerBinding  {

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
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final cn.garnetro.library.mvvmbase.widget.RoundImageView imageView;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView nameText;

    public ItemUserCollectInnerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 root frame, 1 round image, 2 name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUserCollectInnerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, so onFieldChange
        // never fires.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (cn.garnetro.library.mvvmbase.widget.RoundImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets 0x2, which the 0x3 mask treats like a result change.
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
        // Only id 3 maps to the result; other ids return false.
        if (3 == variableId) {
            setResult((com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResult(@Nullable com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean result) {
        // Stored before the dirty bit is set, so the scheduled pass reads the new value.
        this.result = result;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock keeps a concurrent setResult bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String stringValueBaikeInfoImageUrlToStringObjectNullResultImgUrl = null;
        java.lang.String resultImgUrl = null;
        // Read once, so the URL choice and the name come from the same object even if setResult
        // runs meanwhile.
        com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean result = this.result;
        com.norlaro.shiwu.model.pojo.RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean resultBaikeInfo = null;
        java.lang.String resultImgUrlToJavaLangStringObjectNullBaikeInfoImageUrl = null;
        boolean resultImgUrlToJavaLangStringObjectNull = false;
        java.lang.String resultName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null result leaves img_url null, so the fallback branch below runs and also
                // yields null.
                if (result != null) {
                    // read result.img_url
                    resultImgUrl = result.getImg_url();
                    // read result.name
                    resultName = result.getName();
                }


                // read result.img_url == null
                resultImgUrlToJavaLangStringObjectNull = (resultImgUrl) == (null);
            // Sets 0x8 when img_url is null so that the next block fetches the fallback; otherwise
            // it sets 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(resultImgUrlToJavaLangStringObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Runs only on the fallback branch. Each step checks for null, so a null result or a null
        // baike_info gives a null URL.
        if ((dirtyFlags & 0x8L) != 0) {

                if (result != null) {
                    // read result.baike_info
                    resultBaikeInfo = result.getBaike_info();
                }
                if (resultBaikeInfo != null) {
                    // read result.baike_info.image_url
                    resultImgUrlToJavaLangStringObjectNullBaikeInfoImageUrl = resultBaikeInfo.getImage_url();
                }
        }
        // Example: img_url "" is not null, so "" is used and baike_info is ignored; only a null
        // img_url switches to baike_info.image_url.
        if ((dirtyFlags & 0x3L) != 0) {

                // read result.img_url == null ? result.baike_info.image_url : result.img_url
                stringValueBaikeInfoImageUrlToStringObjectNullResultImgUrl = ((resultImgUrlToJavaLangStringObjectNull) ? (resultImgUrlToJavaLangStringObjectNullBaikeInfoImageUrl) : (resultImgUrl));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are updated together on any pass with 0x1 or 0x2 set.
            cn.garnetro.library.mvvmbase.binding.viewadapter.image.ViewAdapter.setImageUrl(this.imageView, stringValueBaikeInfoImageUrlToStringObjectNullResultImgUrl, 0, (String)null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, resultName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): null
        flag 2 (0x4L): result.img_url != null (uses result.img_url)
        flag 3 (0x8L): result.img_url == null (uses result.baike_info.image_url)
    flag mapping end*/
}
