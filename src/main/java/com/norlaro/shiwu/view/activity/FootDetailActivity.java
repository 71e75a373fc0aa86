/*
 * Shows one record's detail page, whose id comes from the "sw_id" extra, and offers collect and
 * share actions from a popup anchored on the binding's iconView. Collect toggling goes to the view
 * model, and its collectChangedEvent brings the new flag back to refresh the popup row and notify
 * RxBus subscribers. Sharing opens a bottom sheet with two targets plus a card dialog. Picking a
 * target captures the card layout as a bitmap, saves and compresses it with Luban off the main
 * thread, and hands the file to the UMeng ShareAction, which deletes it once sharing ends. The
 * popup, card dialog and sheet are each built on first use and reused afterwards.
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
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.ReflectUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.ui.CaptureUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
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
import com.norlaro.shiwu.databinding.ActivityFootDetailBinding;
import com.norlaro.shiwu.viewmodel.FootporintViewModel;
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

/**
 * <B>类名称：</B>FootDetailActivity<br/>
 * <B>类描述：</B> 足迹项目详情页<br/>
 */
@Route(path = "/rec/Foot_detail")
public class FootDetailActivity extends BaseActivity<ActivityFootDetailBinding, FootporintViewModel> {

    private String swId;
    /**
     * Built once by showMorePopup and afterwards only shown again, so the listeners and the hidden
     * delete row set up there persist across openings.
     */
    private EasyPopup morePopup;

    /**
     * True only when the view model's collect flag equals "1". It is refreshed in onCollectChanged
     * and updateCollectView.
     */
    private boolean isCollected;
    private Subscription subscription;

    private MaterialDialog shareDialog;               //分享的Dialog
    private LikeIosDialog likeDialog;
    private BottomDialog bottomShareDialog;

    private AlertDialog shareAlertDialog;             //分享的Alert Dialog
    private LinearLayout shareContentLayout;          //分享内容布局引用
    private AppCompatTextView shareTitleView;         //分享内容标题引用
    private AppCompatTextView shareUserNameView;      //分享内容用户引用

    @Override
    protected void setStatusBar() {
        // Alpha 0 makes the status bar fully transparent so the page content draws under it; null
        // means no view is given a top offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_foot_detail;
    }

    @Override
    public void initParam() {
        super.initParam();

        // The id is kept in a field because onCollectClick passes it to toggleCollect later, not
        // only to loadDetail here.
        swId = getIntent().getStringExtra("sw_id");
        viewModel.loadDetail(swId);

        //更多弹框事件
        viewModel.closeEvent.observe(this, this::showMorePopup);
        //收藏状态变化事件
        viewModel.collectChangedEvent.observe(this, this::onCollectChanged);
    }

