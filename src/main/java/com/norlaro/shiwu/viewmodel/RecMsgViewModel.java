/*
 * Loads the user's appraisal messages page by page into a MsgAdapter and switches between the list
 * and an empty view. refreshCommand resets to page 0 and loadMoreCommand moves on while the server
 * reports more pages. Both commands store the gesture's RefreshLayout so that loadData's
 * subscriber can stop its spinner. The isRefreshing flag, set before each load, decides whether a
 * result replaces the adapter rows or is appended to them. bindItemClick must be called once to
 * make row taps open the appraisal detail.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.BaseMsgEntity;
import com.norlaro.shiwu.model.pojo.MsgEntity;
import com.norlaro.shiwu.view.adapter.MsgAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Subscriber;

/**
 * 识物
 */
public class RecMsgViewModel extends BaseViewModel<RecObjDataModel> {

    public RecMsgViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public MsgAdapter adapter = new MsgAdapter();

    /**
     * The empty view shows first and the list stays hidden until a successful result leaves the
     * adapter with rows.
     */
    public ObservableInt listVisibility = new ObservableInt(View.GONE);
    public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);
    /**列表分页和刷新相关变量*/
    private boolean isRefreshing;
    private RefreshLayout refreshLayout;
    /**
     * Set from the ispage field of each successful result, and false before the first one, so
     * load-more before any result only stops the spinner.
     */
    private boolean hasMore;
    /**
     * Public, and read directly by loadData, so a caller can choose the page before calling
     * loadData.
     */
    public int page = 0;




    public void bindItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on the root_view child navigate. They pass the tapped row's jd_id and
                // title along with the current user's photo and name.
                if (view.getId() == R.id.root_view) {
                    RouterManager.getInstance()
                            .buildPostcard("/rec/Appraisal_detail")
                            .withString("jd_id", adapter.getData().get(position).getJd_id())
                            .withString("view.Title","鉴定详情")
                            .withString("photo",UserInfoStatusConfig.getPhotoUrl())
                            .withString("name",UserInfoStatusConfig.getUserName())
                            .withString("title",adapter.getData().get(position).getTitle())
                            .navigation();
                }
            }
        });
    }



    /**
     * 请求列表数据
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            // With isRefreshing true, handleResult clears the old rows before it adds page 0.
            isRefreshing = true;
            // Keeps the layout of the latest gesture; it finishes the load.
            RecMsgViewModel.this.refreshLayout = refreshLayout;
            page = 0;
            loadData();
        }
    });

    /**
     *  加载更多
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            isRefreshing = true;
            RecMsgViewModel.this.refreshLayout = refreshLayout;
            if (hasMore) {
                // The flag is cleared only when a next page is fetched, so that page is appended
                // to the rows already shown.
                isRefreshing = false;
                page++;
                loadData();
            } else {
                // There is no further page, so the spinner is stopped without a request.
                RecMsgViewModel.this.refreshLayout.finishLoadMore();
            }
        }
    });


    public void loadData() {
        // The subscriber is raw, so onNext casts each item to BaseMsgEntity<MsgEntity>.
        model.getUserMsgs(page).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                // refreshLayout is null when loadData is called before any gesture, and then there
                // is no spinner to stop. Both finish calls run because the code does not record
                // which gesture started the load.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only stops the spinners. The rows and the list or empty view stay as
                // they were, and no message is shown.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(Object o) {
                handleResult((BaseMsgEntity<MsgEntity>) o);
            }



            private void handleResult(BaseMsgEntity<MsgEntity> entity) {

                // Only the result "suc" changes the list. Any other result shows the server's msg
                // and keeps the current rows.
                if (entity.getResult().equals("suc")) {
                    if (isRefreshing) {
                        adapter.getData().clear();
                    }
                    // Only "0" marks the last page. Any other ispage value keeps load-more
                    // requesting.
                    hasMore = !entity.getIspage().equals("0");
                    adapter.addData(entity.getDs());
                    adapter.notifyDataSetChanged();

                    // The check runs after merging, so a refresh that returns no rows clears the
                    // list and shows the empty view.
                    if (adapter.getData().size() <= 0) {
                        emptyVisibility.set(View.VISIBLE);
                        listVisibility.set(View.GONE);
                    } else {
                        emptyVisibility.set(View.GONE);
                        listVisibility.set(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(entity.getMsg());
                }
            }
        });
    }




}
