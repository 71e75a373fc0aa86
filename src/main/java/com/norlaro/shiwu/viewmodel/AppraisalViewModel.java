/*
 * Backs the appraisal list and appraisal detail screens with observable fields that layouts bind
 * to and commands they invoke. refreshCommand, loadMoreCommand and the RxBus observers set the
 * paging state (pageIndex, needRefresh, hasNextPage). loadList then fetches a page, either
 * replaces or appends the adapter items, and switches between the content and empty views.
 * loadDetail fills commentAdapter with the appraisal itself as row 0, followed by its comments,
 * and bindSwInfo copies the header fields. Write calls go through the model and, on a "suc"
 * result, mostly notify other screens over RxBus and close the page.
 */
package com.norlaro.shiwu.viewmodel;

import android.Manifest;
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
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppManager;
import cn.garnetro.library.mvvmbase.image.GifSizeFilter;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;
import cn.garnetro.userinfo.pojo.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.model.RecObjDataModel;
import com.norlaro.shiwu.model.pojo.AppraisalDetailEntity;
import com.norlaro.shiwu.model.pojo.AppraisalEntity;
import com.norlaro.shiwu.model.pojo.CommentEntity;
import com.norlaro.shiwu.view.activity.PublicAppraisalActivity;
import com.norlaro.shiwu.view.adapter.AppraisalAdapter;
import com.norlaro.shiwu.view.adapter.AppraisalCommentAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class AppraisalViewModel extends BaseViewModel<RecObjDataModel> {
    //---------------公用数据-----------------------
    private RefreshLayout refreshLayout;
    /**
     * Held so unregisterRxBus can remove exactly the subscriptions that registerRxBus added.
     */
    private Subscription refreshSubscription;
    private Subscription publishSubscription;
    private Subscription favouriteSubscription;
    /**
     * Placeholder text shown until bindSwInfo sets the name from a loaded detail.
     */
    public ObservableField<String> userName = new ObservableField<>("未登录");
    /**
     * Stays hidden until bindSwInfo receives a non-empty appraisal name.
     */
    public ObservableInt titleVisibility = new ObservableInt(View.GONE);
    /**
     * noCommentVisibility and commentListVisibility are always set as an opposite pair, by
     * bindSwInfo and submitComment.
     */
    public ObservableInt noCommentVisibility = new ObservableInt(View.GONE);
    public ObservableInt commentListVisibility = new ObservableInt(View.GONE);
    /**
     * emptyViewVisibility and contentVisibility are swapped by loadList after each successful
     * page, depending on whether the adapter holds any items.
     */
    public ObservableInt emptyViewVisibility = new ObservableInt(View.GONE);
    public ObservableInt contentVisibility = new ObservableInt(View.VISIBLE);
    /**
     * Sent as the payload of the report message in likeAppraisal; set from outside through
     * setTargetId.
     */
    private String targetId;
    /**
     * When true, the next successful page clears the adapter before appending, so that page
     * replaces the list instead of extending it.
     */
    private boolean needRefresh;
    /**
     * "0" or "1" flag copied from getIs_shoucang in loadDetail. toggleCollect calls equals on it,
     * so it needs a value from a successful loadDetail first.
     */
    private String collected;
    /**
     * Copied from the detail response; false until loadDetail succeeds.
     */
    private boolean canComplaint;

    public ObservableField<String> addTime = new ObservableField<>();
    public ObservableField<String> address = new ObservableField<>();
    public ObservableField<String> imageUrl = new ObservableField<>();
    public ObservableField<String> swName = new ObservableField<>();
    public ObservableField<String> commentLabel = new ObservableField<>();
    /**
     * When it is "mime", item clicks pass source along to the detail page.
     */
    private String source;

    public void setSource(String source) {
        this.source = source;
    }

    public ObservableField<String> photo = new ObservableField<>("");

    /**
     * Opens the big-image route with the current imageUrl. That is "" when bindSwInfo got a null
     * or empty URL.
     */
    public BindingCommand showImageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RouterManager.getInstance().buildPostcard("/rec/Show_big_image")
                    .withString("url", imageUrl.get())
                    .navigation();
        }
    });

    public boolean getCanComplaint() {
        return canComplaint;
    }

    public String getCollected() {
        return collected;
    }

    /**
     * Calls initModel() right after the base constructor; every request method below goes through
     * the inherited model field.
     */
    public AppraisalViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * Pull-to-refresh restarts at page 0 and sets needRefresh so the first page replaces the
     * current items. The layout of the latest gesture is kept.
     */
    public BindingCommand<RefreshLayout> refreshCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            //下拉刷新
            needRefresh = true;
            AppraisalViewModel.this.refreshLayout = refreshLayout;
            pageIndex = 0;
            // Passes false, so no loading dialog is shown; the gesture's own indicator is stopped
            // in loadList's onCompleted or onError.
            loadList(false);
        }
    });

    /**
     * Advances one page and appends, since needRefresh ends false on that path. When the last
     * response did not report a next page, it only stops the load-more animation. Example: page 0
     * returned ispage "1", so a swipe loads page 1; if page 1 returned anything else, the next
     * swipe just calls finishLoadMore.
     */
    public BindingCommand<RefreshLayout> loadMoreCommand = new BindingCommand<>(new BindingConsumer<RefreshLayout>() {
        @Override
        public void call(RefreshLayout refreshLayout) {
            needRefresh = true;
            AppraisalViewModel.this.refreshLayout = refreshLayout;
            //加载更多
            if (hasNextPage) {
                needRefresh = false;
                pageIndex++;
                loadList(false);
            } else {
                AppraisalViewModel.this.refreshLayout.finishLoadMore();
            }
        }
    });

    /**
     * Zero-based page number, sent as a decimal string to getAppraisalList. Refresh and the bus
     * observers reset it to 0.
     */
    private int pageIndex = 0;
    /**
     * Starts true so the first load-more is allowed before any response; loadList then sets it
     * from getIspage.
     */
    private boolean hasNextPage = true;
    //---------------鉴定广场相关参数-----------------------
    public AppraisalAdapter appraisalAdapter = new AppraisalAdapter();

    /**
     * 请求相机和存储权限后打开图片选择器
     */
    public BindingCommand pickImageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both permissions are requested together, and each emitted Boolean is handed to
            // onPermissionResult.
            RxPermissionUtils.requestPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe((granted -> {
                        onPermissionResult(granted);
                    }));
        }

        /**
         * 权限请求结果回调
         */
        private void onPermissionResult(Boolean granted) {
            if (granted) {
                // Builds the Matisse picker on the foreground activity, for a single image with
                // camera capture through the given FileProvider authority. The picked result goes
                // back to that activity's result callback under
                // PublicAppraisalActivity.REQUEST_CODE_CHOOSE.
                Matisse.from(AppManager.INSTANCE.currentActivity())
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.norlaro.shiwu.provider"))
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024)) //gif图片过滤
                        .gridExpectedSize(AppManager.INSTANCE.currentActivity().getResources().getDimensionPixelSize(R.dimen.base_grid_expected_size))
                        .restrictOrientation(1)
                        .thumbnailScale(0.85f) //缩略图占屏幕大小的比例
                        .imageEngine(new GlideEngine())
                        .originalEnable(true)
                        .maxOriginalSize(1)
                        .forResult(PublicAppraisalActivity.REQUEST_CODE_CHOOSE);
            } else {
                ToastUtils.showToast("权限被拒绝，无法打开相册或相机");
            }
        }
    });

    /**
     * Closes the current page through finishPage.
     */
    public BindingCommand backCommand = new BindingCommand<>(this::finishPage);

    public SingleLiveEvent closeEvent = new SingleLiveEvent();
    /**
     * collectEvent is posted with null after a successful collect toggle, purely as a signal for
     * the view to observe.
     */
    public SingleLiveEvent collectEvent = new SingleLiveEvent();
    public BindingCommand closeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            closeEvent.clearValue();
        }
    });

    public BindingCommand messageCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Hands an RxBusBaseMessage with code 1 and an empty payload to the view through
            // getUiChangeLiveData(); the view's observer decides what code 1 does.
            getUiChangeLiveData().postValue(new RxBusBaseMessage(1, ""));
        }
    });

    /**
     * Must be called by the view to wire list clicks. position indexes straight into
     * appraisalAdapter's data. Both branches open the detail route with the item's jd_id, icon,
     * name and content as title; only the "mime" branch adds source.
     */
    public void initItemClick() {
        appraisalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only clicks on root_view are handled; other child ids fall through and do
                // nothing.
                if (view.getId() == R.id.root_view) {
                    if (source != null && source.equals("mime")) {
                        RouterManager.getInstance().buildPostcard("/rec/Appraisal_detail")
                                .withString("jd_id", appraisalAdapter.getData().get(position).getJd_id())
                                .withString("view.Title", "鉴定详情")
                                .withString("photo", appraisalAdapter.getData().get(position).getImageIcon())
                                .withString("name", appraisalAdapter.getData().get(position).getName())
                                .withString("title", appraisalAdapter.getData().get(position).getContent())
                                .withString("source", "mime")
                                .navigation();
                    } else {
                        RouterManager.getInstance().buildPostcard("/rec/Appraisal_detail")
                                .withString("jd_id", appraisalAdapter.getData().get(position).getJd_id())
                                .withString("view.Title", "鉴定详情")
                                .withString("photo", appraisalAdapter.getData().get(position).getImageIcon())
                                .withString("name", appraisalAdapter.getData().get(position).getName())
                                .withString("title", appraisalAdapter.getData().get(position).getContent())
                                .navigation();
                    }
                }


            }
        });
    }

    /**
     * swName must be non-null because isEmpty is called on it, while a null imageUrl is turned
     * into "". From loadDetail, commentSize counts the appraisal's own row as well, so a detail
     * with two comments passes 3 and the label becomes 评论(3).
     */
    public void bindSwInfo(String swName, String addTime, String address, String imageUrl,
                           String photo, String userName, int commentSize) {
        this.addTime.set(addTime);
        this.address.set(address);
        this.swName.set(swName);
        titleVisibility.set(swName.isEmpty() ? View.GONE : View.VISIBLE);
        this.imageUrl.set(imageUrl == null || imageUrl.isEmpty() ? "" : imageUrl);
        this.userName.set(userName);
        this.photo.set(photo);

        // A count of 0 shows only the no-comment view; any other count shows the list and sets the
        // label.
        if (commentSize == 0) {
            noCommentVisibility.set(View.VISIBLE);
            commentListVisibility.set(View.GONE);
        } else {
            noCommentVisibility.set(View.GONE);
            commentListVisibility.set(View.VISIBLE);
            commentLabel.set(commentSize == 0 ? "评论" : "评论(" + commentSize + ")");
        }
    }

    /**
     * Flips collected before the request and sends the new value. collectState keeps that value so
     * the toast matches what was sent, even if collected is flipped again before the reply
     * arrives.
     */
    public void toggleCollect(String jdId) {
        // Logged-out users are sent to the login page, and the flag and server stay untouched.
        if (!UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance().openLoginPage();
            return;
        }
        // "0" becomes "1", and any other value becomes "0".
        collected = collected.equals("0") ? "1" : "0";
        final String collectState = collected;
        // The request is bound to the view model's lifecycle provider and run through RxUtils'
        // scheduler transformer.
        model.setJdFavorite(collected, jdId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity model) {
                        if (model.getResult().equals("suc")) {
                            ToastUtils.showToast(collectState.equals("1") ? "已收藏" : "取消收藏");
                            collectEvent.postValue(null);
                        } else {
                            // On a non-"suc" result the server message is shown, but the local
                            // flag keeps its flipped value.
                            ToastUtils.showToast(model.getMsg());
                        }
                    }
                });
    }

    /**
     * The server message is shown whether or not the delete succeeds. On success, APPRAISAL_DELETED is
     * posted, which the refreshSubscription in registerRxBus turns into a reload from page 0, and
     * then the page closes.
     */
    public void deleteAppraisal(String jdId) {

        if (!UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance().openLoginPage();
            return;
        }
        model.deleteJd(jdId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity model) {
                        ToastUtils.showToast(model.getMsg());
                        if (model.getResult().equals("suc")) {
                            RxBus.getInstance().postMessage(RxCodeConstants.APPRAISAL_DELETED, 0);
                            finishPage();
                        }
                    }
                });
    }

    /**
     * On success, APP_EVENT is posted with APPRAISAL_PUBLISHED; that is the only payload
     * publishSubscription reacts to, so the list reloads before the page closes. A failed upload
     * only hides the loading dialog.
     */
    public void uploadAppraisal(File file, String content, String price, String imageIcon, String recObjId) {

        model.addAppraisal(file, content, price, imageIcon, recObjId)
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.getResult().equals("suc")) {
                            RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.APPRAISAL_PUBLISHED);
                            finishPage();
                        } else {
                            // A non-"suc" result keeps the page open and shows the server message.
                            ToastUtils.showToast(baseEntity.getMsg());
                        }
                    }
                });
    }

    //--------------鉴定详情相关参数----------------------------

    public void initCommentClick() {

        // Every child click first passes the login check; after that, only the like icon iv_zan is
        // handled.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (!UserInfoStatusConfig.isLoggedIn()) {
                    RouterManager.getInstance().openLoginPage();
                    return;
                }

                if (view.getId() == R.id.iv_zan) {
                    // A selected icon sends "0" to undo the like; otherwise "1" likes it.
                    String type = view.isSelected() ? "0" : "1";
                    model.likeComment(commentAdapter.getData().get(position).getPl_id(), type)
                            .subscribe(new Subscriber<CommentEntity>() {

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    showLoading();
                                }

                                @Override
                                public void onCompleted() {
                                    dismissLoading();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onNext(CommentEntity commentEntity) {
                                    if (commentEntity.getResult().equals("suc")) {
                                        // Picks the toast from the view's selected state at reply
                                        // time. The count comes from the server reply, while
                                        // dianzan is toggled locally on the same item.
                                        if (view.isSelected()) {
                                            ToastUtils.showToast("取消成功");
                                        } else {
                                            ToastUtils.showToast("点赞成功");
                                        }
                                        CommentEntity entity = commentAdapter.getData().get(position);
                                        entity.setNum(commentEntity.getNum());
                                        entity.setDianzan(!entity.isDianzan());
                                        commentAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }

            }
        });
    }

    /**
     * isLoading only controls the loading dialog; refreshLayout is finished whenever it is set.
     * Example: with needRefresh true and a reply holding 10 items, the adapter ends with exactly
     * those 10; with needRefresh false they are added after the existing rows. A non-"suc" reply
     * leaves the data and the visibility fields unchanged.
     */
    public void loadList(boolean isLoading) {
        model.getAppraisalList("" + pageIndex)
                .subscribe(new Subscriber<AppraisalEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (isLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (isLoading) {
                            dismissLoading();
                        }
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
                        if (isLoading) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onNext(AppraisalEntity model) {
                        if (model.getResult().equals("suc")) {
                            if (needRefresh) {
                                appraisalAdapter.getData().clear();
                            }
                            // Only an ispage of exactly "1" allows another page; null or any other
                            // value stops load-more. Calling equals on the literal also avoids a
                            // null receiver.
                            hasNextPage = "1".equals(model.getIspage());
                            appraisalAdapter.getData().size();
                            appraisalAdapter.getData().addAll(model.getDs());
                            appraisalAdapter.notifyDataSetChanged();

                            //-----------显示空布局-------------
                            if (appraisalAdapter.getData().size() > 0) {
                                emptyViewVisibility.set(View.GONE);
                                contentVisibility.set(View.VISIBLE);
                            } else {
                                contentVisibility.set(View.GONE);
                                emptyViewVisibility.set(View.VISIBLE);
                            }
                        } else {
                            if (isLoading) {
                                dismissLoading();
                            }
                        }
                    }
                });

    }

    /**
     * name, imageIcon and content come from the caller, not the response, and become row 0 as a
     * CommentEntity; server comments follow from index 1. submitComment relies on that layout.
     */
    public void loadDetail(String jdId, String name, String imageIcon, String content) {

        model.getAppraisalDetail(jdId)
                .subscribe(new Subscriber<AppraisalDetailEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(AppraisalDetailEntity model) {
                        if (model.getResult().equals("suc")) {
                            CommentEntity entity = new CommentEntity();
                            entity.setUserName(name);
                            entity.setContent(content);
                            entity.setImageUrl(imageIcon);
                            // canComplaint and collected are only updated on a "suc" reply, so on
                            // failure they keep their earlier values.
                            canComplaint = model.getIs_can_complaint();
                            commentAdapter.addData(entity);
                            commentAdapter.addData(model.getPl());
                            bindSwInfo(
                                    model.getSw_name(),
                                    model.getAddtime(),
                                    model.getAddress(),
                                    model.getImg_url(),
                                    model.getPhoto(),
                                    model.getName(),
                                    commentAdapter.getData().size());
                            appraisalAdapter.notifyDataSetChanged();
                            collected = model.getIs_shoucang();
                        }
                    }
                });
    }

    //-------------评论相关操作-------------------------------
    public AppraisalCommentAdapter commentAdapter = new AppraisalCommentAdapter();

    /**
     * On success the new comment is inserted right after the appraisal row, so the newest comment
     * appears first. The label counts every adapter row, including the appraisal row: 3 rows
     * before the insert give 评论(4).
     */
    public void submitComment(String jdId, String content) {

        model.addComment(jdId, content)
                .subscribe(new Subscriber<CommentEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(CommentEntity model) {
                        if (model.getResult().equals("suc")) {
                            // Needs the appraisal row from a successful loadDetail at index 0,
                            // since inserting at index 1 into an empty list is out of range.
                            commentAdapter.addData(1, model);
                            commentAdapter.notifyDataSetChanged();

                            String label = commentAdapter.getData().size() == 0 ? "评论" :
                                    "评论(" + commentAdapter.getData().size() + ")";
                            commentLabel.set(label);
                            noCommentVisibility.set(View.GONE);
                            commentListVisibility.set(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(model.getMsg());
                        }
                    }
                });
    }

    /**
     * The server message is always shown. On success, the nickname is saved to the stored
     * UserInfo, marked as present with "1", and announced with USER_INFO_CHANGED. Only after that is
     * the pending comment submitted, so a failed rename never posts the comment.
     */
    public void updateNickname(String nickname, String jdId, String content) {
        this.model
                .updateName(nickname)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new NetWorkSubscriber<BaseEntity>() {
                    @Override
                    public void onResult(BaseEntity model) {
                        ToastUtils.showToast(model.getMsg());
                        if (model.getResult().equals("suc")) {
                            // Reads the stored UserInfo, changes only the name and the nickname
                            // flag, and saves it back, so the object's other fields are written
                            // back unchanged.
                            UserInfo userInfo = UserInfoStatusConfig.loadUserInfo();
                            userInfo.setName(nickname);
                            userInfo.setIsHasNikeName("1");
                            UserInfoStatusConfig.saveUserInfo(userInfo);
                            RxBus.getInstance().postMessage(RxCodeConstants.USER_INFO_CHANGED, RxCodeConstants.USER_NAME_CHANGED);

                            submitComment(jdId, content);
                        }
                    }
                });
    }

    /**
     * All three observers reset to page 0 with needRefresh set and reload without the loading
     * dialog. APP_EVENT is filtered to APPRAISAL_PUBLISHED, which uploadAppraisal posts.
     */
    @Override
    public void registerRxBus() {
        refreshSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APPRAISAL_DELETED, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                needRefresh = true;
                pageIndex = 0;
                loadList(false);
            }
        });
        favouriteSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APPRAISAL_FAVOURITE_CHANGED, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                needRefresh = true;
                pageIndex = 0;
                loadList(false);
            }
        });
        publishSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APP_EVENT, Integer.class).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (integer == RxCodeConstants.APPRAISAL_PUBLISHED) {
                    needRefresh = true;
                    pageIndex = 0;
                    loadList(false);
                }
            }
        });
        // Registering them with RxSubscriptions lets unregisterRxBus remove them by the same
        // references.
        RxSubscriptions.add(refreshSubscription);
        RxSubscriptions.add(publishSubscription);
        RxSubscriptions.add(favouriteSubscription);
    }

    @Override
    public void unregisterRxBus() {
        // Removes the three subscriptions kept by registerRxBus, so the list stops reloading on
        // those bus messages.
        RxSubscriptions.remove(refreshSubscription);
        RxSubscriptions.remove(favouriteSubscription);
        RxSubscriptions.remove(publishSubscription);
    }

    /**
     * Must be set before likeAppraisal runs, because it becomes the payload of the report message.
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Requires a logged-in user. On success, it posts message 0 carrying a RxBusBaseMessage with
     * code COLLECTED_APPRAISAL_REPORTED when source is "鉴定收藏" and APPRAISAL_REPORTED otherwise, with targetId, then closes the page.
     * Errors and non-success results leave the page open with no message.
     */
    public void likeAppraisal(String jdId, String source) {
        if (!UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance().openLoginPage();
            return;
        }
        model.reportJd(jdId).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntity baseEntity) {

                if (baseEntity.getResult().equals("suc")) {
                    if (source != null && source.equals("鉴定收藏")) {
                        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, new RxBusBaseMessage(RxCodeConstants.COLLECTED_APPRAISAL_REPORTED, targetId));
                    } else {
                        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, new RxBusBaseMessage(RxCodeConstants.APPRAISAL_REPORTED, targetId));
                    }
                    finishPage();
                }
            }
        });
    }
}
