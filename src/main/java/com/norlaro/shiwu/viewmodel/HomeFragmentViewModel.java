/*
 * Turns photo messages from the RxBus into detection requests and routes the reply to a detail or
 * failure page; it also asks the user to bind this device's records to the account. Between
 * registerRxBus and unregisterRxBus, a subscription field keeps the bus listener, and message
 * codes 0 to 3 choose the category label passed to the model. A success from detection or binding
 * posts RECORDS_CHANGED on APP_EVENT, so other screens can reload their lists. Binding follows a
 * fixed path: showBindDialog, then the positive button, then onBindClick, then bindAccount.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;

import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Receives recognition requests on RxCodeConstants.PHOTO_TO_RECOGNIZE, runs detection, and opens either the detail
 * page or the failure page. It also offers binding this device's data to the account.
 */
public class HomeFragmentViewModel extends BaseViewModel<RecObjDataModel> {

    /**
     * Filled by registerRxBus and handed to RxSubscriptions, so unregisterRxBus can remove the
     * same listener.
     */
    private Subscription subscription;

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * path is the message payload as text, and taskType is the category label. Both go to
     * detectPlant, and taskType also selects the failure page's type.
     */
    private void recognize(String path, String taskType) {
        model.detectPlant(path, taskType)
                .subscribe(new NetWorkSubscriber<RecObjResultEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading message is shown when the request starts and closed in both
                        // onCompleted and onError.
                        showMessage("识别中");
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
                    public void onResult(RecObjResultEntity result) {
                        if (result.getResult().equals("suc")) {
                            // Posted before the ds checks, so listeners on RECORDS_CHANGED hear of a success
                            // even when the early returns below skip navigation.
                            RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.RECORDS_CHANGED);
                            ToastUtils.showToast("识别成功");
                            RecObjResultEntity.DsBean item = result.getDs();
                            // A success reply with no ds, no results or a null first result shows
                            // the toast but opens no page.
                            if (item == null) {
                                return;
                            }
                            ArrayList<RecObjResultEntity.DsBean.ResultBean> resultBean = (ArrayList<RecObjResultEntity.DsBean.ResultBean>) item.getResultX();
                            if (resultBean == null || resultBean.isEmpty()) {
                                return;
                            }
                            RecObjResultEntity.DsBean.ResultBean imgResult = resultBean.get(0);
                            if (imgResult == null) {
                                return;
                            }
                            String addT = imgResult.getAddtime();
                            String add = imgResult.getAddress();
                            String sw_id = imgResult.getSw_id();
                            String imgUrl = imgResult.getImg_url();

                            // The category label from the message is written into the result, so
                            // the detail page receives it together with the bean.
                            imgResult.setSw_type(taskType);
                            if (imgResult.getBaike_info() == null) {
                                RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean baikeInfoBean =
                                        new RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean();
                                baikeInfoBean.setImage_url(imgUrl);
                                imgResult.setBaike_info(baikeInfoBean);
                            }

                            // A new result is passed as not collected (is_shoucang 0), together
                            // with the first result as a Parcelable and the whole result list as a
                            // Serializable.
                            RouterManager
                                    .getInstance()
                                    .buildPostcard("/rec/Rec_info_detail")
                                    .withString("add_time", addT)
                                    .withString("address", add)
                                    .withString("sw_id", sw_id)
                                    .withString("img_url", imgUrl)
                                    .withInt("is_shoucang", 0)
                                    .withParcelable("detail", imgResult)
                                    .withSerializable("detailArrayList", resultBean)
                                    .navigation();
                        } else {
                            // A non-"suc" reply opens the failure page with the reply's url and
                            // the category label.
                            RouterManager
                                    .getInstance()
                                    .buildPostcard("/rec/Rec_fail")
                                    .withString("url", result.getUrl())
                                    .withString("type", taskType)
                                    .navigation();
                        }
                    }
                });
    }

    @Override
    public void registerRxBus() {
        subscription =
                RxBus.getInstance().observeMessage(RxCodeConstants.PHOTO_TO_RECOGNIZE,
                        RxBusBaseMessage.class)
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object object) {
                                handleMessage((RxBusBaseMessage) object);
                            }

                            public void handleMessage(RxBusBaseMessage baseMessage) {
                                // Each code picks one category label; for example, code 1 runs
                                // recognize with "动物". A code outside 0 to 3 is ignored.
                                switch (baseMessage.getCode()) {
                                    case 0:
                                        // The payload is turned into the image path with toString,
                                        // so each message on this code needs a payload that is not
                                        // null.
                                        recognize(baseMessage.getPayload().toString(),
                                                "植物");
                                        break;
                                    case 1:
                                        recognize(baseMessage.getPayload().toString(),
                                                "动物");
                                        break;
                                    case 2:
                                        recognize(baseMessage.getPayload().toString(),
                                                "果蔬");
                                        break;
                                    case 3:
                                        recognize(baseMessage.getPayload().toString(),
                                                "菜品");
                                        break;
                                }
                            }
                        });
        // Adding the subscription to RxSubscriptions is what lets unregisterRxBus remove it later.
        RxSubscriptions.add(subscription);
    }

    /**
     * The dialog closes before the request starts, so the "绑定中" message is not covered by it.
     */
    private void onBindClick(LikeIosDialog dialog, View v) {
        dialog.dismiss();
        bindAccount();
    }

    /**
     * Static because it only closes the dialog and uses no view model state.
     */
    private static void onCancelClick(LikeIosDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 显示绑定 Dialog
     */
    public void showBindDialog(String number) {
        // The lifecycle provider is cast to a support Fragment to get a Context, so this only
        // works when the view model is attached to a Fragment. number goes straight into the
        // message text.
        LikeIosDialog dialog =
                new LikeIosDialog.Builder(((Fragment) getLifecycleProvider()).getContext())
                        .setMessage("发现当前设备有 " + number + "条数据，是否绑定至此账号？")
                        .setPositiveButton("绑定", this::onBindClick)
                        .setNegativeButton("取消", (HomeFragmentViewModel::onCancelClick))
                        .setCancelable(false)
                        .setMessageColor(ContextCompat.getColor(getApplication(), R.color.base_colorText34))
                        .setPositiveButtonColor(ContextCompat.getColor(getApplication(), R.color.base_colorText34))
                        .setNegativeButtonColor(ContextCompat.getColor(getApplication(), R.color.base_colorText34))
                        .build();
        // setCancelable(false) leaves the two buttons as the only way to close the dialog.
        dialog.show();
    }

    /**
     * Success also posts RECORDS_CHANGED. The server message is shown for both success and failure.
     */
    private void bindAccount() {
        // The request is tied to the view's lifecycle and shows "绑定中" until it completes or fails.
        model.bindDevice()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showMessage("绑定中");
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
                    public void onResult(BaseEntity result) {
                        if (result.getResult().equals("suc")) {
                            RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.RECORDS_CHANGED);
                        }
                        ToastUtils.showToast(result.getMsg());
                    }
                });
    }

    @Override
    public void unregisterRxBus() {
        // Removes the subscription registered in registerRxBus, so PHOTO_TO_RECOGNIZE messages no
        // longer start recognition.
        RxSubscriptions.remove(subscription);
    }

}
