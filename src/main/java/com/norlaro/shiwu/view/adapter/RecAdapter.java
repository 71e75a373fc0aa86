/*
 * Shows recognition results as rows of the fragment_rec_obj_detail layout. bind hands the result
 * to data binding, and convert loads the result's baike image into ivIcon and forwards taps on
 * fragment_detail to the child-click listener.
 */
package com.norlaro.shiwu.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;

import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecObjDetailBinding;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

public class RecAdapter extends BaseDataBindingAdapter<RecObjResultEntity.DsBean.ResultBean, FragmentRecObjDetailBinding> {
    public RecAdapter() {
        super(R.layout.fragment_rec_obj_detail);
    }

    @Override
    protected void bind(FragmentRecObjDetailBinding binding, RecObjResultEntity.DsBean.ResultBean item) {
        binding.setResult(item);
    }

    @Override
    protected void convert(BaseBindingViewHolder<FragmentRecObjDetailBinding> holder, RecObjResultEntity.DsBean.ResultBean item) {
        super.convert(holder, item);
        // Each result needs a non-null baike info object, because its image URL is read without a
        // check and a null one throws NullPointerException.
        Glide.with(mContext).load(item.getBaike_info().getImage_url()).into(holder.getBinding().ivIcon);
        holder.addOnClickListener(R.id.fragment_detail);
    }

}
