/*
 * Shows a recognition-failure screen for one image. The image URL from the launching intent is
 * loaded into both a picture view and a preview view. The intent's category label is turned into
 * an index, which is passed with the URL to the view model.
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;

import cn.garnetro.library.mvvmbase.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityRecFailBinding;
import com.norlaro.shiwu.viewmodel.RecFailViewModel;

@Route(path = "/rec/Rec_fail")
public class RecFailActivity extends BaseActivity<ActivityRecFailBinding, RecFailViewModel> {

    private String imageUrl;
    private String category;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initParam() {
        super.initParam();
        imageUrl = getIntent().getStringExtra("url");
        // The same URL feeds both image views, so each view gets its own Glide load.
        Glide.with(context)
                .load(imageUrl)
                .into(binding.ivPicture);
        Glide.with(context)
                .load(imageUrl)
                .into(binding.ivPreview);

        category = getIntent().getStringExtra("type");
        int position = 0;
        // The indices follow the tab order used by the camera screen's category tabs; a label
        // outside the four cases leaves position at 0.
        switch (category) {
            case "植物":
                position = 0;
                break;
            case "动物":
                position = 1;
                break;
            case "果蔬":
                position = 2;
                break;
            case "菜品":
                position = 3;
                break;
        }
        viewModel.setUrlAndPosition(imageUrl, position);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rec_fail;
    }
}
