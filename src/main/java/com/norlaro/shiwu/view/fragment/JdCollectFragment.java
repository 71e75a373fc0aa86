/*
 * Wires the grid to UserJdCollectionViewModel's adapter, binds item clicks, loads the collection
 * and then subscribes to the app event bus, which is released in onDestroy. Unlike
 * AppraisalFragment, it sets visibility after a removal directly on the bound views rather than
 * through view model fields.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentJdCollectBinding;
import com.norlaro.shiwu.model.pojo.AppraisalEntityBean;
import com.norlaro.shiwu.viewmodel.UserJdCollectionViewModel;

import rx.Subscription;

/**
 * Collected appraisals in a two-column staggered grid. An entry is removed when COLLECTED_APPRAISAL_REPORTED
 * carries its jd_id.
 */
@Route(path = "/main/rec_jd_collect")
public class JdCollectFragment extends BaseFragment<FragmentJdCollectBinding,UserJdCollectionViewModel> {

    private Subscription subscription;

    @Override
    public void initParam() {
        super.initParam();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        layoutManager.invalidateSpanAssignments();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignments are dropped on every scroll-state change so the staggered
                // layout reassigns items to columns on its next layout pass; the listener captures
                // layoutManager, so that variable must stay effectively final.
                layoutManager.invalidateSpanAssignments();
            }
        });

        // The adapter comes from the view model, and handleMessage edits its data list in place.
        binding.recyclerView.setAdapter(viewModel.adapter);

        viewModel.bindItemClick();          //初始化item点击事件

        viewModel.loadCollection();              //加载数据
        // The bus subscription is made only after the grid, clicks and first load are set up.
        subscribeBus();
    }

    private void subscribeBus() {
        subscription = RxBus.getInstance().observeMessage(RxCodeConstants.APP_EVENT, RxBusBaseMessage.class)
                .subscribe(this::handleMessage);
    }

    /**
     * Here COLLECTED_APPRAISAL_REPORTED both shows the report dialog and removes the item. If several entries share the
     * id, the last match is removed. The grid or the empty view is then shown to match the
     * remaining count.
     */
    private void handleMessage(RxBusBaseMessage msg) {
        if(msg.getCode() == RxCodeConstants.COLLECTED_APPRAISAL_REPORTED) {
            String id = msg.getPayload().toString();
            AppraisalEntityBean jdEntity = null;
            for (int i = 0; i <= viewModel.adapter.getData().size() - 1; i++) {
                if (viewModel.adapter.getData().get(i).getJd_id().equals(id))
                    jdEntity = viewModel.adapter.getData().get(i);
            }

            // The dialog is shown before the list is edited, whether or not a matching card was
            // found.
            DialogUtils.showReportDialog(getActivity());

            viewModel.adapter.getData().remove(jdEntity);
            viewModel.adapter.notifyDataSetChanged();

            if(viewModel.adapter.getData().size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription so no more events reach handleMessage.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jd_collect;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
