/*
 * Holds the state for three views: map markers, one record's detail, and a month-grouped history
 * list. Map and detail loads subscribe to the model and push results into single-live events or
 * observable fields; the detail's data field is a JSON string that is parsed with Gson into a
 * result bean. The favourite toggle changes the "0"/"1" collectFlag before the request is sent, so
 * it needs a successful loadDetail first. Paging keeps page, isRefresh and hasMore in fields that
 * the refresh and load-more commands and the loadPage callbacks all share. setQueryParams must
 * come before any loadPage, because loadPage reads category, keyword and userId.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.MapDataEntity;
import com.norlaro.shiwu.model.pojo.RecDetailEntity;
import com.norlaro.shiwu.model.pojo.RecObjEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;
import com.norlaro.shiwu.model.pojo.UserCollectionEntity;
import com.norlaro.shiwu.view.adapter.UserCollectAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

/**
 * Every loader below goes through the RecObjDataModel that initModel sets up in the constructor.
 */
public class FootporintViewModel extends BaseViewModel<RecObjDataModel> {

    public FootporintViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    // 地图

    public SingleLiveEvent<ArrayList<MapDataEntity>> mapData = new SingleLiveEvent<>();

    /**
     * Stays null until the first loadMapData call, so the first call has nothing to cancel.
     */
    private Subscription mapDataSubscription;

    /**
     * 获取地图数据
     */
    public void loadMapData(String type, String projectNumber, String timeSet) {
        // Errors and non-"suc" results post nothing, so observers of mapData keep whatever they
        // last received. A newer map status drops the request of the one before, so its late reply
        // can't draw over the newer one.
        if (mapDataSubscription != null) {
            mapDataSubscription.unsubscribe();
        }
        mapDataSubscription = model.getMapData(type, projectNumber, timeSet).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so the reply is cast to
                // BaseEntity<MapDataEntity>.
                BaseEntity<MapDataEntity> data = (BaseEntity<MapDataEntity>) o;

                handleEntity(data);
            }

