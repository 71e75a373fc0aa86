/*
 * Shows one appraisal's detail page, opened by router path with the appraisal id and display data
 * passed as intent extras. Loading, collecting, deleting, the complaint entry and commenting are
 * all delegated to AppraisalViewModel. The view model's closeEvent opens a lazily built popup
 * menu, and collectEvent refreshes that popup's collect entry. Sharing runs in three steps. The
 * popup's share entry shows a bottom sheet and a card dialog. A sheet choice then captures the
 * card layout as a bitmap, and a background chain saves and compresses it and hands the file to a
 * Umeng ShareAction, which deletes the file once sharing ends.
 */
package com.norlaro.shiwu.view.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ReflectUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.system.AppSystemUtils;
import cn.garnetro.library.mvvmbase.utils.ui.CaptureUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.RoundImageView;
import cn.garnetro.library.mvvmbase.widget.dialog.BottomDialog;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityAppraisalDetailBinding;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

@Route(path = "/rec/Appraisal_detail")
public class AppraisalDetailActivity extends BaseActivity<ActivityAppraisalDetailBinding, AppraisalViewModel> {

    /**
     * Created once by showMorePopup and reused afterwards. The click handlers and
     * updateCollectView read views from it.
     */
    private EasyPopup popup;

    /**
     * Bottom sheet with the two share targets; built once in showShareSheet.
     */
    private BottomDialog shareDialog;
    /**
     * Card dialog whose content layout is what gets captured and shared.
     */
    private MaterialDialog shareImageDialog;
    /**
     * Set only when shareImageDialog is first built. shareImage returns early while it is null.
     */
    private LinearLayout shareContentLayout;
    private AppCompatTextView nameView;
    private AppCompatTextView userNameView;
    /**
     * Inner dialog pulled out of shareImageDialog by reflection, so that its window position is
     * adjusted only once.
     */
    private android.app.AlertDialog alertDialog;
    private LikeIosDialog deleteDialog;

    private String userName;
    private String jdId;
    private String photo;
    private String title;
    private String source;
    private String jdDescription;
    /**
     * Recomputed from viewModel.getCollected() equal to "1", in both onCollectChanged and
     * updateCollectView.
     */
    private boolean collected;
    private Subscription subscription;

    @Override
    protected void setStatusBar() {
        // Makes the status bar fully translucent (alpha 0) with no offset view, so the page
        // content draws under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Extras are read before any view-model call that uses them. jd_id feeds every request,
        // source "mime" decides the delete entry, and jdsc is sent with the complaint entry.
        jdId = getIntent().getStringExtra("jd_id");
        userName = getIntent().getStringExtra("name");
        photo = getIntent().getStringExtra("photo");
        title = getIntent().getStringExtra("title");
        source = getIntent().getStringExtra("source");
        jdDescription = getIntent().getStringExtra("jdsc");

        // Observers are registered before loadDetail, so events raised by the load reach this
        // activity.
        viewModel.closeEvent.observe(this, event -> showMorePopup(event));
        viewModel.collectEvent.observe(this, event -> onCollectChanged(event));
        viewModel.getUiChangeLiveData().observe(this, event -> onCommentSend(event));

        // The target id is set first, then the detail is loaded, then the comment click is wired.
        viewModel.setTargetId(jdId);
        viewModel.loadDetail(jdId, userName, photo, title);
        viewModel.initCommentClick();
    }