    /**
     * Handler for the view model's closeEvent; it ignores the event value and only opens the more
     * popup.
     */
    private void showMorePopup(Object o) {
        if (morePopup == null) {
            morePopup = EasyPopup.create()
                    .setContentView(context, R.layout.popwin_detail_more)
                    .setAnimationStyle(R.style.HomePopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.2f)
                    .setDimColor(Color.BLACK)
                    .setWidth(DensityUtils.dp2px(context, 110f))
                    .setHeight(DensityUtils.dp2px(context, 150f))
                    .apply();
            // This page hides the delete row, leaving only the collect and share rows in the
            // popup.
            morePopup.findViewById(R.id.ll_del).setVisibility(View.GONE);
            morePopup.findViewById(R.id.ll_shoucang).setOnClickListener(this::onCollectClick);
            // Fills the collect row from the current flag. updateCollectView reads views from
            // morePopup, so it may only run once the popup exists.
            updateCollectView();
            morePopup.findViewById(R.id.ll_fenxiang).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first, then the bottom sheet and the share card
                    // dialog are both shown, so the card is visible while the user picks a target.
                    morePopup.dismiss();

                    showShareSheet();
                    showShareDialog();
                }
            });
        }
        morePopup.showAtAnchorView(((ActivityFootDetailBinding)binding).iconView, 2, 4, -100, -30);
    }

    private void onCollectClick(View view) {
        morePopup.dismiss();
        // The new state is not applied here; it comes back through collectChangedEvent, which
        // onCollectChanged handles.
        viewModel.toggleCollect(swId);
    }

    private void onCollectChanged(Object o) {
        isCollected = viewModel.getCollectFlag().equals("1");
        // Other RxBus subscribers are told with RECORD_FAVOURITE_CHANGED before the popup row is refreshed.
        RxBus.getInstance().postMessage(RxCodeConstants.RECORD_FAVOURITE_CHANGED, 2);

        // updateCollectView dereferences morePopup, so this handler depends on the popup having
        // been built, as it is whenever the toggle came from its collect row.
        updateCollectView();
    }

    private void showShareDialog() {
        // The card view and the references to its layout and text views are created only once; the
        // cover image is loaded with Glide from imgUrl at that moment, so later shows keep the
        // first image.
        if (shareDialog == null) {
            View view = View.inflate(context, R.layout.dialog_share_content, null);
            shareContentLayout = view.findViewById(R.id.ll_share_content);
            shareTitleView = view.findViewById(R.id.tv_name);
            shareUserNameView = view.findViewById(R.id.tv_user_name);

            //设置分享布局的项目图片
            Glide.with(context)
                    .load(viewModel.imgUrl.get())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(((RoundImageView)view.findViewById(R.id.iv_icon)));
            shareDialog = new MaterialDialog(context)
                    .setView(view)
                    .setCanceledOnTouchOutside(true);
        }

        // The title is cleared and the sender line rebuilt on every show, so a changed user name
        // appears the next time the card opens.
        if (shareTitleView != null) {
            shareTitleView.setText("");
        }
        if (shareUserNameView != null) {
            shareUserNameView.setText("来自: " + UserInfoStatusConfig.getUserName());
        }

        shareDialog.show();
        // The underlying AlertDialog is read by reflection from the MaterialDialog's mAlertDialog
        // field after show(), and its window is positioned only once; the cached shareAlertDialog
        // keeps later shows from repeating this.
        if (shareAlertDialog == null) {
            //反射获取Dialog实例
            Object mAlertDialog = ReflectUtils.getFieldValue("me.drakeet.materialdialog.MaterialDialog", shareDialog, "mAlertDialog");
            shareAlertDialog = (AlertDialog) mAlertDialog;

            //设置Dialog位置，居中偏上
            assert shareAlertDialog != null;
            Window window = shareAlertDialog.getWindow();
            assert window != null;
            WindowManager.LayoutParams params = window.getAttributes();
            // 60dp is converted to pixels and negated; at a density of 3 that gives y = -180.
            params.y = -DensityUtils.dp2px(context, 60f);

            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setAttributes(params);
        }
    }

    private void showShareSheet() {
        if (bottomShareDialog == null) {
            // Created once; setCancelOutside(false) means a tap outside the sheet does not close
            // it, so it is closed through one of its rows.
            bottomShareDialog = BottomDialog.create(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_weixn_share)
                    .setCancelOutside(false)
                    .setHeight(DensityUtils.dp2px(context, 165f))
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View view) {
                            view.findViewById(R.id.ll_py).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomShareDialog.dismiss();
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }

                                    // Index 0 maps to SHARE_MEDIA.WEIXIN in shareFile's switch;
                                    // the other row passes 1 for WEIXIN_CIRCLE.
                                    shareToPlatform(0);
                                }
                            });
                            view.findViewById(R.id.ll_pyq).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bottomShareDialog.dismiss();
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }

                                    shareToPlatform(1);
                                }
                            });
                        }
                    });
        }
        bottomShareDialog.show();
    }


    /**
     * platform indexes shareFile's switch: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, 3 QZONE, 4 SINA, and
     * any other value falls back to WEIXIN.
     */
    private void shareToPlatform(int platform) {
        // shareContentLayout is set only when showShareDialog builds the card, so without it there
        // is nothing to capture. The capture call below is an argument to Observable.just, so it
        // runs at once on the calling thread; subscribeOn moves only the compression and file
        // selection to the IO scheduler, and observeOn brings the file back to the main thread for
        // sharing.
        if (shareContentLayout == null) {
            return;
        }

        //将需要分享的布局生成图片
        Observable.just(CaptureUtils.captureView(shareContentLayout))
                .subscribeOn(Schedulers.io())
                .map(this::compressBitmap)
                .map(FootDetailActivity::getFirstFile)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        shareFile((File) o);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        showDialogMessage("生成中");
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null or empty list from compressBitmap makes getFirstFile throw, and
                        // that failure lands here, closing the loading dialog and showing the
                        // failure toast.
                        dismissLoadingDialog();
                        ToastUtils.showToast("生成图片失败");
                    }

                    // Wraps the compressed file for UMeng with the same file as thumbnail and
                    // starts the share; the file is deleted in the result, error and cancel
                    // callbacks, not when sharing starts.
                    public void shareFile(File file) {
                        LogUtils.debug("file size : " + (file.length()));

                        UMImage image = new UMImage(context, file);
                        UMImage thumbImage = new UMImage(context, file);
                        image.compressStyle = UMImage.CompressStyle.QUALITY;
                        image.setThumb(thumbImage);

                        SHARE_MEDIA shareMedia;
                        switch (platform) {
                            case 0:
                                shareMedia = SHARE_MEDIA.WEIXIN;
                                break;
                            case 1:
                                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 2:
                                shareMedia = SHARE_MEDIA.QQ;
                                break;
                            case 3:
                                shareMedia = SHARE_MEDIA.QZONE;
                                break;
                            case 4:
                                shareMedia = SHARE_MEDIA.SINA;
                                break;
                            default:
                                shareMedia = SHARE_MEDIA.WEIXIN;
                                break;
                        }
                        new ShareAction(FootDetailActivity.this)
                                .setPlatform(shareMedia)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {
                                        //分享开始的回调
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        LogUtils.debug("onResult");
                                        file.delete();
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        LogUtils.debug("onError :" + t.getMessage());
                                        ToastUtils.showToast("分享失败");
                                        file.delete();

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {
                                        LogUtils.debug("onCancel");
                                        ToastUtils.showToast("取消分享");
                                        file.delete();
                                    }
                                })
                                .withMedia(image)
                                .share();
                    }
                });
    }

    //保存并压缩图片
    private List compressBitmap(Bitmap bitmap) {
        // Saves the bitmap as img_<current millis>.jpg in AppConfig.IMAGE_CACHE_DIR and returns the
        // list produced by Luban. An IOException makes the result null.
        try {
            // The name includes the current time in milliseconds, so successive shares write
            // separate files.
            File file = FileUtils.saveBitmap(new File(AppConfig.IMAGE_CACHE_DIR, "img_" + System.currentTimeMillis() + ".jpg"), bitmap);
            return Luban.with(context).load(file).get();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * compressBitmap hands one file to Luban, and only the first entry of the result is used.
     */
    private static File getFirstFile(List list) {
        return (File) list.get(0);
    }

    /**
     * Example: a flag of "1" shows sw_yishoucang and "已收藏" in base_colorPrimaryDark; any other
     * value shows xq_shoucang and "收藏" in base_colorText34.
     */
    private void updateCollectView() {
        isCollected = viewModel.getCollectFlag().equals("1");
        AppCompatImageView collectImageView = morePopup.findViewById(R.id.iv_shoucang);
        AppCompatTextView collectView = morePopup.findViewById(R.id.tv_shoucang);

        collectImageView.setImageResource(isCollected ? R.drawable.sw_yishoucang : R.drawable.xq_shoucang);
        collectView.setText(isCollected ? "已收藏" : "收藏");
        collectView.setTextColor(isCollected ? ContextCompat.getColor(context, R.color.base_colorPrimaryDark) : ContextCompat.getColor(context, R.color.base_colorText34));
    }

}
