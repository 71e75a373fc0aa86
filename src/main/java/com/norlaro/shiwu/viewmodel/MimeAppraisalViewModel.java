/*
 * Drives a paged list of appraisals for a RecyclerView. Four entry points set page and refreshing
 * and then call loadAppraisals: pull to refresh, load more, and the two bus events. The subscriber
 * reads those fields when results arrive. handleResult either replaces or appends the adapter's
 * rows, updates hasNextPage and flips the two visibility fields. Errors and completions finish
 * whichever RefreshLayout was stored last. bindItemClick and setSource must be called by the owner
 * before row taps open the detail route.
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
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.AppraisalEntity;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.norlaro.shiwu.view.adapter.AppraisalAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Lists the user's own appraisals page by page, using the "my_jianding" type, and switches between
 * the list and an empty view. A reload from page 0 also happens when APPRAISAL_DELETED or APPRAISAL_FAVOURITE_CHANGED
 * arrives.
 */
public class MimeAppraisalViewModel extends BaseViewModel<RecObjDataModel> {

    /**
     * The list starts visible and the empty view hidden; after each successful load handleResult
     * sets them to opposite values.
     */
    public ObservableInt emptyViewVisibility = new ObservableInt(View.GONE);
    public ObservableInt listVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Holds the APPRAISAL_DELETED subscription, and reloadSubscription holds the
     * APPRAISAL_FAVOURITE_CHANGED one, so unregisterRxBus can remove both.
     */
    private Subscription refreshSubscription;
    private Subscription reloadSubscription;

    /**
     * Pull to refresh starts again from page 0. It sets refreshing so that handleResult clears the
     * old rows before it adds the new ones. The RefreshLayout of the latest gesture is kept, and it
     * is used to finish every later load.
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            refreshing = true;
            MimeAppraisalViewModel.this.refreshLayout = refreshLayout;
            // loadAppraisals reads page when it builds the request, so the reset must come before
            // the call.
            page = 0;
            loadAppraisals(false);
        }
    });

    /**
     * With a next page, refreshing is cleared so the new rows are appended, and page is advanced
     * before the request. Without one, no request runs, so load-more is finished here directly. On
     * that path refreshing stays true until the next command sets it.
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            refreshing = true;
            MimeAppraisalViewModel.this.refreshLayout = refreshLayout;
            if (hasNextPage) {
                refreshing = false;
                page++;
                loadAppraisals(false);
            } else {
                MimeAppraisalViewModel.this.refreshLayout.finishLoadMore();
            }
        }
    });

    /**
     * handleResult mutates this adapter's data list directly, and row clicks index into the same
     * list by position.
     */
    public AppraisalAdapter adapter = new AppraisalAdapter();

    /**
     * Zero-based page index, sent as a string. Load-more raises it, a failed load-more lowers it,
     * and a refresh or bus event resets it to 0.
     */
    private int page = 0;

    /**
     * Null until the first refresh or load-more gesture, which is why the load callbacks check it
     * before finishing.
     */
    private RefreshLayout refreshLayout;

    /**
     * hasNextPage starts true so the first load-more always requests page 1; after that it follows
     * the server's ispage flag.
     */
    private boolean hasNextPage = true, refreshing;

    /**
     * Only the value "mime" changes click behaviour; null or anything else takes the plain route.
     */
    private String source;

