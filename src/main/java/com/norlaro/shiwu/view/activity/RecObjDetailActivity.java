/*
 * Shows detail pages for a list of result entries in a ViewPager, one page per entry with a
 * picture plus a final page for the taken photo, and offers favorite, delete and share actions
 * from a popup. Route extras are injected into the annotated fields inside getLayoutId.
 * initViewObservable then hands them to RecObjDetailViewModel and builds the pages, and the view
 * model's dismissEvent opens the popup while its favoriteChangedEvent flips isFavorite. Sharing
 * captures the share dialog's content as a bitmap, saves and compresses it off the main thread,
 * and gives the first file to the Umeng share API, which deletes it once sharing ends. The popup,
 * the dialogs and the inner AlertDialog are built on first use and reused afterwards, and an RxBus
 * subscription that closes the share dialog is removed in onDestroy.
 */
package com.norlaro.shiwu.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityRecObjDetailBinding;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.adapter.ViewPagerAdapter;
import com.norlaro.shiwu.viewmodel.RecObjDetailViewModel;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zyyoona7.popup.EasyPopup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

@Route(path = "/rec/Rec_info_detail")
public class RecObjDetailActivity extends BaseActivity<ActivityRecObjDetailBinding, RecObjDetailViewModel> {
    /**
     * A missing extra does not stop the screen from opening: the injector only logs it and leaves
     * the field null, and for isFavorite it leaves the current value.
     */
    @Autowired(name = "sw_id", required = true)
    String swId;
    @Autowired(name = "detail", required = true)
    RecObjResultEntity.DsBean.ResultBean result;
    @Autowired(name = "add_time", required = true)
    String addTime;
    @Autowired(name = "address", required = true)
    String address;
    /** 当前界面为了显示所有对应分类的物品, 且需要手滑左右两边切换不同分类的物品, 故需传一个列表 */
    @Autowired(name = "detailArrayList", required = true)
    ArrayList<RecObjResultEntity.DsBean.ResultBean> results;
    /**
     * 1 means the record is a favorite and any other value means it is not, as toggleFavorite and
     * updateFavoriteView read it.
     */
    @Autowired(name = "is_shoucang", required = true)
    int isFavorite;
    @Autowired(name = "img_url", required = true)
    String imgUrl;

    /**
     * Built once in showMorePopup; updateFavoriteView reads its child views, so it must exist
     * before that method runs.
     */
    private EasyPopup morePopup;
    private LikeIosDialog deleteDialog;
    private MaterialDialog shareDialog;
    private BottomDialog shareSheet;
    /**
     * The AlertDialog held inside shareDialog, read once by reflection so its window position is
     * adjusted only on the first show.
     */
    private AlertDialog alertDialog;
    /**
     * The part of the share dialog that is captured into the shared image; shareToPlatform returns
     * at once while it is still null.
     */
    private LinearLayout shareContentLayout;
    private AppCompatTextView nameView;
    private AppCompatTextView userNameView;
    private Subscription busSubscription;
    /**
     * The optional "flag" extra. The value "shoucang" limits the pager to the single result and
     * hides the delete entry in the popup.
     */
    private String flag;


    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Injection runs inside the layout lookup, so the autowired fields are filled before
        // anything that runs after this call reads them.
        RouterManager.getInstance().inject(this);
        return R.layout.activity_rec_obj_detail;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initParam() {
        subscribeBus();
    }


    /** 初始化RxBus*/
    private void subscribeBus() {
        // Any CLOSE_SHARE_DIALOG message closes the share dialog; the Integer payload is ignored.
        busSubscription =
                RxBus.getInstance()
                        .observeMessage(RxCodeConstants.CLOSE_SHARE_DIALOG, Integer.class)
                        .subscribe(this::dismissShareDialog);
        RxSubscriptions.add(busSubscription);
    }

    /**
     * Kept as a method reference target for the bus. Calling it before the share dialog exists
     * does nothing.
     */
    private void dismissShareDialog(Integer flag) {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }


