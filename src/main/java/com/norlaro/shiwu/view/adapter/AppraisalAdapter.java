/*
 * Binds appraisal entries to grid rows and sizes each row's image by its position before loading
 * it, so the images come out in alternating heights. bind hands the entry to the data-binding
 * layout. onBindViewHolder runs the base binding, picks a width and height from the position,
 * writes them into the image's layout params and loads the entry's image URL with Glide. convert
 * loads the image and the poster's icon and registers the row tap.
 */
package com.norlaro.shiwu.view.adapter;

import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseBindingViewHolder;
import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;

import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.LayoutItemAppraisalListBinding;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class AppraisalAdapter extends BaseDataBindingAdapter<AppraisalEntityBean, LayoutItemAppraisalListBinding> {
    private Map<Integer, AppraisalBean> beanMap = new HashMap<>();


    public AppraisalAdapter() {
        super(R.layout.layout_item_appraisal_list);
    }

    @Override
    protected void bind(LayoutItemAppraisalListBinding binding, AppraisalEntityBean item) {
        binding.setAppraisal(item);
    }

    @Override
    public void onBindViewHolder(BaseBindingViewHolder<LayoutItemAppraisalListBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
        // mData and mContext are inherited from the base adapter, and the URL is read from the
        // entry at this position, so the position must be within mData.
        String url = mData.get(position).getImageUrl();
        int width = 0;
        int height = 0;
        // Position modulo 4 picks the height: remainders 1 and 3 give 275dp and 0 and 2 give
        // 315dp, while every case uses the same width of half the screen width minus 23dp; for
        // example position 6 gives 6 % 4 = 2, so that image is 315dp tall.
        int flag = position % 4;

        // 按位置交替设置图片高度
        if (flag == 1) {
            width = mContext.getResources().getDisplayMetrics().widthPixels / 2 -
                    DensityUtils.dp2px(mContext, 23.0F);
            height = DensityUtils.dp2px(mContext, 275.0F);
        } else if (flag == 3) {
            width = mContext.getResources().getDisplayMetrics().widthPixels / 2 -
                    DensityUtils.dp2px(mContext, 23.0F);
            height = DensityUtils.dp2px(mContext, 275.0F);
        }

        else if (flag == 2) {
            width = mContext.getResources().getDisplayMetrics().widthPixels / 2 -
                    DensityUtils.dp2px(mContext, 23.0F);
            height = DensityUtils.dp2px(mContext, 315.0F);
        }
        else if (flag == 0) {
            width = mContext.getResources().getDisplayMetrics().widthPixels / 2 -
                    DensityUtils.dp2px(mContext, 23.0F);
            height = DensityUtils.dp2px(mContext, 315.0F);
        }

        Logger.e("不等于空得时候  position = " + position + " width = " + width + " height = " + height);

        // The cast requires the image's parent to be a LinearLayout, and any other parent type
        // throws ClassCastException; assigning the params back below is what makes the view take
        // the new size.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getBinding().appraisalImage.getLayoutParams();
        params.width = width;
        params.height = height;

        Logger.e("设置得宽高 = " + params.width + "  " + params.height);

        holder.getBinding().appraisalImage.setLayoutParams(params);

        Glide.with(mContext).load(url).into(holder.getBinding().appraisalImage);

    }

    @Override
    protected void convert(BaseBindingViewHolder<LayoutItemAppraisalListBinding> holder, AppraisalEntityBean item) {
        super.convert(holder, item);
        Glide.with(mContext).load(item.getImageUrl()).into(holder.getBinding().appraisalImage);
        // A failed icon load falls back to the wode_moren drawable, while the main image has no
        // fallback.
        Glide.with(mContext).load(item.getImageIcon()).error(R.drawable.wode_moren).into(holder.getBinding().circleImage);
        // Registers root_view so taps on the row reach the adapter's item-child click listener.
        holder.addOnClickListener(R.id.root_view);
    }

    public class AppraisalBean {
        private int height;
        private int width;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