    public MimeAppraisalViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Only taps on root_view are handled. Both branches open the same detail route with the row's
     * id, image, name and content, and the "mime" branch adds a source extra. Position must match
     * adapter.getData(), so the list must not change between display and tap.
     */
    public void bindItemClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.root_view:
                        // The null check comes first because source stays null unless setSource
                        // was called.
                        if (source != null && source.equals("mime")) {
                            RouterManager.getInstance()
                                    .buildPostcard("/rec/Appraisal_detail")
                                    .withString("jd_id", MimeAppraisalViewModel.this.adapter.getData().get(position).getJd_id())
                                    .withString("view.Title", "鉴定详情")
                                    .withString("photo", MimeAppraisalViewModel.this.adapter.getData().get(position).getImageIcon())
                                    .withString("name", MimeAppraisalViewModel.this.adapter.getData().get(position).getName())
                                    .withString("title", MimeAppraisalViewModel.this.adapter.getData().get(position).getContent())
                                    .withString("source", "mime")
                                    .navigation();
                        } else {
                            RouterManager.getInstance()
                                    .buildPostcard("/rec/Appraisal_detail")
                                    .withString("jd_id", MimeAppraisalViewModel.this.adapter.getData().get(position).getJd_id())
                                    .withString("view.Title", "鉴定详情")
                                    .withString("photo", MimeAppraisalViewModel.this.adapter.getData().get(position).getImageIcon())
                                    .withString("name", MimeAppraisalViewModel.this.adapter.getData().get(position).getName())
                                    .withString("title", MimeAppraisalViewModel.this.adapter.getData().get(position).getContent())
                                    .navigation();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Example: with page 2 the request sends "2" and the fixed type. showDialog only controls the
     * loading dialog, and every call in this class passes false.
     */
    public void loadAppraisals(boolean showDialog) {
        model.getAppraisals("" + page, "my_jianding")
                .subscribe(new Subscriber<AppraisalEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (showDialog) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (showDialog) {
                            dismissLoading();
                        }
                        // The same subscriber serves refresh and load-more, so both finish calls
                        // are made whichever gesture started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (showDialog) {
                            dismissLoading();
                        }
                        // A failed load-more asks for the same page again next time.
                        if (!refreshing && page > 0) {
                            // Example: a load-more for page 3 fails, page drops back to 2, and the
                            // next load-more asks for 3 again. A refresh leaves page at 0.
                            page--;
                        }
                    }

                    @Override
                    public void onNext(AppraisalEntity appraisalEntity) {
                        handleResult(appraisalEntity);
                    }

                    // Only a "suc" result changes anything; any other result leaves the rows,
                    // hasNextPage and visibility as they were. A null result would throw
                    // NullPointerException on the equals call.
                    public void handleResult(AppraisalEntity data) {
                        if (data.getResult().equals("suc")) {
                            if (refreshing) {
                                adapter.getData().clear();
                            }
                            // "1".equals avoids a NullPointerException when ispage is null, which
                            // counts as no next page.
                            hasNextPage = "1".equals(data.getIspage());
                            if (data.getResult().equals("suc")) {
                                if (refreshing) {
                                    adapter.getData().clear();
                                }
                                hasNextPage = "1".equals(data.getIspage());
                                int currentSize = adapter.getData().size();
                                adapter.getData().addAll(data.getDs());
                                // The list was changed in place, so the adapter has to be told to
                                // redraw everything.
                                adapter.notifyDataSetChanged();
                                // The decision uses the total after appending. A refresh that
                                // returns no rows clears the list, shows the empty view and hides
                                // the list.
                                if (adapter.getData().size() > 0) {
                                    emptyViewVisibility.set(View.GONE);
                                    listVisibility.set(View.VISIBLE);
                                } else {
                                    listVisibility.set(View.GONE);
                                    emptyViewVisibility.set(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Both events do the same reset and reload, and the Integer payload is ignored. The
     * subscriptions are stored in fields so unregisterRxBus can remove them from RxSubscriptions.
     */
    @Override
    public void registerRxBus() {
        refreshSubscription = RxBus.getInstance()
                .observeMessage(RxCodeConstants.APPRAISAL_DELETED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer number) {
                        reloadAppraisals(number);
                    }

                    public void reloadAppraisals(Integer number) {
                        // refreshing makes handleResult replace the list instead of appending to
                        // it.
                        refreshing = true;
                        page = 0;
                        loadAppraisals(false);
                    }
                });
        reloadSubscription = RxBus.getInstance()
                .observeMessage(RxCodeConstants.APPRAISAL_FAVOURITE_CHANGED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer number) {
                        reloadAppraisals(number);
                    }

                    public void reloadAppraisals(Integer number) {
                        refreshing = true;
                        page = 0;
                        loadAppraisals(false);
                    }
                });
        RxSubscriptions.add(refreshSubscription);
        RxSubscriptions.add(reloadSubscription);
    }

    @Override
    public void unregisterRxBus() {
        RxSubscriptions.remove(refreshSubscription);
        RxSubscriptions.remove(reloadSubscription);
    }
}
