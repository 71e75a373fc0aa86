/*
 * Binds message entries to message rows through data binding, then in convert registers taps on
 * root_view with the adapter's child-click listener and loads the entry's imageUrl field into the
 * avatar view with Glide, with no fallback image.
 */
package com.norlaro.shiwu.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;

import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.RecLayoutMsgAdapterBinding;
import com.norlaro.shiwu.model.pojo.MsgEntity;

public class MsgAdapter extends BaseDataBindingAdapter<MsgEntity, RecLayoutMsgAdapterBinding> {
    public MsgAdapter() {
        super(R.layout.rec_layout_msg_adapter);
    }

    @Override
    protected void bind(RecLayoutMsgAdapterBinding binding, MsgEntity item) {
        binding.setItem(item);
    }

    @Override
    protected void convert(BaseBindingViewHolder<RecLayoutMsgAdapterBinding> holder, MsgEntity item) {
        super.convert(holder, item);
        holder.addOnClickListener(R.id.root_view);

        Glide.with(mContext).load(item.imageUrl).into(holder.getBinding().avatarView);
    }
}
