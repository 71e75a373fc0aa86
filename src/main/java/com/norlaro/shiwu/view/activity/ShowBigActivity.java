/*
 * Shows one image full screen. initParam reads the url extra and loads it with Glide into the
 * photo view, caching the original download data on disk. It also zooms the page's root view from
 * scale 0 to 1 on both axes, pivoting at half the parent's width and height, which is the centre.
 * When the zoom ends the status bar turns black. Tapping the image closes the page with no exit
 * transition.
 */
package com.norlaro.shiwu.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import cn.garnetro.library.mvvmbase.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityShowBigBinding;
import com.norlaro.shiwu.viewmodel.ShowBigViewModel;

/**
 * <pre>
 *     @description: 查看大图
 * </pre>
 *
 */
@Route(path = "/rec/Show_big_image")
public class ShowBigActivity extends BaseActivity<ActivityShowBigBinding, ShowBigViewModel> {
    /**
     * Zoom length in milliseconds. It is public and static, so other code can read or change it
     * before the page starts.
     */
    public static long animationDuration = 300;
    private String imageUrl;
    /**
     * The page's zoom-in, built by initParam; its listener holds this page, so it goes with it.
     */
    private ScaleAnimation zoomAnimation;

    @Override
    public void initParam() {
        super.initParam();
        imageUrl = getIntent().getStringExtra("url");
        binding.photoView.setOnClickListener(this::onImageClick);

        //创建缩放动画对象：
        zoomAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f, ScaleAnimation.RELATIVE_TO_PARENT, 0.5f);
        //设置动画结束之后的状态是否是动画的最终状态，true是保持最终状态
        zoomAnimation.setFillAfter(true);
        //value是设置动画时长
        zoomAnimation.setDuration(animationDuration);

        //以上代码是动画开始前，在setListener之前。
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the zoom is over, so the black bar appears only after the image fills
                // the screen.
                StatusBarUtil.setColor(ShowBigActivity.this, getResources().getColor(R.color.base_colorBlack), 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 设置需要执行动画的View 。
        getContentView(this).setAnimation(zoomAnimation);

        // 设置显示图片
        Glide.with(this)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(binding.photoView);
    }

    private void onImageClick(View view) {
        finish();
        // Called right after finish, so no closing animation plays.
        overridePendingTransition(0, 0);
    }

    /**
     * 获取activity的根视图对象。
     *
     * @param act Activity
     * @return View setContentView真正设置的view对象。
     */
    private View getContentView(Activity act) {
        ViewGroup vp = act.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the root view set by setContentView; it is null if
        // nothing has been set yet.
        return vp.getChildAt(0);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_show_big;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

}
