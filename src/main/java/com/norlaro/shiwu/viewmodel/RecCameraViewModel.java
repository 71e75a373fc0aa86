/*
 * Gets an image from one of two sources, reduces it to an encoded string and hands it over on the
 * bus. A camera capture arrives through saveCapture, which writes the bytes to a fixed cache file
 * and starts the cropper. A gallery pick comes back with request code 110 and its first image is
 * cropped. On the crop result, onActivityResult compresses the file with Luban and takes the first
 * output path. It then decodes and re-encodes the image on the io scheduler and posts the result
 * with requestCode on the main thread before closing the page. toggleEvent and captureEvent only
 * signal the view; onDestroy deletes the capture file.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.image.GifSizeFilter;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.norlaro.shiwu.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * An image comes from either the camera (saveCapture) or the gallery. It is cropped, compressed
 * and re-encoded, then posted as PHOTO_TO_RECOGNIZE together with requestCode.
 */
public class RecCameraViewModel extends BaseViewModel {

    /**
     * Carries the flash state the view should apply; toggleFlash treats an unset value as false,
     * so the first tap sends true.
     */
    public SingleLiveEvent<Boolean> toggleEvent = new SingleLiveEvent<>();
    /**
     * Carries no value; notifyCapture posts null as a signal.
     */
    public SingleLiveEvent captureEvent = new SingleLiveEvent<>();

    /**
     * Echoed back in the posted message so the receiver can tell which request it answers; it
     * stays 0 unless setRequestCode was called.
     */
    private int requestCode;
    /**
     * Set by saveCapture, used as the fallback when cropping fails, and deleted in onDestroy.
     */
    private File captureFile;

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public BindingCommand closeCommand = new BindingCommand(this::finishPage);
    public BindingCommand flashToggleCommand = new BindingCommand(() -> toggleFlash());
    public BindingCommand takePhotoCommand = new BindingCommand(() -> notifyCapture());
    public BindingCommand pickImageCommand = new BindingCommand(() -> openGallery());

    public RecCameraViewModel(@NonNull Application application) {
        super(application);
    }

    private void toggleFlash() {
        Boolean bool = toggleEvent.getValue();
        if (bool == null) {
            bool = false;
        }
        toggleEvent.setValue(!bool);
    }

    private void notifyCapture() {
        // postValue is used, so the signal can be sent from any thread.
        captureEvent.postValue(null);
    }

    /**
     * Opens the picker for exactly one image with in-picker capture turned off. The filter's size
     * argument works out to 4 * 1024 * 1024 = 4194304. The request code 110 must match the check
     * in onActivityResult.
     */
    private void openGallery() {
        Matisse.from((Activity) getLifecycleProvider())
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.norlaro.shiwu.provider"))
                .addFilter(new GifSizeFilter(320, 320, 4 * (int) Math.pow(1024, 2)))
                .gridExpectedSize(((Activity) getLifecycleProvider()).getResources().getDimensionPixelSize(R.dimen.base_grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .originalEnable(true)
                .maxSelectable(1)
                .maxOriginalSize(1)
                .forResult(110);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or one without data is ignored. get(0) takes the only allowed
        // selection.
        if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = Matisse.obtainResult(data).get(0);
            CropImage.activity(imageUri).start(((Activity) getLifecycleProvider()));
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            Observable<List<File>> compressObservable;
            if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // cropping failed: fall back to the captured file
                compressObservable = Observable.just(captureFile).map(file -> compressFile(file));
            } else if (data != null && resultCode == Activity.RESULT_OK) {
                Uri uri = CropImage.getActivityResult(data).getUri();
                compressObservable = Observable.just(FileUtils.getPathFromUri(getApplication(), uri)).map(s -> compressPath(s));
            } else {
                // A cancelled crop posts nothing and leaves the page open.
                return;
            }
            // subscribeOn moves every map onto the io scheduler, and the result is delivered on
            // the main thread while the lifecycle binding lasts. If compression returned null or
            // an empty list, getCompressedPath throws, and the error handler shows the toast.
            compressObservable.map((Func1<List<File>, String>) list -> getCompressedPath(list))
                    .map(FileUtils::decodeBitmap)
                    .map(FileUtils::encodeImage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            postCompressedResult(s);
                        }

                        public void postCompressedResult(String result) {
                            // Qualified with RecCameraViewModel.this because the method parameter
                            // requestCode would otherwise hide the field.
                            RxBus.getInstance().postMessage(RxCodeConstants.PHOTO_TO_RECOGNIZE, new RxBusBaseMessage(RecCameraViewModel.this.requestCode, result));
                            // The page closes only after the message has been posted.
                            finishPage();
                        }
                    }, e -> showParseError(e));
        }
    }

    /**
     * An IOException is printed and turned into null, which later fails in getCompressedPath and
     * ends in the error toast.
     */
    private static List<File> compressFile(File file) {
        try {
            return Luban.with(BaseApplication.getContext())
                    .load(file)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<File> compressPath(String path) {
        try {
            return Luban.with(BaseApplication.getContext())
                    .load(path)
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String getCompressedPath(List<File> list) {
        return list.get(0).getAbsolutePath();
    }

    /**
     * The throwable is ignored; every failure shows the same toast.
     */
    private static void showParseError(Throwable throwable) {
        ToastUtils.showToast("解析失败");
    }

    public void saveCapture(byte[] data) {
        String tempName = getApplication().getExternalCacheDir().getAbsolutePath();
        // The name is fixed, so each capture overwrites the previous file in the external cache
        // directory.
        String tempPath = "sw_capture.jpg";
        captureFile = FileUtils.saveToFile(data, tempName, tempPath);
        CropImage.activity(Uri.fromFile(captureFile)).start(((Activity) getLifecycleProvider()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a saved capture is deleted; gallery images are never touched.
        if (captureFile != null) {
            FileUtils.deleteFile(captureFile.getAbsolutePath());
        }
    }
}
