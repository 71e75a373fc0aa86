/*
 * Sets up the process-wide application object: a static block installs default pull-to-refresh
 * header and footer factories for SmartRefreshLayout before any instance of this class exists, and
 * the lifecycle callbacks then start modules, register a login listener for analytics and pass
 * memory pressure on to Glide's cache. In onCreate the module config's initModuleAhead runs before
 * the login listener is registered, and initModuleLow runs last.
 */
package com.norlaro.shiwu.config;

import android.content.Context;
import android.support.multidex.MultiDex;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.component.config.ModuleLifecycleConfig;
import cn.garnetro.library.mvvmbase.utils.ui.DensityUtils;
import cn.garnetro.userinfo.config.LoginStatusCallBack;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.bumptech.glide.Glide;
import com.norlaro.shiwu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.analytics.MobclickAgent;

public class AppApplication extends BaseApplication {

    static {
        // 全局设置刷新头
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Any refresh layout without a header of its own gets one built here, with title
                // size 14, no last-refresh time, no finish delay and a minimum height of 60 dp
                // converted to pixels for this context's density.
                ClassicsHeader header = new ClassicsHeader(context);
                header.setArrowResource(R.drawable.head_down_arrow);
                header.setTextSizeTitle(14f);
                header.setEnableLastTime(false);
                header.setFinishDuration(0);
                header.setMinimumHeight(DensityUtils.dp2px(context, 60f));
                return header;

            }
        });
        // 全局设置上拉FOOTER
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer uses the same title size and zero finish delay as the header, but
                // with a 40 dp minimum height and no arrow or last-time setting.
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setTextSizeTitle(14f);
                footer.setMinimumHeight(DensityUtils.dp2px(context, 40f));
                footer.setFinishDuration(0);
                return footer;
            }
        });
    }



    @Override
    public void onCreate() {
        super.onCreate();

        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
        initLaunchTasks();
        signInAnalytics();

        initDelayedTasks();

        ModuleLifecycleConfig.getInstance().initModuleLow(this);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, which the platform calls before onCreate, so
        // classes in secondary dex files can already be loaded when onCreate and the module
        // initialisers run.
        MultiDex.install(this);
    }


    /**
     * 登录后将用户资料上报到友盟统计
     */
    public void signInAnalytics() {
        // Only registers the callback; when onStatusChanged runs, the mobile number then held by
        // UserInfoStatusConfig is passed to MobclickAgent.onProfileSignIn as the profile id.
        UserInfoStatusConfig.checkLogin(new LoginStatusCallBack() {
            @Override
            public void onStatusChanged() {
                MobclickAgent.onProfileSignIn(UserInfoStatusConfig.getMobile());
            }
        });
    }


    private void initLaunchTasks(){
    }



    private void initDelayedTasks(){
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the whole Glide memory cache is cleared first; afterwards the
        // level is passed to trimMemory for every level, including this one.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Low memory empties the Glide memory cache entirely instead of trimming it by level.
        Glide.get(this).clearMemory();
    }
}