    @Override
    public void initViewObservable() {
        // The injected image URL must be stored on result before both bindDetail and the photo
        // page below read it through getImg_url.
        result.setImg_url(imgUrl);
        flag = getIntent().getStringExtra("flag");
        viewModel.bindDetail(result, addTime, address, swId);
        viewModel.dismissEvent.observe(this, this::showMorePopup);
        viewModel.favoriteChangedEvent.observe(this, this::toggleFavorite);

        /*拍照效果页面-- 把拍摄的图做为一个页面加在ViewPager最后 */
        RecObjResultEntity.DsBean.ResultBean photoResult = new RecObjResultEntity.DsBean.ResultBean();
        // The photo page carries only an image URL, with no name or description, which is why
        // onPageSelected must skip it.
        RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean baikeInfo = new RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean();
        baikeInfo.setImage_url(result.getImg_url());
        photoResult.setBaike_info(baikeInfo);


        ArrayList<RecObjResultEntity.DsBean.ResultBean> beans = new ArrayList<>();
        // With the "shoucang" flag the pager shows only the injected result. Otherwise results
        // must be non-null, or the loop below throws.
        if ("shoucang".equals(flag)) {
            beans.add(result);
        } else {
            // 过滤掉没有图片的页面
            for (int i = 0; i < results.size(); i++) {
                // Example: three results where one has an empty image URL give two pages, and the
                // photo page added next makes three, at indexes 0 to 2.
                RecObjResultEntity.DsBean.ResultBean bean = results.get(i);
                if (bean.getBaike_info() != null
                        && bean.getBaike_info().getImage_url() != null
                        && !bean.getBaike_info().getImage_url().isEmpty()) {
                    beans.add(bean);
                }
            }
            beans.add(photoResult);
        }


        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(beans, context, swId, result.getSw_type());
        binding.viewPager.setPageMargin(DensityUtils.dp2px(context, 25));
        // Using the page count as the limit keeps every page alive, so swiping back never rebuilds
        // a page.
        binding.viewPager.setOffscreenPageLimit(beans.size());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                /* 最后一页时，为拍照效果的页面，直接返回，保持原样即可*/
                if (position == beans.size() - 1) return;

                RecObjResultEntity.DsBean.ResultBean bean = beans.get(position);
                viewModel.name.set(bean.getName());
                // Every page kept by the filter has non-null baike info; the description itself
                // may be null or empty, and then the description view is hidden.
                String description = bean.getBaike_info().getDescription();
                viewModel.descriptionVisibility
                        .set(description != null && !description.isEmpty() ? View.VISIBLE : View.GONE);
                viewModel.description.set(description);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void showMorePopup(Object o) {
        if (morePopup == null) {
            // The popup is created on the first dismissEvent only. Later events reuse it and just
            // show it again at the anchor.
            morePopup = EasyPopup.create()
                    .setContentView(context, R.layout.popwin_detail_more)
                    .setAnimationStyle(R.style.HomePopAnim)
                    .setFocusAndOutsideEnable(true)
                    .setBackgroundDimEnable(true)
                    .setDimValue(0.2f)
                    .setDimColor(Color.BLACK)
                    .setWidth(DensityUtils.dp2px(context, 110))
                    .setHeight(DensityUtils.dp2px(context, 150))
                    .apply();
            //初始化弹窗子控件
            if ("shoucang".equals(flag)) {
                morePopup.findViewById(R.id.ll_del).setVisibility(View.GONE);
            } else {
                morePopup.findViewById(R.id.ll_del).setVisibility(View.VISIBLE);
            }

            morePopup.findViewById(R.id.ll_shoucang).setOnClickListener(this::onFavoriteClick);
            // The favorite row needs the current state as soon as the popup exists, because
            // toggleFavorite refreshes it only after a change.
            updateFavoriteView();
            morePopup.findViewById(R.id.ll_fenxiang).setOnClickListener(v -> {
                                morePopup.dismiss();
                                // The bottom sheet and the share content dialog are opened
                                // together, so the user sees the image preview while picking a
                                // platform.
                                showShareSheet();
                                showShareDialog();
                            }
            );
            morePopup.findViewById(R.id.ll_del).setOnClickListener(this::onDeleteClick);
        }
        morePopup.showAtAnchorView(binding.ivMore, 2, 4, -100, -30);
    }

    private void onFavoriteClick(View v) {
        morePopup.dismiss();
        // isFavorite is not changed here. It flips only when the view model answers through
        // favoriteChangedEvent, which runs toggleFavorite.
        viewModel.toggleFavorite(String.valueOf(isFavorite));
    }

    private void onDeleteClick(View v) {
        morePopup.dismiss();
        if (deleteDialog == null) {
            // Built once and reused. Confirming runs viewModel.deleteRecord, and cancelling only
            // closes the dialog.
            deleteDialog = new LikeIosDialog.Builder(context)
                    .setMessage("删除后不可恢复,确定删除?")
                    .setPositiveButton("删除", this::onDeleteConfirm)
                    .setNegativeButton("取消", RecObjDetailActivity::onDeleteCancel)
                    .setMessageColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .setPositiveButtonColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .setNegativeButtonColor(ContextCompat.getColor(context, R.color.base_colorText34))
                    .build();
        }
        deleteDialog.show();
    }

    private void onDeleteConfirm(LikeIosDialog dialog, View view) {
        dialog.dismiss();
        viewModel.deleteRecord();
    }

    private static void onDeleteCancel(LikeIosDialog dialog, View view) {
        dialog.dismiss();
    }

    private void toggleFavorite(Object o) {
        // Any value other than 1 becomes 1, so 0 -> 1 and 1 -> 0. The new state is broadcast as
        // RECORD_FAVOURITE_CHANGED.
        isFavorite = (isFavorite == 1) ? 0 : 1;
        // Other screens learn the new state through RECORD_FAVOURITE_CHANGED. The payload is the
        // value after the flip, so 0 -> 1 posts 1.
        RxBus.getInstance().postMessage(RxCodeConstants.RECORD_FAVOURITE_CHANGED, Integer.valueOf(isFavorite));
        updateFavoriteView();
    }

    /** 更新更多弹窗中 收藏按钮的样式 */
    private void updateFavoriteView() {
        AppCompatImageView iv = morePopup.findViewById(R.id.iv_shoucang);
        AppCompatTextView tv = morePopup.findViewById(R.id.tv_shoucang);
        // Icon, label and color all switch on the same test, isFavorite == 1, so the three always
        // agree.
        iv.setImageResource(isFavorite == 1 ? R.drawable.sw_yishoucang : R.drawable.xq_shoucang);
        tv.setText(isFavorite == 1 ? "已收藏" : "收藏");
        tv.setTextColor(isFavorite == 1 ? ContextCompat.getColor(context, R.color.base_colorPrimaryDark)
                : ContextCompat.getColor(context, R.color.base_colorText34));
    }


    private void showShareDialog() {
        if (shareDialog == null) {
            // The views are inflated and looked up once, but the name and user name below are set
            // again on every show.
            View view = View.inflate(context, R.layout.dialog_share_content, null);

            shareContentLayout = view.findViewById(R.id.ll_share_content);
            nameView = view.findViewById(R.id.tv_name);
            userNameView = view.findViewById(R.id.tv_user_name);
            RoundImageView iconRiv = view.findViewById(R.id.iv_icon);

            //加载物品图片
            Glide.with(context)
                    .load(result.getImg_url())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iconRiv);

            //创建分享内容对话框
            shareDialog = new MaterialDialog(context)
                    .setView(view)
                    .setCanceledOnTouchOutside(true);
        }

        // The null checks only matter if the layout lacks these ids; after the first build both
        // views are normally set.
        if (nameView != null) {
            nameView.setText(result.getName());
        }
        if (userNameView != null) {
            userNameView.setText("来自: " + UserInfoStatusConfig.getUserName());
        }

        //弹出材料对话框
        shareDialog.show();

        // The reflected field is read after show(), and the window change is made only once
        // because alertDialog is cached afterwards.
        if (alertDialog == null) {
            // 反射获取 MaterialDialog 内部的 AlertDialog，用于调整窗口位置
            alertDialog = (AlertDialog) ReflectUtils.getFieldValue("me.drakeet.materialdialog.MaterialDialog", shareDialog, "mAlertDialog");

            assert alertDialog != null;
            Window window = alertDialog.getWindow();
            assert window != null;
            WindowManager.LayoutParams lp = window.getAttributes();
            // A negative y offset of 60dp lifts the dialog above the vertical centre, and the
            // horizontal-centre gravity keeps it centred left to right.
            lp.y = -DensityUtils.dp2px(context, 60);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setAttributes(lp);
        }
    }

