/*
 * Binds each collected result to an item_user_collect_inner row through the layout's result
 * variable; UserCollectAdapter creates one per group row, fills it and attaches the tap handling.
 */
package com.norlaro.shiwu.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ItemUserCollectInnerBinding;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

public class UserCollectInnerAdapter extends BaseDataBindingAdapter<RecObjResultEntity.DsBean.ResultBean,
        ItemUserCollectInnerBinding> {
    public UserCollectInnerAdapter() {
        super(R.layout.item_user_collect_inner);
    }

    @Override
    protected void bind(ItemUserCollectInnerBinding binding, RecObjResultEntity.DsBean.ResultBean item) {
        binding.setResult(item);
    }
}
