/*
 * Lists the user's own appraisal history in a two-column vertical staggered grid, with the
 * adapter, item clicks and loading all supplied by MimeAppraisalViewModel.
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.garnetro.library.mvvmbase.base.BaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityMimeAppraisalBinding;
import com.norlaro.shiwu.viewmodel.MimeAppraisalViewModel;

/**
 * <B>类名称：</B>MimeAppraisalActivity<br/>
 * <B>类描述：</B> app 鉴定历史详情页面<br/>
 */
@Route(path = "/rec/Mime_appraisal")
public class MimeAppraisalActivity extends BaseActivity<ActivityMimeAppraisalBinding, MimeAppraisalViewModel> {

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mime_appraisal;
    }

    @Override
    public void initParam() {
        super.initParam();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        staggeredGridLayoutManager.invalidateSpanAssignments();
        binding.recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid does not dispatch nested scroll events to a
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Span assignment is redone whenever the scroll state changes, letting the
                // staggered grid close gaps left when item heights differ.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        binding.recyclerView.setAdapter(viewModel.adapter);
        // The source "mime" is set first, so it is in place before item clicks are bound and the
        // first load starts.
        viewModel.setSource("mime");
        viewModel.bindItemClick();
        viewModel.loadAppraisals(true);

    }
}
