/*
 * Runs a camera screen for recognizing an object in one of four categories. The launching intent's
 * position picks the starting tab, and each tab selection goes through applyTabCategory, which
 * swaps the record icon and stores the matching request code in the view model. The view model's
 * toggleEvent and captureEvent drive the flash and the shutter, and the taken JPEG is handed back
 * through saveCapture. The camera is started in onResume, stopped in onStop and destroyed in
 * onDestroy, and its zoom is kept in step with the seek bar both ways.
 */
package com.norlaro.shiwu.view.activity;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityRecCameraBinding;
import com.norlaro.shiwu.viewmodel.RecCameraViewModel;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.Flash;

import java.io.File;

/**
 * 识物
 */
@Route(path = "/rec/Rec_ui")
public class RecObjCameraActivity extends BaseActivity<ActivityRecCameraBinding, RecCameraViewModel> {

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initParam() {
        // This defaults to 0, the first category, when the intent carries no position; it must
        // stay within 0 to 3 to match a tab.
        int requestCode = getIntent().getIntExtra("position", 0);
        viewModel.setRequestCode(requestCode);
        // Tabs are added in the same order as the codes applyTabCategory returns, so a tab's index
        // equals its request code.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("植物"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("动物"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("果蔬"));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("菜品"));
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                applyTabCategory(tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first added tab is already selected, so selecting it again would not call
        // onTabSelected; its icon is set directly instead. Any other code selects its tab and lets
        // the listener apply the icon and code.
        if (requestCode == 0) {
            binding.ivRecord.setImageResource(R.drawable.pz_hua);
        } else {
            binding.tabLayout.getTabAt(requestCode).select();
        }
    }

    //todo 把这些信息加入到工具类中， 类似 int -> String
    private int applyTabCategory(String category) {
        // Maps a tab label to its icon and request code; for example, the third label gives icon
        // guoshu3x and code 2. An unmatched label sets code 0 and leaves the icon unchanged.
        switch (category) {
            case "植物":
                binding.ivRecord.setImageResource(R.drawable.pz_hua);
                viewModel.setRequestCode(0);
                return 0;
            case "动物":
                binding.ivRecord.setImageResource(R.drawable.dongwu3x);
                viewModel.setRequestCode(1);
                return 1;
            case "果蔬":
                binding.ivRecord.setImageResource(R.drawable.guoshu3x);
                viewModel.setRequestCode(2);
                return 2;
            case "菜品":
                binding.ivRecord.setImageResource(R.drawable.caipin3x);
                viewModel.setRequestCode(3);
                return 3;
        }
        viewModel.setRequestCode(0);
        return 0;
    }

    @Override
    public void initViewObservable() {
        viewModel.toggleEvent.observe(this, this::setFlashEnabled);
        binding.cameraView.addCameraListener(cameraListener);

       binding.seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
           @Override
           public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
               // Only the lower thumb's value is used as the zoom level.
               binding.cameraView.setZoom(min);
           }

           @Override
           public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

           }

           @Override
           public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

           }
       });

      // Each capture event takes a picture; the bytes arrive later in onPictureTaken.
      viewModel. captureEvent.observe(this, this::capturePicture);

    }



    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraError(@NonNull CameraException e) {
            // Errors are only logged and shown as a toast; no retry is attempted here.
            LogUtils.debug("exception :" + e.getMessage());
            ToastUtils.showToast("打开相机错误，请重试");

        }

        @Override
        public void onPictureTaken(byte[] jpeg) {
            //将图片保存
            LogUtils.debug("onPictureTaken");
            // Saving the JPEG bytes is left to the view model.
            viewModel.saveCapture(jpeg);
        }

        @Override
        public void onVideoTaken(File video) {
            LogUtils.debug("onVideoTaken :" + video.getAbsolutePath());
        }

        @Override
        public void onZoomChanged(float zoom, float[] bounds, PointF[] fingers) {
            super.onZoomChanged(zoom, bounds, fingers);
            // keep the seek bar in step with the camera's zoom
            binding.seekBar.setValue(zoom);
        }
    };

    /**
     * 是否开启闪光灯
     */
    private void setFlashEnabled(Boolean isFlash) {
        binding.cameraView.setFlash(isFlash ? Flash.ON : Flash.OFF);
        ToastUtils.showToast(isFlash ? "打开闪光灯" : "关闭闪光灯");
    }


    private void capturePicture(Object object) {
        binding.cameraView.capturePicture();
    }



    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_rec_camera;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids starting a camera that is already running when the screen resumes.
        if (!binding.cameraView.isStarted()) {
            binding.cameraView.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onResume starts the camera again.
        binding.cameraView.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model sees the result before the base class does.
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (binding.cameraView != null) {
            binding.cameraView.destroy();
        }
    }

}