            protected void handleEntity(BaseEntity<MapDataEntity> entity) {
                // The cast below assumes getDs() returns an ArrayList, because mapData carries
                // ArrayList<MapDataEntity>.
                if (entity.getResult().equals("suc")) {
                    Logger.e(" -- 返回的大小 -- " + entity.getDs().size());
                    mapData.postValue((ArrayList<MapDataEntity>) entity.getDs());
                }
            }
        });

    }

    // 详情

    public ObservableField<String> addTime = new ObservableField<>();

    public ObservableField<String> address = new ObservableField<>();

    /**
     * Set by fillDetail and read by baikeCommand, so the Baike button only works after a detail
     * has been filled.
     */
    public RecObjResultEntity.DsBean.ResultBean detailBean;

    public ObservableField<String> detailTitle = new ObservableField<>();

    public ObservableField<String> imgUrl = new ObservableField<>();

    public ObservableField<String> name = new ObservableField<>();

    public ObservableField<String> description = new ObservableField<>();
    public ObservableInt descriptionVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Holds "0" or "1", taken from is_shoucang in loadDetail and changed by toggleCollect.
     */
    private String collectFlag;

    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE); // 空界面

    /**
     * 返回当前收藏标识
     */
    public String getCollectFlag() {
        return collectFlag;
    }

    /**
     * 填充详情数据
     */
    public void fillDetail(String name, String imgUrl, RecObjResultEntity.DsBean.ResultBean detailBean, String addTime, String address, String userName, String photoUrl) {
        // Copies plain strings into the bound fields, then chooses the description row's
        // visibility from detailBean, so detailBean.getBaike_info() must not be null.
        this.addTime.set(addTime);
        this.address.set(address);
        this.name.set(name);
        this.userName.set(userName);
        this.photoUrl.set(photoUrl);
        this.imgUrl.set(imgUrl);
        this.detailBean = detailBean;

        String d = detailBean.getBaike_info().getDescription();
        // Null and empty are treated the same: with "" the row becomes GONE, and with "abc" it
        // becomes VISIBLE and shows the text.
        if (d == null || d.isEmpty()) {
            descriptionVisibility.set(View.GONE);
        } else {
            descriptionVisibility.set(View.VISIBLE);
        }
        description.set(d);
    }

    /**
     * 下载详细数据
     */
    public void loadDetail(String keyword) {
        // Shows progress in onStart and hides it on completion or error, so a failed request still
        // removes the spinner but changes no field.
        model.getRecDetail(keyword).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
            }

            @Override
            public void onNext(Object o) {
                handleDetail((BaseEntity<RecDetailEntity>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            void handleDetail(BaseEntity<RecDetailEntity> data) {
                if (data.getResult().equals("suc")) {
                    // Only the first element of ds is used, and its data field is a JSON string
                    // parsed below.
                    RecDetailEntity e = data.getDs().get(0);
                    String add = e.getAddress();
                    String addT = e.getAddtime();
                    String imgUrl = e.getImg_url();
                    String name = e.getName();
                    String userName = e.getUsername();
                    String photoUrl = e.getPhoto();
                    String result = e.getData();
                    // Joining with "" turns the value into text: a server value of 1 becomes "1",
                    // which is the form toggleCollect compares against.
                    collectFlag = e.getIs_shoucang() + "";

                    // The title comes from the record type, so sw_type "植物" shows "植物详情".
                    detailTitle.set(e.getSw_type() + "详情");

                    // The JSON held in data is parsed into a DsBean, and its first result becomes
                    // the bean that fillDetail stores as detailBean.
                    RecObjResultEntity.DsBean item = GsonUtil.fromJson(result, RecObjResultEntity.DsBean.class);
                    ArrayList<RecObjResultEntity.DsBean.ResultBean> resultBean = (ArrayList<RecObjResultEntity.DsBean.ResultBean>) item.getResultX();

                    RecObjResultEntity.DsBean.ResultBean imgResult = resultBean.get(0);
                    fillDetail(name, imgUrl, imgResult, addT, add, userName, photoUrl);
                }
            }
        });
    }

    /**
     * Ends the hosting page through the base class's finishPage.
     */
    public BindingCommand backCommand = new BindingCommand<>(this::finishPage);

    public BindingCommand baikeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Reads the bean stored by fillDetail; a null or empty URL shows a toast and does not
            // navigate.
            String s = detailBean.getBaike_info().getBaike_url();
            if (s == null || s.isEmpty()) {
                ToastUtils.showToast("暂无详情");
            } else {
                // Opens the web view route, titled with the current name field and loading the
                // Baike URL.
                RouterManager.getInstance()
                        .buildPostcard("/web/webview")
                        .withString("view.Title", name.get())
                        .withString("gongju.URL", s)
                        .navigation();
            }
        }
    });

    /**
     * Starts as "" so bindings have a value before fillDetail sets the real avatar.
     */
    public ObservableField<String> photoUrl = new ObservableField<>("");

    /**
     * Shows "未登录" until fillDetail sets the user name.
     */
    public ObservableField<String> userName = new ObservableField<>("未登录");

    /**
     * Carries no payload; the view only needs the signal to close itself.
     */
    public SingleLiveEvent closeEvent = new SingleLiveEvent();

    public BindingCommand closeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            closeEvent.postValue(null);
        }
    });

    /** 收藏状态改变的信号 **/
    public SingleLiveEvent collectChangedEvent = new SingleLiveEvent();

    /**
     * Without a login it opens the login page and returns before collectFlag changes, so no
     * request is sent.
     */
    public void toggleCollect(String keyword) {

        if (!UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance().openLoginPage();
            return;
        }

        // The flag flips before the request is sent, and back when the request fails.
        collectFlag = collectFlag.equals("0") ? "1" : "0";
        // 记下本次请求的新值，用于结果提示
        final String newFlag = collectFlag;
        // Sends the already flipped flag. For example, "0" becomes "1", newFlag is "1", and a
        // success shows "已收藏".
        model.setFavorite(collectFlag, keyword)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity result) {
                        if (result.getResult().equals("suc")) {
                            ToastUtils.showToast(newFlag.equals("1") ? "已收藏" : "取消收藏");
                            collectChangedEvent.postValue(null);
                        } else {
                            ToastUtils.showToast(result.getMsg());
                            // the server kept the old state
                            collectFlag = newFlag.equals("1") ? "0" : "1";
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors undo the flip the same way. From "0", the flag goes to
                        // "1" and back to "0".
                        collectFlag = newFlag.equals("1") ? "0" : "1";
                    }
                });
    }

    // 时间

    private String keyword;

    private String category;

    private String userId;

    /**
     * Starts GONE and becomes VISIBLE on error, on a non-"suc" reply or on an empty refresh; a
     * page with rows sets it back to GONE.
     */
    public ObservableInt listVisibility = new ObservableInt(View.GONE);

    /**
     * Holds one UserCollectionEntity per month; handlePage appends new months to it and grows the
     * last group in place.
     */
    public UserCollectAdapter adapter = new UserCollectAdapter();

    /**
     * Taken from the latest gesture so the loadPage callbacks can stop its animation; before any
     * gesture it is null and the callbacks skip that step.
     */
    private RefreshLayout refreshLayout;

    /**
     * Set true by both commands and set false in the loadPage callbacks only when refreshLayout is
     * not null.
     */
    private boolean isRefreshing = false;

    /**
     * 下拉刷新
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer() {
        @Override
        public void call(Object o) {
            refresh((RefreshLayout) o);
        }

        // Pull-to-refresh always asks for page 0 and marks the next result to replace the list.
        // The layout of the latest gesture is kept.
        private void refresh(RefreshLayout refreshLayout) {
            isRefreshing = true;
            FootporintViewModel.this.refreshLayout = refreshLayout;
            isRefresh = true;
            loadPage(0);
        }
    });

    /**
     * 上拉加载
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer() {
        @Override
        public void call(Object o) {
            refresh((RefreshLayout) o);
        }

        // Raises page before the request, so page 2 asks for page 3. Without more data it only
        // stops the load-more animation and sends nothing.
        private void refresh(RefreshLayout refreshLayout) {
            isRefreshing = true;
            FootporintViewModel.this.refreshLayout = refreshLayout;
            isRefresh = false;

            if (hasMore)
                loadPage(++page);
            else
                refreshLayout.finishLoadMore();
        }
    });

    /**
     * 设置要查询的参数
     */
    public void setQueryParams(String category, String keyword, String userId) {
        // These three values become the query for every later loadPage call.
        this.keyword = keyword;
        this.category = category;
        this.userId = userId;
    }

    /**
     * 加载一页
     */
    public void loadPage(int page) {
        // The page argument is sent as given; the page field changes only through the commands,
        // onError and a refresh reset.
        model.getMapDataList(category, keyword, page, userId).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                hideProgress();
                // Both animations are stopped whichever one was running, so one callback serves
                // refresh and load-more alike.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isRefreshing = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideProgress();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    isRefreshing = false;
                }
                listVisibility.set(View.VISIBLE);
                // A failed load-more asks for the same page again next time.
                if (!isRefresh) {
                    // If loading page 3 fails, page drops back to 2, so the next load-more asks
                    // for page 3 again.
                    FootporintViewModel.this.page--;
                }
            }

            @Override
            public void onNext(Object o) {
                handlePage((RecObjEntity) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            private void handlePage(RecObjEntity result) {
                /*
                 * 第一次加载或下拉刷新后，重设列表内容；其他情况下，追加到列表中
                 */
                if (result.getResult().equals("suc")) {
                    if (isRefresh) {
                        adapter.getData().clear();
                        // A refresh puts page back to 0, so the next load-more asks for page 1.
                        FootporintViewModel.this.page = 0;
                    }

                    // Only ispage "1" allows further load-more requests; any other value stops
                    // them.
                    hasMore = result.getIspage().equals("1") ? true : false;

                    List<RecObjEntity.DsBean> dataList = result.getDs();
                    // A null or empty ds clears getData() on a refresh; an empty later page keeps
                    // the rows already shown.
                    if (dataList == null || dataList.isEmpty()) {
                        if (isRefresh) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                            listVisibility.set(View.VISIBLE);
                        }
                        return;
                    } else {
                        listVisibility.set(View.GONE);
                    }

                    // 月份数组
                    Set monthSet = new LinkedHashSet();
                    // LinkedHashSet keeps months in first-seen order and without repeats, so yue
                    // values [03, 03, 02] give [03, 02].
                    for (int i = 0; i < dataList.size(); i++) {
                        RecObjEntity.DsBean temp = (RecObjEntity.DsBean) dataList.get(i);
                        monthSet.add(temp.getYue());
                    }
                    List<UserCollectionEntity> mianList = new ArrayList<>();
                    List<String> monthList = new ArrayList<>(monthSet);
                    for (int i = 0; i < monthList.size(); i++) {
                        String month = (String) monthList.get(i);
                        UserCollectionEntity item;
                        List<RecObjResultEntity.DsBean.ResultBean> curList;

                        // When a page begins with the month that ended the list, the rows join
                        // that last group and do not start a second header for the same month.
                        if (adapter.getData().size() > 0 && adapter.getData().get(adapter.getData().size() - 1).getYue().equals(month)) {
                            item = adapter.getData().get(adapter.getData().size() - 1);
                            curList = item.getList();
                        } else {
                            item = new UserCollectionEntity();
                            item.setYue(month);
                            curList = new ArrayList<>();
                            item.setList(curList);
                        }

                        // Every row of the page is checked for each month, so rows are taken in
                        // page order whether or not the months arrive in one block.
                        for (int j = 0; j < dataList.size(); j++) {
                            RecObjEntity.DsBean dsBean = (RecObjEntity.DsBean) dataList.get(j);
                            String add = dsBean.getAddress();
                            String addT = dsBean.getAddtime();
                            String sw_id = dsBean.getSw_id();
                            String yue = dsBean.getYue();
                            String imgUrl = dsBean.getImg_url();

                            if (month.equals(yue)) {
                                String data = dsBean.getData();
                                // Each row's data JSON yields its first result bean, which gets
                                // the row's address, time, id and image, plus the raw JSON as
                                // collectResultx.
                                RecObjResultEntity.DsBean dataBean = GsonUtil.fromJson(data, RecObjResultEntity.DsBean.class);
                                RecObjResultEntity.DsBean.ResultBean imgResult = dataBean.getResultX().get(0);
                                imgResult.setAddress(add);
                                imgResult.setAddtime(addT);
                                imgResult.setSw_id(sw_id);
                                imgResult.setImg_url(imgUrl);
                                imgResult.setCollectResultx(data);
                                curList.add(imgResult);
                            }
                        }
                        // A reused group is already in getData(), so only new groups are queued.
                        // For example, with existing last group "03" and page months [03, 02],
                        // only the "02" group is added.
                        if (adapter.getData().size() <= 0 || (adapter.getData().size() > 0 && !((UserCollectionEntity) adapter.getData().get(adapter.getData().size() - 1)).getYue().equals(month))) {
                            mianList.add(item);
                        }
                    }

                    // addData appends only the new groups, and notifyDataSetChanged also redraws
                    // the last group that grew in place.
                    adapter.addData(mianList);
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-"suc" reply shows the server message and the empty view, and leaves
                    // the rows already shown as they were.
                    ToastUtils.showToast(result.getMsg());
                    listVisibility.set(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Index of the last page requested; the commands, onError and a refresh all change it.
     */
    private int page = 0;

    /**
     * Starts true, so the first loadPage replaces the list; refreshCommand sets it true and
     * loadMoreCommand sets it false.
     */
    private boolean isRefresh = true;

    /**
     * Starts true so the first load-more is sent; each "suc" reply then sets it from ispage.
     */
    private boolean hasMore = true; // 是否还有更多数据
}
