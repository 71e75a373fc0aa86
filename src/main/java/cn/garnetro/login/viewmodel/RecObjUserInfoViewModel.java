/*
 * Backs the profile editing screen. It shows the avatar, nick name, sex and birthday as observable
 * fields, read once from UserInfoStatusConfig, and offers tap commands that change the first
 * three. The avatar flow goes from the permission request to the Matisse picker, then to
 * onActivityResult for the picked image and again for the cropped one, then Luban compression on
 * an io thread, and finally the upload. Nick name and sex edits use a dialog or a picker that is
 * built once and reused, then call the model. Each server reply with result "suc" sets the field
 * first, then the saved UserInfo, and for avatar and nick name it then posts USER_INFO_CHANGED.
 */
package cn.garnetro.login.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.image.GifSizeFilter;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.EdittextUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.login.R;
import cn.garnetro.login.model.RecObjUserInfoModel;
import cn.garnetro.login.model.pojo.UploadAvatartEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserInfo;

import com.bigkoo.pickerview.OptionsPickerView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Describe: 编辑用户资料
 */
public class RecObjUserInfoViewModel extends BaseViewModel<RecObjUserInfoModel> {

    /**
     * Request code given to the picker. onActivityResult compares against it to tell the picker's
     * result apart from the crop screen's result.
     */
    private static final int REQUEST_CHOOSE_AVATAR = 110;

    /**
     * An avatar tap only asks for camera and storage permission. The picker opens from the
     * permission callback.
     */
    public BindingCommand onAvatarClick = new BindingCommand<>(this::requestCameraPermission);
    public BindingCommand onNickClick = new BindingCommand<>(this::showNickDialog);
    public BindingCommand onSexClick = new BindingCommand<>(this::showSexPicker);

    /**
     * These fields are read from the saved user info once, at construction. In this class they are
     * set again only by the success handlers of the update calls. Birthday has no command here.
     */
    public ObservableField<String> avatar = new ObservableField<>(UserInfoStatusConfig.getPhotoUrl());
    public ObservableField<String> nickName = new ObservableField<>(UserInfoStatusConfig.getUserName());
    public ObservableField<String> sex = new ObservableField<>(UserInfoStatusConfig.getSex());
    public ObservableField<String> birthday = new ObservableField<>(UserInfoStatusConfig.getBirthday());

    /**
     * Both are built lazily on first use and then reused. The picker keeps its options list, and
     * the dialog keeps its edit view and the lambdas bound to it. onDestroy clears both
     * references.
     */
    private OptionsPickerView sexPicker;
    private LikeIosDialog nickDialog;

