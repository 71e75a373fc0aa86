/*
 * Shows the appraisal feed as a two-column staggered grid fed by AppraisalViewModel's adapter,
 * under a title bar pushed below the status bar and carrying a publish icon. initParam lays out
 * the title bar, wires the grid, item clicks and the first load, then hooks the publish click and
 * the app event bus. Report events from the bus remove the matching card from the adapter's list
 * and switch the view model's grid and empty-view visibility fields. The bus subscription lives
 * until onDestroy.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecAppraisalBinding;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.norlaro.shiwu.viewmodel.AppraisalViewModel;

import java.lang.reflect.Field;

import rx.Subscription;

@Route(path = "/main/appraisal")
public class AppraisalFragment extends BaseFragment<FragmentRecAppraisalBinding, AppraisalViewModel> {

    /**
     * Set by subscribeBus and released in onDestroy; it stays null if initParam never ran, which
     * the null check in onDestroy allows.
     */
    private Subscription subscription;

    @Override
    public void initParam() {
        super.initParam();

        /**
         * 获取高度
         */
        int top = getStatusBarHeight();

        /**
         * 计算高度
         */
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(getActivity(), 45));
        // The bar is 45dp tall and its top margin equals the status bar height in pixels, so it
        // starts right below the status bar instead of under it.
        layoutParams.topMargin = top;
        titleBarBinding.rootLayout.setLayoutParams(layoutParams);

        /**
         * 隐藏返回按钮
         */
        titleBarBinding.ivBack.setVisibility(View.GONE);

        /**
         * 设置标题
         */
        titleBarBinding.tvTitlebarTitle.setTextSize(18);

        /**
         * 设置发布按钮显示
         */
        titleBarBinding.rightIcon.setVisibility(View.VISIBLE);
        titleBarBinding.rightIcon.setImageResource(R.drawable.fabu3x);
        titleBarBinding.tvRight.setText("");
        titleBarBinding.tvRight.setVisibility(View.VISIBLE);


        // Two columns scrolling vertically; setNestedScrollingEnabled(false) keeps the grid out of
        // nested scrolling with its parent.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter belongs to the view model, so the list that removeJdItem edits is the same
        // list the grid draws.
        binding.recyclerView.setAdapter(viewModel.appraisalAdapter);

        // Clicks are wired before loading starts, so the first cards to arrive already respond to
        // taps.
        viewModel.initItemClick();          //初始化item点击事件

        viewModel.loadList(true);          //加载数据

        initPublishButton();

        // Subscribing last means bus events are only handled once the grid and adapter are in
        // place.
        subscribeBus();
    }

    private void subscribeBus() {
        subscription = RxBus.getInstance().observeMessage(RxCodeConstants.APP_EVENT, RxBusBaseMessage.class)
                .subscribe(this::handleMessage);
    }

    /**
     * APPRAISAL_REPORTED shows the report dialog and then removes the item;
     * COLLECTED_APPRAISAL_REPORTED only removes it. The
     * payload's toString is taken as the jd_id.
     */
    private void handleMessage(RxBusBaseMessage msg) {
        if (msg.getCode() == RxCodeConstants.APPRAISAL_REPORTED) {
            DialogUtils.showReportDialog(getActivity());
            removeJdItem(msg.getPayload().toString());
        } else if (msg.getCode() == RxCodeConstants.COLLECTED_APPRAISAL_REPORTED) {
            removeJdItem(msg.getPayload().toString());

        }
    }

    private void removeJdItem(String jdId) {
        AppraisalEntityBean jdEntity = null;
        // The loop does not stop at a hit, so when several cards share a jd_id the last match is
        // the one removed.
        for (int i = 0; i <= viewModel.appraisalAdapter.getData().size() - 1; i++) {
            if (viewModel.appraisalAdapter.getData().get(i).getJd_id().equals(jdId))
                jdEntity = viewModel.appraisalAdapter.getData().get(i);
        }
        viewModel.appraisalAdapter.getData().remove(jdEntity);
        // The list is edited directly, so the whole grid is redrawn with notifyDataSetChanged.
        viewModel.appraisalAdapter.notifyDataSetChanged();

        // An empty list swaps the grid for the empty view. Set through the view model's fields
        // (bound to these views), so the next load that brings cards shows the grid again.
        if (viewModel.appraisalAdapter.getData().size() <= 0) {
            viewModel.contentVisibility.set(View.GONE);
            viewModel.emptyViewVisibility.set(View.VISIBLE);
        } else {
            viewModel.contentVisibility.set(View.VISIBLE);
            viewModel.emptyViewVisibility.set(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (subscription != null) {
            // Unsubscribing stops bus delivery to handleMessage once the fragment is destroyed.
            subscription.unsubscribe();
        }
    }

    /**
     * Reads the status bar dimension id from the internal R$dimen class by reflection, then
     * resolves it to pixels through this fragment's resources.
     */
    private int getStatusBarHeight() {
        int top = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            top = Integer.parseInt(field.get(obj).toString());
            top = getResources().getDimensionPixelSize(top);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure along the reflection path falls back to 20dp rounded up to whole pixels,
            // e.g. density 2.75 gives ceil(55.0) = 55 px and density 1.5 gives 30 px.
            top = (int) Math.ceil((20 * getResources().getDisplayMetrics().density));
        }
        return top;
    }

    private void initPublishButton() {
        // A static method reference, so the listener holds no reference to this fragment.
        titleBarBinding.rightIcon.setOnClickListener(AppraisalFragment::onPublishClick);
    }

    private static void onPublishClick(View view){
        // Login state is checked on every tap: a logged-in user opens the publish page titled
        // 发布鉴定, anyone else gets the login page.
        if (UserInfoStatusConfig.isLoggedIn()) {
            RouterManager.getInstance()
                    .buildPostcard("/rec/Public_appraisal")
                    .withString("view.Title", "发布鉴定")
                    .navigation();
        } else {
            RouterManager.getInstance().openLoginPage();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_appraisal;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
