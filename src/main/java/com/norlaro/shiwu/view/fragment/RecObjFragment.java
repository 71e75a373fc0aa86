/*
 * Shows one category's record list and keeps it current by reloading the first page when bus
 * events report changes. The category comes from the "flag" argument and is handed to the view
 * model before page 0 is loaded. Events that arrive while the page is not visible set pendingLoad
 * instead, and the next time the pager marks the page visible the deferred reload runs once. The
 * three bus subscriptions are opened during setup and released in onDestroy.
 */
package com.norlaro.shiwu.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.FragmentRecObjBinding;
import com.norlaro.shiwu.viewmodel.RecObjViewModel;
import com.orhanobut.logger.Logger;

import rx.Subscription;

@Route(path = "/main/rec_obj")
public class RecObjFragment extends BaseFragment<FragmentRecObjBinding, RecObjViewModel> {
    private String  flag;


    /**
     * True when a reload was deferred because the page was not visible. Every reload clears it, so
     * a page that is shown again runs at most one catch-up reload.
     */
    private boolean pendingLoad = false;
    private Subscription visibleSubscription;
    private Subscription refreshSubscription;
    private Subscription eventSubscription;

    @Override
    public void initArguments(Bundle args) {
        super.initArguments(args);
        if(args != null){
            flag = args.getString("flag");
        }
    }

    @Override
    public void initParam() {
        super.initParam();
        subscribeBus();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setCategory(flag);
        viewModel.loadPage(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.e("type "+flag+ " 是否可见 = " + isVisibleToUser + "  visiable = " + isVisible());
        // Only a deferred reload runs here; becoming visible with nothing pending leaves the
        // loaded data as it is.
        if (isVisibleToUser &&pendingLoad){
            pendingLoad = false;
            viewModel.reloadFirstPage();
        }

    }

    private void subscribeBus() {
        // RECORD_DELETED reloads at once if the page is visible, otherwise it defers the reload
        // until the page is shown.
        eventSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.RECORD_DELETED,Integer.class).subscribe(payload -> {
            if (isVisible()){
                pendingLoad = false;
                viewModel.reloadFirstPage();
            }else {
                pendingLoad = true;
            }
        });
        // RECORD_FAVOURITE_CHANGED reloads only while visible. Hidden pages neither reload nor defer.
        refreshSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.RECORD_FAVOURITE_CHANGED,Integer.class).subscribe(payload -> {
            if (isVisible()){
                pendingLoad = false;
                viewModel.reloadFirstPage();
            }
        });

        // APP_EVENT is filtered by payload: RECORDS_CHANGED, LOGGED_IN and LOGGED_OUT reload or
        // defer; any other value is ignored.
        visibleSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APP_EVENT,Integer.class).subscribe(event -> {
                    // Unboxes the Integer payload and matches it against the bus constants. For
                    // example, a LOGGED_OUT event on a hidden page only sets pendingLoad, and the
                    // reload happens when that page is next shown.
                    switch (event){
                        case RxCodeConstants.RECORDS_CHANGED:
                        case RxCodeConstants.LOGGED_IN:
                        case RxCodeConstants.LOGGED_OUT:
                            if (isVisible()){
                                pendingLoad = false;
                                viewModel.reloadFirstPage();
                            }else {
                                pendingLoad = true;
                            }
                            break;
                    }
               });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (visibleSubscription != null) {
            visibleSubscription.unsubscribe();
        }

        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }

        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
    }

    @Override
    public void initViewObservable() {
        // Item click handling lives in the view model; this only asks it to bind.
        viewModel.bindItemClick();
    }



    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_rec_obj;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
