/*
 * Binds each recognition entry to an item_rec_obj row through the layout's dsBean variable; it
 * loads no images and registers no tap targets, so everything shown comes from the binding.
 */
package com.norlaro.shiwu.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ItemRecObjBinding;
import com.norlaro.shiwu.model.pojo.RecObjEntity;

public class RecObjAdapter extends BaseDataBindingAdapter<RecObjEntity.DsBean, ItemRecObjBinding> {
    public RecObjAdapter() {
        super(R.layout.item_rec_obj);
    }

    @Override
    protected void bind(ItemRecObjBinding binding, RecObjEntity.DsBean item) {
        binding.setDsBean(item);
    }
}
