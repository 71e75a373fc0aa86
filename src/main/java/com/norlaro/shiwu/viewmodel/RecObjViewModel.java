/*
 * Shows a paged list of recognition records for one category and opens the recognition screen or a
 * record's detail. refreshCommand, reloadFirstPage and loadMoreCommand all lead to loadPage.
 * Before each call they set isRefreshing, which chooses between a blocking message and the pull
 * spinner, and resetList, which chooses between replacing and appending the adapter rows. Each
 * successful result also updates page and hasMore from the server. setCategory should be called
 * before any load, because every request sends the stored category.
 */
package com.norlaro.shiwu.viewmodel;

import android.Manifest;
import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.view.adapter.RecObjAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 识物
 */
public class RecObjViewModel extends BaseViewModel<RecObjDataModel> {

    public RecObjViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /*
    * 分类值
    * */
    private String category;
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Hidden until a load leaves no rows to show.
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    /**
     * 打开识别页面
     */
    public BindingCommand openRecognizeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Casts the lifecycle provider to a support Fragment, so this command works only when
            // a Fragment hosts the view model.
            RxPermissions rxPermissions = new RxPermissions(((Fragment) getLifecycleProvider()).getActivity());
            // RxPermissions emits a single Boolean for the request, and it is true only when both
            // permissions are granted.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> onPermissionResult(granted));
        }

        private void onPermissionResult(Boolean granted) {
            if (granted) {
                RouterManager.getInstance().buildPostcard("/rec/Rec_ui").navigation();
            } else {
                ToastUtils.showToast("权限被拒绝了，无法打开识别页");
            }
        }
    });

    public RecObjAdapter adapter = new RecObjAdapter();

    /**
     * 分页相关变量
     */
    private int page;
    private boolean hasMore;
    private boolean isRefreshing = false;
    /**
     * True makes the next result replace the rows, and false makes it append to them.
     */
    private boolean resetList = false;
    private RefreshLayout refreshLayout;
    /**
     * 请求列表数据
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {

        @Override
        public void call(RefreshLayout refreshLayout) {
            // isRefreshing true makes loadPage use the pull spinner instead of the "获取中" message.
            isRefreshing = true;
            RecObjViewModel.this.refreshLayout = refreshLayout;
            resetList = true;
            loadPage(0);
        }
    });

    /**
     * 加载更多
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {

        @Override
        public void call(RefreshLayout refreshLayout) {
            isRefreshing = true;
            RecObjViewModel.this.refreshLayout = refreshLayout;
            if (hasMore) {
                resetList = false;
                // The post-increment sends the stored value and then bumps it. If the last result
                // set page to 2, this requests page 2, the field holds 3 until the reply
                // overwrites it.
                loadPage(page++);
            } else {
                // There is no further page, so the flag is cleared and the spinner stopped without
                // a request.
                isRefreshing = false;
                RecObjViewModel.this.refreshLayout.finishLoadMore();
            }
        }
    });

    public void loadPage(int page) {
        model.getFavoriteList(category, page).subscribe(new NetWorkSubscriber<RecObjEntity>() {

            @Override
            public void onStart() {
                // The blocking message appears only when loadPage is called while isRefreshing is
                // false, which none of the three entry points here do.
                if (!isRefreshing) {
                    showMessage("获取中");
                }
            }

            @Override
            public void onCompleted() {
                // Completion and error end the same way. If refreshLayout is still null, as when
                // reloadFirstPage runs before any gesture, isRefreshing stays true.
                if (!isRefreshing) {
                    dismissLoading();
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isRefreshing = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Runs the base subscriber's error handling before the spinner and flag cleanup.
                super.onError(e);
                if (!isRefreshing) {
                    dismissLoading();
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isRefreshing = false;
                }
            }

            @Override
            public void onResult(RecObjEntity entity) {
                Logger.e("sss 重新刷新数据了");
                if (entity.getResult().equals("suc")) {
                    if (resetList) {
                        adapter.getData().clear();
                        // the list must hear of the clear before addData's range insert below
                        adapter.notifyDataSetChanged();
                    }
                    // Only "1" means another page exists.
                    hasMore = entity.getIspage().equals("1");
                    // The server's page number replaces the local counter that loadMoreCommand
                    // will send.
                    RecObjViewModel.this.page = Integer.valueOf(entity.getPage());

                    List<RecObjEntity.DsBean> list = entity.getDs();
                    // An empty page shows the empty view when no rows are left; an empty later page
                    // keeps the rows of the pages before it.
                    if (list == null || list.isEmpty()) {
                        // On a load-more, an empty page only shows the empty view if no rows were
                        // already on screen.
                        if (resetList || adapter.getData().isEmpty()) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            emptyVisibility.set(View.VISIBLE);
                        }
                    } else {
                        emptyVisibility.set(View.GONE);
                        //去掉相同月份数据前的月份
                        ArrayList<Integer> readyRemoveIndex = new ArrayList<>();
                        // Indexes are collected before any blanking so that each comparison sees
                        // the original months. With months A, A, A this gives A, "", "". Blanking
                        // in place would give A, "", A. Only rows within this page are compared,
                        // so a later page's first row keeps its month even when it matches the
                        // last row shown.
                        for (int i = 0; i < list.size() - 1; i++) {
                            if (list.get(i).getYue().equals(list.get(i + 1).getYue())) {
                                readyRemoveIndex.add(i + 1);
                            }
                        }
                        for (int i = 0; i < readyRemoveIndex.size(); i++) {
                            list.get(readyRemoveIndex.get(i)).setYue("");
                        }
                        adapter.addData(list);
                    }
                } else {
                    // A non-"suc" result clears the list and shows the empty view, even during
                    // load-more.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    emptyVisibility.set(View.VISIBLE);
                }
            }
        });

    }

    /**
     * The index of the most recently tapped row.
     */
    private int clickedPosition;

    public void bindItemClick() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            onItemClick(baseQuickAdapter, view, position);
        });

    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        clickedPosition = position;
        RecObjEntity.DsBean listBean = adapter.getData().get(position);
        // Each row carries its recognition result as JSON. It is parsed, and its first result
        // becomes the detail, so the parsed list must not be empty.
        RecObjResultEntity.DsBean entity = GsonUtil.fromJson(listBean.getData(), RecObjResultEntity.DsBean.class);
        ArrayList<RecObjResultEntity.DsBean.ResultBean> resultBeans = (ArrayList<RecObjResultEntity.DsBean.ResultBean>) entity.getResultX();
        RecObjResultEntity.DsBean.ResultBean detailBean = resultBeans.get(0);
        // The row's type is copied onto the bean because the detail view model's bindDetail
        // chooses its title from getSw_type.
        detailBean.setSw_type(listBean.getSw_type());
        String address = listBean.getAddress();
        String addTime = listBean.getAddtime();
        String sw_id = listBean.getSw_id();
        int is_shoucang = listBean.getIs_shoucang();
        String imgUrl = listBean.getImg_url();
        //baike_info为空时手动补上
        if (detailBean.getBaike_info() == null) {
            RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean baikeInfoBean = new RecObjResultEntity.DsBean.ResultBean.BaikeInfoBean();
            baikeInfoBean.setImage_url(listBean.getImg_url());
            detailBean.setBaike_info(baikeInfoBean);
        }
        // Sends the record's time, address, id, image and favorite flag, together with the chosen
        // result and the full result list, to the detail page.
        RouterManager.getInstance().buildPostcard("/rec/Rec_info_detail")
                .withString("add_time", addTime)
                .withString("address", address)
                .withString("sw_id", sw_id)
                .withString("img_url", imgUrl)
                .withInt("is_shoucang",is_shoucang)
                .withSerializable("detail",detailBean)
                .withSerializable("detailArrayList",resultBeans)
                .navigation();

    }


    /* 重新加载第一页数据 */
    public void reloadFirstPage() {
        // Works like a pull refresh but stores no layout, so it reuses the last stored
        // refreshLayout, if there is one, to stop a spinner.
        isRefreshing = true;
        resetList = true;
        loadPage(0);
    }




}