    private void showShareSheet() {
        if (shareSheet == null) {
            // Outside touches do not close the sheet, so it closes only through a platform choice
            // or whatever else the BottomDialog allows.
            shareSheet = BottomDialog.create(getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_weixn_share)
                    .setCancelOutside(false)
                    .setHeight(DensityUtils.dp2px(context, 165))
                    .setViewListener(new BottomDialog.ViewListener() {

                        @Override
                        public void bindView(View view) {
                            View pyqView = view.findViewById(R.id.ll_py);
                            pyqView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both dialogs close before capture starts. shareContentLayout
                                    // stays referenced, so the capture still reads its last
                                    // laid-out content.
                                    shareSheet.dismiss();
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }
                                    // 0 maps to SHARE_MEDIA.WEIXIN in shareImage, and the other
                                    // entry passes 1 for WEIXIN_CIRCLE.
                                    shareToPlatform(0);
                                }
                            });
                            View pyView = view.findViewById(R.id.ll_pyq);
                            pyView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareSheet.dismiss();
                                    if (shareDialog != null) {
                                        shareDialog.dismiss();
                                    }
                                    shareToPlatform(1);
                                }
                            });
                        }
                    });
        }
        shareSheet.show();
    }

    private void shareToPlatform(int platform) {
        if (shareContentLayout == null) return;

        // The capture runs on the calling main thread when just() is built. Only compressBitmap
        // and getFirstFile run on the io scheduler, and the result returns on the main thread.
        Observable.just(CaptureUtils.captureView(shareContentLayout))
                .subscribeOn(Schedulers.io())
                .map(this::compressBitmap)
                .map(RecObjDetailActivity::getFirstFile)
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs on the subscribing main thread before any item, so the
                        // loading message shows before the capture is compressed.
                        showDialogMessage("生成中");
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compressBitmap returns null, getFirstFile throws when it reads the
                        // list, and the error ends up here with the failure toast. An empty list
                        // fails the same way.
                        dismissLoadingDialog();
                        ToastUtils.showToast("生成图片失败");
                    }

                    @Override
                    public void onNext(File file) {
                        shareImage(file);
                    }

                    private void shareImage(File file) {
                        LogUtils.debug("file size : " + file.length());

                        UMImage image = new UMImage(context, file);
                        UMImage thumb = new UMImage(context, file);
                        image.compressStyle = UMImage.CompressStyle.QUALITY;
                        image.setThumb(thumb);
                        SHARE_MEDIA share_media;
                        // Only 0 and 1 are passed from the share sheet. 2 to 4 map to QQ, QZONE
                        // and SINA, and any other value falls back to WEIXIN.
                        switch (platform) {
                            case 0:
                                share_media = SHARE_MEDIA.WEIXIN;
                                break;
                            case 1:
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 2:
                                share_media = SHARE_MEDIA.QQ;
                                break;
                            case 3:
                                share_media = SHARE_MEDIA.QZONE;
                                break;
                            case 4:
                                share_media = SHARE_MEDIA.SINA;
                                break;
                            default:
                                share_media = SHARE_MEDIA.WEIXIN;
                                break;
                        }

                        new ShareAction(RecObjDetailActivity.this)
                                .setPlatform(share_media)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        LogUtils.debug("onResult");
                                        // The shared file is deleted on result, on error and on
                                        // cancel, but not in onStart, so it stays on disk until
                                        // the share ends.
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

    private List<File> compressBitmap(Bitmap bitmap) {
        File file;
        try {
            // The timestamp keeps file names apart between shares, e.g. img_<millis>.jpg in
            // AppConfig.IMAGE_CACHE_DIR.
            file = FileUtils.saveBitmap(new File(AppConfig.IMAGE_CACHE_DIR, "img_" + System.currentTimeMillis() + ".jpg"), bitmap);
            List<File> files = Luban.with(context)
                    .load(file)
                    .get();
            // the saved JPEG goes once a compressed copy stands in its place
            if (!files.contains(file)) {
                file.delete();
            }
            return files;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException from saving or compressing. The null then fails in
        // getFirstFile and reaches the subscriber's onError.
        return null;
    }

    private static File getFirstFile(List<File> files) {
        // Only the first file is shared. An empty list throws IndexOutOfBoundsException, which
        // also ends in onError.
        return files.get(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share result from the platform app is handed to the Umeng SDK first, so its
        // UMShareListener callbacks run and delete the shared file.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deleteDialog != null) {
            // Only the delete dialog reference is cleared here; the other dialogs and the popup
            // keep their references.
            deleteDialog = null;
        }
        // Unregisters the CLOSE_SHARE_DIALOG listener so dismissShareDialog no longer runs after destroy.
        RxSubscriptions.remove(busSubscription);
    }
}