    private void showMorePopup(Object event) {
        // The popup is built only on the first closeEvent. Every later event just shows it again.
        if (popup == null) {
            popup = EasyPopup.create()
                    .setContentView(context, R.layout.popwin_detail_more)
                    .setAnimationStyle(R.style.HomePopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.2F)
                    .setDimColor(Color.BLACK)
                    .setWidth(DensityUtils.dp2px(context, 110.0F))
                    .setHeight(DensityUtils.dp2px(context, 150.0F))
                    .apply();
            // Visibility of the delete and complaint entries is decided once, at build time. A
            // later change in getCanComplaint does not show or hide the complaint entry.
            if (source != null && source.equals("mime")) {
                popup.findViewById(R.id.ll_del).setVisibility(View.VISIBLE);
            } else {
                popup.findViewById(R.id.ll_del).setVisibility(View.GONE);
            }
            if (viewModel.getCanComplaint()) {
                popup.findViewById(R.id.ll_complaint).setVisibility(View.VISIBLE);
            } else {
                popup.findViewById(R.id.ll_complaint).setVisibility(View.GONE);
            }
            popup.findViewById(R.id.ll_shoucang).setOnClickListener(view -> onCollectClick(view));
            // Initialises the collect entry's icon and text right after the popup exists.
            updateCollectView();

            // The sheet is shown before the card dialog. The card dialog must exist because it
            // creates shareContentLayout, which shareImage needs.
            popup.findViewById(R.id.ll_fenxiang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();

                    showShareSheet();
                    showShareDialog();
                }
            });
            popup.findViewById(R.id.ll_del).setOnClickListener(view -> onDeleteClick(view));
            popup.findViewById(R.id.ll_complaint).setOnClickListener(view -> onLikeClick(view));

        }
        // Anchored to the back image with fixed offsets, so the menu opens beside that button.
        popup.showAtAnchorView(binding.backImage, 2, 4, -100, -30);
    }

    private void onCollectClick(View v) {
        popup.dismiss();
        // The entry's label changes only when collectEvent comes back and calls onCollectChanged,
        // not here.
        viewModel.toggleCollect(jdId);
    }

    private void onDeleteClick(View view) {
        popup.dismiss();
        // Built on first use and reused, so both buttons keep the same callbacks.
        if (deleteDialog == null) {
            deleteDialog = new LikeIosDialog.Builder(context)
                    .setMessage("删除后不可恢复,确定删除?")
                    .setPositiveButton("删除", (dialogInterface, i) -> confirmDelete(dialogInterface, i))
                    .setNegativeButton("取消", (dialogInterface, i) -> cancelDelete(dialogInterface, i))
                    .setMessageColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .setPositiveButtonColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .setNegativeButtonColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .build();
        }
        deleteDialog.show();
    }

    private void confirmDelete(LikeIosDialog dialogInterface, View i) {
        dialogInterface.dismiss();
        // The dialog closes first; the delete request then runs in the view model.
        viewModel.deleteAppraisal(jdId);
    }

    private static void cancelDelete(LikeIosDialog dialogInterface, View i) {
        dialogInterface.dismiss();
    }

    private void onLikeClick(View view) {
        popup.dismiss();
        // Bound to the complaint entry. It sends the appraisal id together with the jdsc extra.
        viewModel.likeAppraisal(jdId, jdDescription);
    }

    /**
     * updateCollectView reads views from popup, so this relies on the popup having been built before
     * collectEvent fires.
     */
    private void onCollectChanged(Object event) {
        collected = viewModel.getCollected().equals("1");
        // Tells other subscribers on RxBus that the favourite state changed. The Integer 2 is the
        // payload they receive.
        RxBus.getInstance().postMessage(RxCodeConstants.APPRAISAL_FAVOURITE_CHANGED, Integer.valueOf(2));
        updateCollectView();
    }

    private void onCommentSend(Object value) {
        RxBusBaseMessage msg = (RxBusBaseMessage) value;
        // Only messages with code 1 lead to a comment action; any other code is ignored.
        if (msg.getCode() == 1) {
            if (UserInfoStatusConfig.isLoggedIn()) {
                // The empty check comes before the nickname check, so an empty comment never opens
                // the nickname dialog.
                if (binding.commentInput.getText().toString().isEmpty()) {
                    ToastUtils.showToast("评论内容不能为空");
                    return;
                }
                // A nickname status of "0" routes the comment through updateNickname together with
                // the new name. In this branch the input is neither cleared nor is the keyboard
                // hidden.
                if (UserInfoStatusConfig.getNickNameStatus().equals("0")) {
                    // 弹出昵称编辑框
                    DialogUtils.createNicknameDialog(this, new DialogUtils.OnDialogListener() {

                        @Override
                        public void onInput(String name) {
                            viewModel.updateNickname(
                                    name,
                                    binding.commentInput.getText().toString(),
                                    jdId);

                        }
                    }).show();
                } else {
                    // The text is sent before the input is cleared; reversing these steps would
                    // submit an empty comment.
                    viewModel.submitComment(binding.commentInput.getText().toString(), jdId);
                    AppSystemUtils.hideSoftInput(binding.commentInput);
                    binding.commentInput.setText("");
                }
            } else {
                // A user who is not logged in gets the login page, and the typed text stays in the
                // input.
                RouterManager.getInstance().openLoginPage();
            }
        }
    }

    /**
     * 初始化分享Dialog
     */
    private void showShareDialog() {
        // The card is built and its image loaded only once. A later change to viewModel.imageUrl
        // does not reach an existing card.
        if (shareImageDialog == null) {
            View view = View.inflate(context, R.layout.dialog_share_content, null);
            shareContentLayout = view.findViewById(R.id.ll_share_content);
            nameView = view.findViewById(R.id.tv_name);
            userNameView = view.findViewById(R.id.tv_user_name);
            RoundImageView imageView = view.findViewById(R.id.iv_icon);

            Glide.with(context)
                    .load(viewModel.imageUrl.get())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);

            shareImageDialog = new MaterialDialog(context)
                    .setView(view)
                    .setCanceledOnTouchOutside(true);
        }
        // The card's texts are reset on every show. The name line is emptied and the user line is
        // prefixed with "来自: ".
        if (nameView != null) {
            nameView.setText("");
        }
        if (userNameView != null) {
            userNameView.setText("来自: " + UserInfoStatusConfig.getUserName());
        }
        shareImageDialog.show();

        // The inner AlertDialog is read by field name only after the first show(), and its window
        // is positioned once. For example, at density 3 the y offset becomes -180 px.
        if (alertDialog == null) {
            alertDialog = (AlertDialog) ReflectUtils.getFieldValue("me.drakeet.materialdialog.MaterialDialog", shareImageDialog, "mAlertDialog");
            assert alertDialog != null;
            Window window = alertDialog.getWindow();
            assert window != null;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = -DensityUtils.dp2px(context, 60.0F);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setAttributes(attributes);
        }
    }

    private void showShareSheet() {
        if (shareDialog == null) {
            shareDialog = BottomDialog.create(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_weixn_share)
                    .setCancelOutside(false)
                    .setHeight(DensityUtils.dp2px(context, 165.0F))
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            v.findViewById(R.id.ll_py).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The sheet and the card are dismissed before capture starts.
                                    // shareImage reads shareContentLayout, not the dialog itself.
                                    shareDialog.dismiss();
                                    if (shareImageDialog != null) {
                                        shareImageDialog.dismiss();
                                    }
                                    shareImage(0);
                                }
                            });
                            v.findViewById(R.id.ll_pyq).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareDialog.dismiss();
                                    if (shareImageDialog != null) {
                                        shareImageDialog.dismiss();
                                    }
                                    // This class only ever passes platform 0 or 1 to shareImage.
                                    shareImage(1);
                                }
                            });
                        }
                    });
        }
        shareDialog.show();
    }

    private void shareImage(int platform) {

        // The card layout exists only after showShareDialog has run once. Without it there is nothing
        // to capture.
        if (shareContentLayout == null) {
            return;
        }
        // Observable.just evaluates captureView immediately on the calling main thread.
        // subscribeOn moves only the two map steps onto the io scheduler.
        Observable.just(CaptureUtils.captureView(shareContentLayout))
                .subscribeOn(Schedulers.io())
                .map(it -> compressBitmap(it))
                .map(it -> firstFile(it))
                .compose(AppraisalDetailActivity.this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the subscribing thread, which is the main thread here
                        // because shareImage is called from a click listener.
                        showDialogMessage("生成中");
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        ToastUtils.showToast("生成图片失败");
                    }

                    @Override
                    public void onNext(File it) {
                        shareFile(it);
                    }

                    public void shareFile(File file) {

                        LogUtils.debug("file size : " + file.length());
                        // The same file serves as both the shared image and its thumbnail,
                        // compressed by quality.
                        UMImage imageContent = new UMImage(context, file);
                        UMImage thumb = new UMImage(context, file);
                        imageContent.compressStyle = UMImage.CompressStyle.QUALITY;
                        imageContent.setThumb(thumb);

                        SHARE_MEDIA sharePlatform;
                        // 0 maps to WEIXIN and 1 to WEIXIN_CIRCLE. Values 2 to 4 select QQ, QZONE
                        // and SINA, and any other value falls back to WEIXIN.
                        switch (platform) {
                            case 0:
                                sharePlatform = SHARE_MEDIA.WEIXIN;
                                break;
                            case 1:
                                sharePlatform = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 2:
                                sharePlatform = SHARE_MEDIA.QQ;
                                break;
                            case 3:
                                sharePlatform = SHARE_MEDIA.QZONE;
                                break;
                            case 4:
                                sharePlatform = SHARE_MEDIA.SINA;
                                break;
                            default:
                                sharePlatform = SHARE_MEDIA.WEIXIN;
                                break;
                        }
                        new ShareAction(AppraisalDetailActivity.this)
                                .setPlatform(sharePlatform)//传入平台
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        LogUtils.debug("onResult");
                                        // The result, error and cancel callbacks each delete the
                                        // temporary file, so it is removed however the share ends.
                                        file.delete();

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        LogUtils.debug("onError :" + throwable.getMessage());
                                        ToastUtils.showToast("分享失败");
                                        file.delete();
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        LogUtils.debug("onCancel");
                                        ToastUtils.showToast("取消分享");
                                        file.delete();
                                    }
                                }).withMedia(imageContent)
                                .share();
                    }
                });
    }

    /**
     * Saves the bitmap as a timestamped JPEG under AppConfig.IMAGE_CACHE_DIR, then compresses it
     * with Luban. Luban's get() blocks, which is why this runs on the io thread. Returns null if
     * saving or compressing throws IOException.
     */
    private List compressBitmap(Bitmap it) {
        try {
            File file = FileUtils.saveBitmap(new File(AppConfig.IMAGE_CACHE_DIR, "img_" + System.currentTimeMillis() + ".jpg"), it);
            // get() returns the compressed files. A file Luban leaves untouched can come back as
            // the same File, which is what the contains check below tests.
            List<File> files = Luban.with(context).load(file).get();
            // the saved JPEG goes once a compressed copy stands in its place
            if (!files.contains(file)) {
                file.delete();
            }
            return files;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static File firstFile(List it) {

        // Takes the first entry of the list produced by compressBitmap. An empty list throws here
        // and also ends in the subscriber's onError.
        return (File) it.get(0);
    }

    private void updateCollectView() {
        // Reads the popup's collect icon and text; when collected is true it sets the filled icon,
        // "已收藏" and the primary dark colour.
        collected = viewModel.getCollected().equals("1");
        AppCompatImageView iconView = popup.findViewById(R.id.iv_shoucang);
        AppCompatTextView textView = popup.findViewById(R.id.tv_shoucang);
        iconView.setImageResource(collected ? R.drawable.sw_yishoucang : R.drawable.xq_shoucang);
        textView.setText(collected ? "已收藏" : "收藏");
        textView.setTextColor(collected ?
                ContextCompat.getColor(context, R.color.base_colorPrimaryDark) :
                ContextCompat.getColor(context, R.color.base_colorText34));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_appraisal_detail;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
