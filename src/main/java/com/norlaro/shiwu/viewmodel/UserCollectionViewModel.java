/*
 * Loads the user's collected records of one collectType page by page through the model, groups
 * each page's rows by their yue value into UserCollectionEntity sections and feeds them to the
 * adapter, toggling emptyVisibility for the empty view. The refresh and load-more commands and two
 * RxBus events all call loadPage. They share page, isRefresh, hasNextPage, refreshing and
 * refreshLayout, which the subscriber's callbacks read to decide whether to replace or append,
 * which loading indicator to end, and whether to roll the page back.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;

import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.RecObjEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.model.pojo.UserCollectionEntity;
import com.norlaro.shiwu.view.adapter.UserCollectAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class UserCollectionViewModel extends BaseViewModel<RecObjDataModel> {

    /**
     * 界面状态控制
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);

    /**
     * 下拉刷新
     */
    private RefreshLayout refreshLayout;
    public UserCollectAdapter adapter;
    private Subscription collectEventSubscription;
    private Subscription refreshEventSubscription;
    private String collectType;
    /**
     * True while a pull-to-refresh or load-more gesture owns the request; the subscriber then
     * skips the loading message, ends the layout's indicators instead of the loading dialog, and
     * clears this flag when the request ends.
     */
    private boolean refreshing = false;

    /**
     * Page last requested; load-more raises it before requesting, a failed load-more lowers it
     * again, and a successful refresh sets it back to 0.
     */
    private int page = 0;
    /**
     * Decides whether a successful result replaces the list (true) or appends to it (false); each
     * command and bus event sets it before calling loadPage.
     */
    private boolean isRefresh = true;
    /**
     * Comes from the response's ispage field and counts as more pages only when that equals "1";
     * once false, load-more stops requesting.
     */
    private boolean hasNextPage = true;

    public UserCollectionViewModel(@NonNull Application application) {
        super(application);
        
     adapter=new UserCollectAdapter();
        
        initModel();
    }

    /**
     * collectType is sent with every request loadPage makes, so it has to be set before the first
     * load.
     */
    public void setCollectType(String collectType) {
        this.collectType = collectType;
    }

    /**
     * The page number is sent to the model as a decimal string, so page 2 goes out as "2".
     */
    public void loadPage(int page) {
        model.getMyObjList(collectType, page + "")
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
               .subscribe(new NetWorkSubscriber<RecObjEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // A gesture already shows the layout's own indicator, so the message
                        // appears only for loads started otherwise, such as by the bus events.
                        if (!refreshing){
                            showMessage("获取中");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // Ends whichever indicator onStart chose, either the loading dialog or
                        // both indicators of the gesture's layout, and then clears refreshing.
                        if (!refreshing){
                            dismissLoading();
                        }else if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshing = false;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (!refreshing){
                            dismissLoading();
                        }else if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshing = false;
                        }
                        // Any failure shows the empty view, even when rows from earlier pages are
                        // still in the list.
                        emptyVisibility.set(View.VISIBLE);
                        // A failed load-more asks for the same page again next time.
                        if (!isRefresh) {
                            // Example: load-more moved page from 1 to 2 and requested 2; after
                            // this page is 1 again.
                            UserCollectionViewModel.this.page--;
                        }
                    }

                    @Override
                    public void onResult(RecObjEntity resultEntity) {
                        // A result other than "suc" leaves the list untouched; the server's
                        // message is toasted and the empty view shown.
                        if (resultEntity.getResult().equals("suc")) {
                            if (isRefresh){
                                adapter.getData().clear();
                                // A successful refresh restarts paging, so the next load-more
                                // requests page 1.
                                UserCollectionViewModel.this.page = 0;
                            }
                            hasNextPage = resultEntity.getIspage().equals("1");
                            List<RecObjEntity.DsBean> ds = resultEntity.getDs();
                            if (ds != null && !ds.isEmpty()) {
                                emptyVisibility.set(View.GONE);
                                // The LinkedHashSet keeps each distinct yue once, in first-seen
                                // order, which fixes the order of the sections.
                                LinkedHashSet yueSet = new LinkedHashSet();
                                for (int i = 0; i < ds.size(); i++) {
                                    RecObjEntity.DsBean dsBean = ds.get(i);
                                    yueSet.add(dsBean.getYue());
                                }
                                List<String> yueList = new ArrayList<>(yueSet);
                                List<UserCollectionEntity> ucList = new ArrayList<>();
                                for (int j = 0; j < yueList.size(); j++) {
                                    String yue = yueList.get(j);
                                    UserCollectionEntity cModel = new UserCollectionEntity();
                                    cModel.setYue(yue);
                                    List<RecObjResultEntity.DsBean.ResultBean> resultList = new ArrayList<>();
                                    cModel.setList(resultList);
                                    // Each section rescans the whole page for rows with its yue,
                                    // so rows keep page order inside a section. Example: rows with
                                    // yue A, B, A give section A holding rows 0 and 2, then
                                    // section B holding row 1. Grouping is per page, so a yue that
                                    // also appeared on the previous page gets a second section.
                                    for (int k = 0; k < ds.size(); k++) {
                                        RecObjEntity.DsBean collectionModelDs = ds.get(k);
                                        String objAddress = collectionModelDs.getAddress();
                                        String addTime = collectionModelDs.getAddtime();
                                        String dsSwId = collectionModelDs.getSw_id();
                                        String dsYue = collectionModelDs.getYue();
                                        String imgUrl = collectionModelDs.getImg_url();
                                        if (yue.equals(dsYue)) {
                                            //对data进行数据转化
                                            String data = collectionModelDs.getData();
                                            // Each row's data field is a JSON string parsed into a
                                            // DsBean; only the first entry of its result list is
                                            // kept, and the row's address, time, id, image URL,
                                            // type and the raw JSON are copied onto it.
                                            RecObjResultEntity.DsBean resultDs = GsonUtil.fromJson(data, RecObjResultEntity.DsBean.class);
                                            RecObjResultEntity.DsBean.ResultBean resultBean = resultDs.getResultX().get(0);
                                            resultBean.setAddress(objAddress);
                                            resultBean.setAddtime(addTime);
                                            resultBean.setSw_id(dsSwId);
                                            resultBean.setImg_url(imgUrl);
                                            resultBean.setCollectResultx(data);
                                            resultBean.setSw_type(collectionModelDs.getSw_type());
                                            resultList.add(resultBean);
                                        }
                                    }
                                    ucList.add(cModel);
                                }
                                adapter.addData(ucList);
                                // A refresh cleared the list above without telling the adapter.
                                adapter.notifyDataSetChanged();
                            }else if (isRefresh){
                                // An empty first page clears the list and shows the empty view; an
                                // empty later page keeps the rows already shown.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                emptyVisibility.set(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showToast(resultEntity.getMsg());
                            emptyVisibility.set(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Pull-to-refresh: requests page 0; the page field itself is reset only when the response
     * succeeds.
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            // The latest gesture's layout is stored; it finishes the load.
            refreshing = true;
            UserCollectionViewModel.this.refreshLayout = refreshLayout;
            isRefresh = true;
            loadPage(0);
        }
    });

    /**
     * Load-more: requests the next page and appends it; when the last response reported no further
     * pages it only ends the layout's load-more indicator.
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            refreshing = true;
            UserCollectionViewModel.this.refreshLayout = refreshLayout;
            isRefresh = false;
            if (hasNextPage){
                page++;
                loadPage(page);
            }else{
                refreshLayout.finishLoadMore();
            }
        }
    });

    @Override
    public void registerRxBus() {
        // Both events reload page 0 and replace the list; refreshing is left as it is, so unless a
        // gesture is in flight these loads use the loading message rather than the layout's
        // indicators.
        collectEventSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.RECORD_DELETED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isRefresh = true;
                        loadPage(0);
                    }
                });

        refreshEventSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.RECORD_FAVOURITE_CHANGED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        isRefresh = true;
                        loadPage(0);
                    }
                });

        RxSubscriptions.add(collectEventSubscription);
        RxSubscriptions.add(refreshEventSubscription);
    }

    @Override
    public void unregisterRxBus() {
        RxSubscriptions.remove(collectEventSubscription);
        RxSubscriptions.remove(refreshEventSubscription);
    }
}
