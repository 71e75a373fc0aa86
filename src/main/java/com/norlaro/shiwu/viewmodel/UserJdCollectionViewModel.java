/*
 * Loads the user's collected appraisal items page by page through the model and measures each
 * item's image with Glide on an io thread. The measured items are then added to the
 * AppraisalAdapter on the main thread, and emptyVisibility and contentVisibility are switched. The
 * refresh and load-more commands and an RxBus event set page and refreshing before calling
 * loadCollection. refreshing decides whether a result replaces or extends the list and whether a
 * failure rolls the page back. bindItemClick opens a detail route for a tapped row.
 */
package com.norlaro.shiwu.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.command.BindingConsumer;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.AppraisalEntity;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.norlaro.shiwu.view.adapter.AppraisalAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserJdCollectionViewModel extends BaseViewModel<RecObjDataModel> {

    /**
     * 界面状态控制
     */
    public ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    /**
     * Kept opposite to emptyVisibility by updateView: the list is shown only while the adapter
     * holds at least one item.
     */
    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);

    public AppraisalAdapter adapter;//适配器对象用于绑定数据

    /**
     * Set by each gesture; the null checks in the subscriber cover loads started before any
     * gesture, such as from the bus event.
     */
    private RefreshLayout refreshLayout;//下拉刷新
    private Subscription collectEventSubscription;
    private Subscription jdEventSubscription;
    /**
     * 分页控制
     */
    private int page = 0;
    /**
     * True only when the last successful response's ispage equals "1"; a null ispage counts as
     * false because the comparison starts from the literal.
     */
    private boolean hasNextPage = true;

    /**
     * 下拉刷新控制
     */
    private boolean refreshing;


    public UserJdCollectionViewModel(@NonNull Application application) {
        super(application);
        adapter = new AppraisalAdapter();
        initModel();
    }

    //绑定条目点击
    public void bindItemClick() {
        // Only taps on a child with id root_view navigate. The extras are read from the adapter's
        // item at the tapped position, so this must run after the constructor has created the
        // adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.root_view) {
                    RouterManager.getInstance()
                            .buildPostcard("/rec/Appraisal_detail")
                            .withString("jd_id", UserJdCollectionViewModel.this.adapter.getData().get(position).getJd_id())
                            .withString("view.Title", "鉴定详情")
                            .withString("photo", UserJdCollectionViewModel.this.adapter.getData().get(position).getImageIcon())
                            .withString("name", UserJdCollectionViewModel.this.adapter.getData().get(position).getName())
                            .withString("title", UserJdCollectionViewModel.this.adapter.getData().get(position).getContent())
                            .withString("jdsc", "鉴定收藏")
                            .navigation();
                }
            }
        });
    }

    public void loadCollection(){
        // The page is sent as a decimal string together with a fixed list key.
        model.getAppraisals(page + "", "jd_shoucang_list")
               .subscribe(new Subscriber<AppraisalEntity>() {
                    @Override
                    public void onNext(AppraisalEntity appraisalEntity) {
                        handleResult(appraisalEntity);

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog is shown for every load, gestures included.
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted can run while measuring is still under way on the io thread,
                        // so the dialog may close before the items appear; updateView dismisses it
                        // again when they arrive.
                        dismissLoading();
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
                        dismissLoading();
                        // A failed load-more asks for the same page again next time.
                        if (!refreshing && page > 0) {
                            page--;
                        }
                    }

                    private void handleResult(AppraisalEntity appraisalEntity) {
                        // A result other than "suc" adds nothing and leaves the list and both
                        // visibility flags as they were.
                        if (appraisalEntity.getResult().equals("suc")) {
                            if (refreshing) {
                                // A refresh empties the list before the new page is measured, so
                                // the old rows are gone before the new ones arrive.
                                adapter.getData().clear();
                            }
                            hasNextPage = "1".equals(appraisalEntity.getIspage());
                            if (appraisalEntity.getResult().equals("suc")) {
                                if (refreshing) {
                                    adapter.getData().clear();
                                    // the list must hear of the clear before the measured page comes
                                    adapter.notifyDataSetChanged();
                                }
                                hasNextPage = "1".equals(appraisalEntity.getIspage());

                                adapter.getData().size();
                                // Glide's get() blocks until the bitmap is ready, so measuring
                                // runs on the io scheduler. The measured items join the list, and
                                // the view updates, back on the main thread.
                                List<AppraisalEntityBean> measured = new ArrayList<>();
                                // Observable.just(null) only supplies one trigger for flatMap,
                                // which does the measuring on the io scheduler chosen by
                                // subscribeOn.
                                Observable.just(null)
                                        .subscribeOn(Schedulers.io())
                                        .flatMap(new Func1<Object, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Object o) {
                                                for (int i = 0; i < appraisalEntity.getDs().size(); i++) {
                                                    AppraisalEntityBean data = appraisalEntity.getDs().get(i);
                                                    try {
                                                        // into(SIZE_ORIGINAL, SIZE_ORIGINAL) asks for the
                                                        // bitmap at full size, so width and height are the
                                                        // image's own pixel dimensions.
                                                        Bitmap bitmap = Glide.with(getApplication())
                                                                .load(data.getImageUrl())
                                                                .asBitmap()
                                                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                                                .get();
                                                        data.setWidth(bitmap.getWidth());
                                                        data.setHeigth(bitmap.getHeight());
                                                    } catch (Exception e) {
                                                        // an image that fails to load leaves its
                                                        // item unmeasured; it still joins the list
                                                    }
                                                    measured.add(data);
                                                }
                                                // One item, the measured list, is emitted, so
                                                // updateView always runs after measuring.
                                                return Observable.just(measured);
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Object>() {
                                            @Override
                                            public void call(Object measuredList) {
                                                updateView(measuredList);
                                            }
                                        });

                            }
                        }
                    }

                    // Runs on the main thread with the list emitted by flatMap, and the cast
                    // matches the List<AppraisalEntityBean> built there. Items are appended after
                    // what the adapter already holds, so load-more extends the list and a refresh,
                    // which cleared it first, replaces it.
                    private void updateView(Object o) {
                        dismissLoading();
                        adapter.getData().addAll((List<AppraisalEntityBean>) o);
                        adapter.notifyDataSetChanged();
                        if (adapter.getData().size() > 0) {
                            emptyVisibility.set(View.GONE);
                            contentVisibility.set(View.VISIBLE);
                        } else {
                            contentVisibility.set(View.GONE);
                            emptyVisibility.set(View.VISIBLE);
                        }

                    }

                });
    }

    /**
     * Pull-to-refresh: starts again from page 0 with refreshing set, so the result replaces the
     * list.
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout layout) {
            refreshing = true;
            refreshLayout = layout;
            page = 0;
            loadCollection();
        }
    });

    /**
     * Load-more: refreshing is cleared before requesting, so the result is appended and a failure
     * rolls page back; with no next page it only ends the load-more indicator.
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout layout) {
            refreshing = true;
            refreshLayout = layout;
            if (hasNextPage) {
                refreshing = false;
                page++;
                loadCollection();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    });


    @Override
    public void registerRxBus() {
        collectEventSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.RECORD_DELETED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {

                    }
                });

        // Reloads from page 0 and replaces the list.
        jdEventSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APPRAISAL_FAVOURITE_CHANGED, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer data) {
                        refreshing = true;
                        page = 0;
                       loadCollection();
                    }
                });

        // Both subscriptions are kept in RxSubscriptions so unregisterRxBus can remove them by the
        // same references.
        RxSubscriptions.add(collectEventSubscription);
        RxSubscriptions.add(jdEventSubscription);
    }

    @Override
    public void unregisterRxBus() {
        RxSubscriptions.remove(collectEventSubscription);
        RxSubscriptions.remove(jdEventSubscription);
    }
}
