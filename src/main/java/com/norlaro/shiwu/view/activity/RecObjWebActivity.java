/*
 * Shows one web page in a web view whose URL and header mode come from router extras. Injection
 * runs in getLayoutId, so webUrl and noCoverHead are set before initParam loads the page. The web
 * view follows the activity's resume, pause and destroy. Back steps through the page history
 * before leaving the screen.
 */
package com.norlaro.shiwu.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityObjWebBinding;

/**
 * <pre>
 *     @description: 网页页面
 * </pre>
 *
 */
@Route(path = "/web/webview")
public class RecObjWebActivity extends BaseActivity<ActivityObjWebBinding, BaseViewModel> {

    @Autowired(name = "gongju.URL", required = true)
    String webUrl;

    @Autowired(name = "no_cover_head", required = false)
    boolean noCoverHead;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        //注入
        RouterManager.getInstance().inject(this);
        return R.layout.activity_obj_web;
    }

    @Override
    public void initParam() {
        // With noCoverHead the web view starts 45dp lower, below the header. Otherwise it stays
        // under the header, and only its progress bar moves down 45dp so it shows below it.
        if (noCoverHead){
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.webView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dp2px(context,45.0F);
            binding.webView.setLayoutParams(layoutParams);
        }else {
            binding.webView.setProgressBarYOffset(DensityUtils.dp2px(context, 45.0F));
        }
        binding.webView.setScroll(true);
        binding.webView.loadUrl(webUrl);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the decor view is emptied so the web view leaves the window,
        // and only then is it destroyed.
        super.onDestroy();
        ((ViewGroup) this.getWindow().getDecorView()).removeAllViews();
        if (binding.webView != null) {
            binding.webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history; only at its first page does the activity's own
        // back handling run.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
