/*
 * Publishes an appraisal request. The user picks one of four categories and supplies an image,
 * either as the "gongju.URL" extra or through the image picker, then taps 发布 in the title bar to
 * send the file or URL, title, "sw_id" subject and category to AppraisalViewModel.uploadAppraisal.
 * A non-null "recType" extra fixes the category and disables the four category buttons. Picked
 * images arrive in onActivityResult, are compressed with Luban, stored in selectedImageFile and
 * shown in the preview.
 */
package com.norlaro.shiwu.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityPublicAppraisalBinding;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;
import com.orhanobut.logger.Logger;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;

import top.zibin.luban.Luban;

/**
 * <B>类名称：</B>PublicAppraisalActivity<br/>
 * <B>类描述：</B> 发布鉴定<br/>
 */
@Route(path = "/rec/Public_appraisal")
public class PublicAppraisalActivity extends BaseActivity<ActivityPublicAppraisalBinding, AppraisalViewModel> {

    /**
     * onActivityResult handles only results carrying this request code.
     */
    public static int REQUEST_CODE_CHOOSE = 11;

    private String imageUrl;
    private String recType;
    private String subjectId;
    /**
     * Set only from a picked image; onSubmitClick sends it alongside imageUrl, and submission
     * needs at least one of them non-null.
     */
    private File selectedImageFile;
    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_public_appraisal;
    }

    @Override
    public void initParam() {
        super.initParam();

        titleBarBinding.tvRight.setVisibility(View.VISIBLE);
        titleBarBinding.tvRight.setText("发布");
        titleBarBinding.tvRight.setTextColor(Color.parseColor("#23dea6"));
        imageUrl = getIntent().getStringExtra("gongju.URL");
        subjectId = getIntent().getStringExtra("sw_id");
        recType  = getIntent().getStringExtra("recType");

        // With a fixed category the buttons are disabled, so recType stays as given. If the extra
        // is not one of the four labels, no button is selected and recType keeps the extra's
        // value.
        if (recType != null){
            binding.tvZone.setEnabled(false);
            binding.tvDescription.setEnabled(false);
            binding.tvCompany.setEnabled(false);
            binding.tvCategory.setEnabled(false);
            selectCategory(recType);
        }else {
            selectCategory("植物");
        }

        // A non-empty URL shows the remote image in the preview and hides ivBack; otherwise the
        // preview stays hidden and ivBack is shown.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(context).load(imageUrl).into(binding.ivPublish);
            binding.ivPublish.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.GONE);
        }else {
            binding.ivPublish.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.VISIBLE);
        }
        // The saved location text replaces the layout's default only when it is non-empty.
        if(!SpUtils.getString("location.subject").isEmpty()){
            binding.tvLocation.setText(SpUtils.getString("location.subject"));
        }

        titleBarBinding.tvRight.setOnClickListener(this::onSubmitClick);
        binding.tvZone.setOnClickListener(this::onPlantClick);
        binding.tvDescription.setOnClickListener(this::onAnimalClick);
        binding.tvCompany.setOnClickListener(this::onFruitClick);
        binding.tvCategory.setOnClickListener(this::onDishClick);
    }

    private void onSubmitClick(View view) {
        String title = binding.etTitle.getText().toString();
        if (title.isEmpty()) {
            title = "";
        }
        // Submission needs a picked file or a URL extra; both are forwarded as they are.
        if (selectedImageFile == null && imageUrl == null) {
            ToastUtils.showToast("请选择需要鉴定的图片");
            return;
        }

        viewModel.uploadAppraisal(selectedImageFile, imageUrl, title, subjectId, recType);
    }

    private void onPlantClick(View view) {
        selectCategory("植物");
    }

    private void onAnimalClick(View view) {
        selectCategory("动物");
    }

    private void onFruitClick(View view) {
        selectCategory("果蔬");
    }

    private void onDishClick(View view) {
        selectCategory("菜品");
    }

    /**
     * Clears all four buttons, then selects the one matching value and stores it in recType; for
     * example "果蔬" selects tvCompany. Any other value leaves all four cleared and recType
     * unchanged.
     */
    private void selectCategory(String value) {
        binding.tvZone.setSelected(false);
        binding.tvDescription.setSelected(false);
        binding.tvCompany.setSelected(false);
        binding.tvCategory.setSelected(false);

        if (value.equals("植物")) {
            recType = "植物";
            binding.tvZone.setSelected(true);
        } else if (value.equals("动物")) {
            recType = "动物";
            binding.tvDescription.setSelected(true);
        } else if (value.equals("果蔬")) {
            recType = "果蔬";
            binding.tvCompany.setSelected(true);
        } else if (value.equals("菜品")) {
            recType = "菜品";
            binding.tvCategory.setSelected(true);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chain has no scheduler, so compression, decoding and display run synchronously on
        // the main thread during this callback.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            //压缩图片
            Observable.just(Matisse.obtainPathResult(data))
                    .map(this::compressSelectedImages)
                    .filter(PublicAppraisalActivity::logFileSize)
                    .map(this::saveSelectedFile)
                    .map(PublicAppraisalActivity::decodeImageFile)
                    .subscribe(this::showPreviewImage, throwable -> showPreviewImage(null));
        }
    }

    /**
     * Luban compresses every picked path; an IOException yields null, which makes logFileSize
     * throw and sends the chain to the error handler.
     */
    private List compressSelectedImages(List list) {
        try {
            return Luban.with(context).load(list).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Always passes; it only logs the first file's size in KB, for example 204800 bytes logs 200.
     */
    private static Boolean logFileSize(List list) {
        Logger.e("file 大小 ： " + ((File) list.get(0)).length() / 1024);
        return true;
    }

    /**
     * Only the first picked image is kept, both as the upload file and as the path to decode.
     */
    private String saveSelectedFile(List list) {
        selectedImageFile = (File) list.get(0);
        return ((File) list.get(0)).getAbsolutePath();
    }

    private static Bitmap decodeImageFile(String path) {
        return FileUtils.decodeBitmap(path);
    }

    /**
     * A null bitmap, or a picked image that could not be compressed, shows a toast and leaves the
     * preview unchanged.
     */
    private void showPreviewImage(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtils.showToast("获取图片失败");
            return;
        }

        binding.ivPublish.setImageBitmap(bitmap);
        binding.ivPublish.setVisibility(View.VISIBLE);
    }
}