    public RecObjUserInfoViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * 请求相机权限
     */
    private void requestCameraPermission() {
        // Each Boolean the permission request emits goes to openImagePicker, which opens the
        // picker on true and shows a toast on false.
        RxPermissionUtils.requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::openImagePicker);
    }

    private void openImagePicker(Boolean granted) {
        if (granted) {
            // The casts here require the lifecycle provider to be an Activity. capture(true) adds
            // a camera entry, which is why camera permission is requested first. maxSelectable(1)
            // limits the result to one image, which onActivityResult reads at index 0.
            Matisse.from((Activity) getLifecycleProvider())
                    .choose(MimeType.ofImage())
                    .theme(R.style.Matisse_Dracula)
                    .countable(false)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.norlaro.shiwu.provider"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                    .gridExpectedSize(((Activity) getLifecycleProvider()).getResources().getDimensionPixelSize(R.dimen.base_grid_expected_size))
                    .restrictOrientation(1)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .originalEnable(true)
                    .maxOriginalSize(1)
                    .forResult(REQUEST_CHOOSE_AVATAR);
        } else {
            ToastUtils.showToast("权限未打开，不能开启相机");
        }
    }

    /**
     * This is the avatar flow. A picker result with REQUEST_CHOOSE_AVATAR starts a crop, and a
     * result with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE is compressed and uploaded. Results that are not RESULT_OK, or
     * that have a null intent, are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CHOOSE_AVATAR) {
                // The picker allows only one image, so the first entry is the one the user chose.
                Uri uri = Matisse.obtainResult(data).get(0);
                // The crop screen reports back through this same method under
                // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, so the host Activity must forward
                // both results here.
                CropImage.activity(uri).start((Activity) getLifecycleProvider());
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The chain below turns this Uri into a path string, then into Luban's list of
                // compressed files, then into the first file's absolute path, then into a File. An
                // exception in any step ends in showAvatarError, and no upload happens.
                Uri uri = CropImage.getActivityResult(data).getUri();
                // FileUtils.getPathFromUri runs on the calling thread because just() receives a
                // value that is already computed. Only the map steps below run on the io scheduler,
                // and the upload starts back on the main thread.
                Observable.just(FileUtils.getPathFromUri(getApplication(), uri))
                        .map(RecObjUserInfoViewModel::compressImage)
                        .map(RecObjUserInfoViewModel::getCompressedPath)
                        .map(RecObjUserInfoViewModel::toFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                        .subscribe(file ->
                                RecObjUserInfoViewModel.this.uploadAvatar(file),
                                RecObjUserInfoViewModel::showAvatarError);

            }
        }
    }

    /**
     * Luban's get() compresses synchronously, so it relies on the io scheduler set further down
     * the chain. On IOException it returns null. The next map then fails when it calls get(0) on
     * null, and RxJava routes that failure to showAvatarError.
     */
    private static List compressImage(String path) {
        try {
            return Luban.with(BaseApplication.getContext())
                    .load(path).get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only the first compressed file is used, which matches the single image picked. An empty list
     * would throw here and also end in showAvatarError.
     */
    private static String getCompressedPath(List list){
        return  ((File)list.get(0)).getAbsolutePath();
    }

    private static File toFile(String path){
        return new File(path);
    }

    /**
     * The Throwable is ignored, so every failure in the avatar chain gives the same toast.
     */
    private static void showAvatarError(Throwable e){
        ToastUtils.showToast("获取图片失败，请重试");
    }

    /**
     * The second argument is a fixed string sent with every upload.
     */
    private void uploadAvatar(File avatarFile) {
        model.uploadAvatar(avatarFile, "手机")
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<UploadAvatartEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onCompleted and onError both call dismissLoading after their super
                        // calls, so it runs whichever way the request ends.
                        showMessage("上传中");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(UploadAvatartEntity uploadAvatartEntity) {
                        // The server message is shown as a toast whether or not the upload worked.
                        // Only the result "suc" changes any local state.
                        ToastUtils.showToast(uploadAvatartEntity.getMsg());
                        if (uploadAvatartEntity.getResult().equals("suc")) {
                            String url = uploadAvatartEntity.getUrl();
                            // The screen, the cached user info and then the RxBus event are
                            // updated in this order. Receivers of USER_INFO_CHANGED therefore find
                            // the new info already saved.
                            avatar.set(url);
                            UserInfo loginBean = UserInfoStatusConfig.loadUserInfo();
                            // The returned URL is stored in the cached UserInfo through
                            // setIswanzheng and then saved back. This way later loadUserInfo calls
                            // see the new avatar.
                            loginBean.setIswanzheng(url);
                            UserInfoStatusConfig.saveUserInfo(loginBean);
                            RxBus.getInstance().postMessage(RxCodeConstants.USER_INFO_CHANGED, RxCodeConstants.USER_PHOTO_CHANGED);
                        }
                    }
                });

    }

    /**
     * The dialog is built only on the first call. Later calls show the same instance again, and
     * its edit field was cleared by confirmNickName after the last valid entry.
     */
    private void showNickDialog() {
        if (nickDialog == null) {
            View editView = View.inflate((Context) getLifecycleProvider(), R.layout.userlogin_userinfo_nick_edit, null);
            AppCompatEditText nickEditText = editView.findViewById(R.id.edit);
            // The emoji filter and a 12-character cap apply as the user types. Together with the
            // 2-character minimum in confirmNickName, a nick must be 2 to 12 characters: "ab"
            // passes, "a" is rejected.
            nickEditText.setFilters(new InputFilter[]{
                    EdittextUtils.createEmojiFilter(),
                    new InputFilter.LengthFilter(12)
            });

            // The positive button's lambda captures this nickEditText, so the cached dialog always
            // reads the field inflated on the first call.
            nickDialog = new LikeIosDialog.Builder((Context) getLifecycleProvider())
                    .setCancelable(true)
                    .setTitle("修改昵称")
                    .setContentView(editView)
                    .setNegativeButton("取消", (dialog, which) ->
                            cancelNickDialog(dialog, which))
                    .setPositiveButton("确定", (dialog, which) ->
                            confirmNickName(nickEditText, dialog, which))
                    .setNegativeButtonColor(ContextCompat.getColor(getApplication(), R.color.base_colorText34))
                    .setPositiveButtonColor(ContextCompat.getColor(getApplication(), R.color.base_colorText34))
                    .build();
        }
        nickDialog.show();

    }

    private static void cancelNickDialog(LikeIosDialog dialog, View which) {
        dialog.dismiss();
    }

    private void confirmNickName(AppCompatEditText nickEditText, LikeIosDialog dialog, View which) {
        String nick = nickEditText.getText().toString();
        // Either failed check returns before the dialog is dismissed. The dialog stays open with
        // the typed text so the user can correct it.
        if (nick.isEmpty()) {
            ToastUtils.showToast("昵称不能为空.");
            return;
        }

        if (nick.length() < 2) {
            ToastUtils.showToast("昵称长度不能小于2位.");
            return;
        }

        // The field is cleared and the dialog closed before the server answers. The displayed nick
        // changes only if updateNickName later gets "suc".
        nickEditText.setText("");
        updateNickName(nick);
        dialog.dismiss();
    }

    /**
     * The local nick name changes only after the server returns "suc". IsHasNikeName is set to "1"
     * before the user info is saved, and then USER_INFO_CHANGED is posted.
     */
    private void updateNickName(String name) {
        model.updateName(name)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // A toast shows the server's message in every case. A failed result leaves
                        // the field and the saved info unchanged.
                        ToastUtils.showToast(baseEntity.getMsg());
                        if (baseEntity.getResult().equals("suc")) {
                            RecObjUserInfoViewModel.this.nickName.set(name);
                            UserInfo loginBean = UserInfoStatusConfig.loadUserInfo();
                            loginBean.setName(name);
                            loginBean.setIsHasNikeName("1");
                            UserInfoStatusConfig.saveUserInfo(loginBean);

                            RxBus.getInstance().postMessage(RxCodeConstants.USER_INFO_CHANGED, RxCodeConstants.USER_NAME_CHANGED);
                        }
                    }
                });

    }

    private void showSexPicker() {
        if (sexPicker == null) {
            // The callback looks up the chosen index in this same list, so index 0 gives 男 and
            // index 1 gives 女. The string that is sent is the label itself.
            List sexOptions = new ArrayList<>();
            sexOptions.add("男");
            sexOptions.add("女");

            sexPicker = new OptionsPickerView.Builder((Context) getLifecycleProvider(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String selectedSex = (String) sexOptions.get(options1);
                    updateSex(selectedSex);
                }
            }).setSubmitText("确定").setCancelText("取消")
                    .setSubCalSize(16)
                    .setTitleSize(18)
                    .setTitleColor(getApplication().getResources().getColor(R.color.base_colorText34))
                    .setSubmitColor(getApplication().getResources().getColor(R.color.base_colorPrimaryDark))
                    .setCancelColor(getApplication().getResources().getColor(R.color.base_colorText6))
                    .setContentTextSize(18)
                    .setCyclic(false, false, false)
                    .setSelectOptions(0, 0, 0)
                    .setOutSideCancelable(true)
                    .isDialog(false)
                    .build();
            // The options are set once, when the picker is first built. Later calls only show it
            // again.
            sexPicker.setPicker(sexOptions);
        }

        sexPicker.show();
    }

    /**
     * Unlike the avatar and nick updates, a sex change posts no RxBus event. Only the field and
     * the saved UserInfo change, and only on "suc".
     */
    private void updateSex(String selectedSex) {
        model.updateSex(selectedSex)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        ToastUtils.showToast(baseEntity.getMsg());
                        if (baseEntity.getResult().equals("suc")) {
                            sex.set(selectedSex);
                            UserInfo loginBean = UserInfoStatusConfig.loadUserInfo();
                            loginBean.setSex(selectedSex);
                            UserInfoStatusConfig.saveUserInfo(loginBean);
                        }
                    }
                });


    }

    /**
     * Only the references are cleared. Neither the dialog nor the picker is dismissed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nickDialog != null) {
            nickDialog = null;
        }

        if (sexPicker != null) {
            sexPicker = null;
        }
    }
}
