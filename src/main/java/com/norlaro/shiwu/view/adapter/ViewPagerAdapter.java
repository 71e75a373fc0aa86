/*
 * Builds one inflated page per recognition result for a ViewPager, loading the result's baike
 * image and setting up a label, a progress circle and a tap handler. A last page with neither a
 * baike URL nor a description stands for "none of the above": its label shows that phrase, it
 * shows tv_jianding and it fills the circle. Taps go to onDetailClick, which uses the label's text
 * to choose between the publish-appraisal route, which requires login, and the result's baike web
 * page. swId and recType are only passed on to that appraisal route.
 */
package com.norlaro.shiwu.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<RecObjResultEntity.DsBean.ResultBean> beans;
    private Context context;
    private String swId;
    private String recType;

    public ViewPagerAdapter(ArrayList<RecObjResultEntity.DsBean.ResultBean> beans, Context context, String swId, String recType) {
        this.beans = beans;
        this.context = context;
        this.swId = swId;
        this.recType = recType;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is keyed by its own root view, which is the object instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The base returns POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing pages
        // instead of rebuilding them.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with a null parent drops the root's layout attributes; the view is added to
        // the container by hand further down.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_rec_obj_detail, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        TextView tvQx = view.findViewById(R.id.tv_qx);
        TextView tvJianding = view.findViewById(R.id.tv_jianding);
        CircleProgress progressBar = view.findViewById(R.id.circle_progress);

        // Every result needs baike info; a null one throws NullPointerException here and in the
        // branches below.
        Glide.with(context).load(beans.get(position).getBaike_info().getImage_url()).into(imageView);
        // Case trace with three results: page 2 with a null baike URL and description becomes the
        // "none of the above" page; page 2 with either one set reaches the inner check, which acts
        // only at position 0, so it keeps the layout's defaults; pages 0 and 1 take the normal
        // setup in the outer else.
        if (position == beans.size() - 1) {
            if (beans.get(position).getBaike_info().getBaike_url() == null &&
                    beans.get(position).getBaike_info().getDescription() == null) {

                // This exact text also steers onDetailClick, so changing one without the other
                // sends these taps to the web branch.
                tvQx.setText("以上都不对");
                tvJianding.setVisibility(View.VISIBLE);

                progressBar.setProgress(100);

                // Centres the label on the page, unlike the other pages, where it sits at the
                // bottom with a 20dp margin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;//内容居中显示
                tvQx.setLayoutParams(params);
            } else {
                if (position == 0) {
                    if (beans.get(position).getBaike_info().getBaike_url() != null) {
                        tvQx.setText("查看详情");
                    } else {
                        // With no baike URL the label is hidden instead of offering details.
                        tvQx.setVisibility(View.GONE);
                    }
                    tvJianding.setVisibility(View.GONE);
                    //默认20
                    progressBar.setProgress(20);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//内容显示在底部以及居中
                    params.bottomMargin = DensityUtils.dp2px(context, 20.0F);
                    tvQx.setLayoutParams(params);
                }
            }
        } else {
            if (beans.get(position).getBaike_info().getBaike_url() != null) {
                tvQx.setText("查看详情");
            } else {
                tvQx.setVisibility(View.GONE);
            }

            tvJianding.setVisibility(View.GONE);
            //默认20
            progressBar.setProgress(20);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//内容显示在底部以及居中
            params.bottomMargin = DensityUtils.dp2px(context, 20.0F);
            tvQx.setLayoutParams(params);
        }
        // The lambda captures this page's label and position, so each page checks its own label at
        // tap time.
        view.setOnClickListener(v -> onDetailClick(tvQx, position, v));
        container.addView(view);
        return view;
    }

    private void onDetailClick(TextView textView, int position, View view) {
        if ("以上都不对".equals(textView.getText().toString())) {
            // When the user is not logged in, only the login page opens, and the user must tap
            // again after logging in.
            if (!UserInfoStatusConfig.isLoggedIn()) {
                RouterManager.getInstance().openLoginPage();
            } else {
                // The appraisal route gets swId and recType from the constructor, plus this
                // result's image URL.
                RouterManager.getInstance().buildPostcard("/rec/Public_appraisal")
                        .withString("view.Title", "发布鉴定")
                        .withString("sw_id", swId)
                        .withString("recType", recType)
                        .withString("gongju.URL", beans.get(position).getBaike_info().getImage_url())
                        .navigation();
            }
        } else {
            String url = beans.get(position).getBaike_info().getBaike_url();
            // Both a null and an empty URL end in a toast instead of opening the web view, which
            // otherwise takes the result's name as its title.
            if (url != null && !url.isEmpty()) {
                RouterManager.getInstance().buildPostcard("/web/webview")
                        .withString("view.Title", beans.get(position).getName())
                        .withString("gongju.URL", url)
                        .navigation();
            } else {
                ToastUtils.showToast("暂无详情");
            }
        }
    }
}
