/*
 * Binds comment entries to comment rows, loads each author's avatar with a fallback drawable, and
 * shows the like icon and like count only for comments that have a pl_id. The like state sets the
 * selected state of both views, and taps on iv_zan go to the adapter's child-click listener.
 */
package com.norlaro.shiwu.view.adapter;

import android.view.View;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;

import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.LayoutItemCommentBinding;
import com.norlaro.shiwu.model.pojo.CommentEntity;

public class AppraisalCommentAdapter extends BaseDataBindingAdapter<CommentEntity, LayoutItemCommentBinding> {

    public AppraisalCommentAdapter() {
        super(R.layout.layout_item_comment);
    }

    @Override
    protected void bind(LayoutItemCommentBinding binding, CommentEntity item) {
        binding.setComment(item);
    }

    @Override
    protected void convert(BaseBindingViewHolder<LayoutItemCommentBinding> holder, CommentEntity item) {
        super.convert(holder, item);

        Glide.with(mContext).load(item.getImageUrl()).error(R.drawable.wode_moren).into(holder.getBinding().avatarView);

        holder.getBinding().likeIcon.setSelected(item.isDianzan());
        holder.getBinding().likeCount.setSelected(item.isDianzan());

        //pl_id 为空时隐藏 赞 和 赞数
        if (item.getPl_id() == null) {
            // Both branches set visibility explicitly because rows are recycled; without the
            // VISIBLE branch, a row reused from a comment with no pl_id would keep the like views
            // hidden.
            holder.getBinding().likeIcon.setVisibility(View.GONE);
            holder.getBinding().likeCount.setVisibility(View.GONE);
        } else {
            holder.getBinding().likeIcon.setVisibility(View.VISIBLE);
            holder.getBinding().likeCount.setVisibility(View.VISIBLE);
        }

        holder.addOnClickListener(R.id.iv_zan);
    }

    public void doNothing() {
    }
}
