/*
 * Hosts the four bottom tabs (home, footprint, appraisal, mine) in one container by showing and
 * hiding fragments kept in the fragments list, where the list index is both the tab number and the
 * fragment tag. getLayoutId keeps the saved bundle so initParam can either rebuild that list from
 * fragments the manager restored or create it fresh. It then wires tab clicks, the RxBus
 * listeners, location start and an update check. onClick is the single entry for tab changes, used
 * by taps, bus events and restore: it sets highlight and status bar, then showFragment swaps
 * fragments and updates currentTab, which onSaveInstanceState stores. The centre button instead
 * asks for camera and storage permissions and opens the recognition page.
 */
package com.norlaro.shiwu.view.activity;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.library.mvvmbase.utils.system.VersionCompareUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.jaeger.library.StatusBarUtil;
import com.norlaro.shiwu.R;
import com.norlaro.shiwu.databinding.ActivityRecObjMainBinding;
import com.norlaro.shiwu.model.pojo.AppUpdateEntity;
import com.norlaro.shiwu.view.fragment.AppraisalFragment;
import com.norlaro.shiwu.view.fragment.FootprintFragment;
import com.norlaro.shiwu.view.fragment.RecObjHomeFragment;
import com.norlaro.shiwu.view.fragment.RecObjMineFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

/**
 * <pre>
 *     @description: 主界面
 * </pre>
 *
 *
 */
@Route(path = "/main/Main")
public class RecObjMainActivity extends BaseActivity<ActivityRecObjMainBinding, BaseViewModel> implements View.OnClickListener {

    /**
     * Bundle key under which onSaveInstanceState stores currentTab and initParam reads it back.
     */
    public static final String fragmentTagKey = "fragemnt_tag";
    /**
     * Set in getLayoutId and read in initParam, which has no bundle parameter of its own; null on
     * a first launch.
     */
    private Bundle savedState;
    private Subscription locationSubscription;
    private Subscription messageSubscription;
    private Subscription codeSubscription;
    private FragmentManager fragmentManager;
    /**
     * Filled in tab order home, footprint, appraisal, mine on both init paths, so an index here
     * equals the tab number used by onClick, showFragment and the fragment tags "0" to "3".
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Index of the fragment now shown; showFragment hides fragments.get(currentTab) before
     * replacing it.
     */
    private int currentTab = 0;
    /**
     * Shared by the update subscriber's helpers, so either dialog button can dismiss the dialog it
     * belongs to.
     */
    private MaterialDialog updateDialog;
    /**
     * Written by requestCameraPermissions just before the permission request, read when the result
     * arrives, then passed on as the position extra.
     */
    int recPosition = 0;

    @Override
    protected void setStatusBar() {
        setLightStatusBar();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        //保留参数
        this.savedState = savedInstanceState;
        return R.layout.activity_rec_obj_main;
    }

    @Override
    public void initParam() {
        fragmentManager = getSupportFragmentManager();
        if (savedState != null) {
            //非第一次初始化获取fragment实例
            RecObjHomeFragment recObjHomeFragment = (RecObjHomeFragment) fragmentManager.findFragmentByTag("0");
            // A tab never visited before recreation was never added, so no tagged instance exists,
            // and a new one is built the same way as on a first launch.
            if (recObjHomeFragment == null) {
                recObjHomeFragment = getHomeFragment();
            }
            FootprintFragment footprintFragment = (FootprintFragment) fragmentManager.findFragmentByTag("1");
            if (footprintFragment == null) {
                footprintFragment = getFootprintFragment();
            }
            AppraisalFragment appraisalFragment = (AppraisalFragment) fragmentManager.findFragmentByTag("2");
            if (appraisalFragment == null) {
                appraisalFragment = getAppraisalFragment();
            }
            RecObjMineFragment recObjMineFragment = (RecObjMineFragment) fragmentManager.findFragmentByTag("3");
            if (recObjMineFragment == null) {
                recObjMineFragment = getMineFragment();
            }
            fragments.add(recObjHomeFragment);
            fragments.add(footprintFragment);
            fragments.add(appraisalFragment);
            fragments.add(recObjMineFragment);
            // getInt falls back to 0 when the key is absent, so home is the default. currentTab is
            // still 0 here, so any other tab hides fragments.get(0). Going through onClick, as a
            // tap does, also highlights the restored tab and sets its status bar.
            int selectTab = savedState.getInt(fragmentTagKey);
            View[] tabViews = {binding.bottomMain.llHome, binding.bottomMain.llFoot, binding.bottomMain.llAppraisal, binding.bottomMain.llMine};
            onClick(tabViews[selectTab]);
        } else {
            initFragments();
        }
        // These run on both paths and only after fragments is full, because bus events and clicks
        // index into it.
        bindTabClicks();
        subscribeBus();
        initThirdLib();
        checkUpdate();
    }

    private void checkUpdate() {
        // Fetches a JSON document from a fixed URL, maps the body to a String, applies the shared
        // scheduler transformer and ties the subscription to this page's lifecycle.
        RetrofitClient
                .getInstance(context)
                .create(AppNetService.class)
                .getByUrl("https://upload.example/shiwu/shiwu.html")
                .map(RetrofitUtils.responseToString())
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.bindToLifecycle(context))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed request leaves the page as it is; no message is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        showUpdateDialog((String) o);
                    }

                    private void showUpdateDialog(String o) {
                        // The body must parse to an object with an android part carrying version,
                        // title, note and url.
                        AppUpdateEntity entity = GsonUtil.fromJson(o, AppUpdateEntity.class);
                        AppUpdateEntity.AndroidBean androidBean = entity.getAndroid();
                        //获取当前app版本号
                        String nowVersion = VersionCompareUtils.getVersionName(BaseApplication.getContext());
                        // Only a result of exactly 1 opens the dialog; any other result does
                        // nothing.
                        int versionresult = VersionCompareUtils.compareVersion(androidBean.getVersion(), nowVersion);
                        if ( versionresult == 1){
                            // One button just closes the dialog; the other closes it and opens the
                            // url.
                            updateDialog = DialogUtils.createMaterialDialog(context, androidBean.getTitle(), androidBean.getNote(), true)
                                    .setNegativeButton("取消", this::onUpdateCancel)
                                    .setPositiveButton("更新", view -> onUpdateConfirm(androidBean, view));
                            updateDialog.show();
                        }
                    }

                    private void onUpdateCancel(View view) {
                        updateDialog.dismiss();
                    }

                    private void onUpdateConfirm(AppUpdateEntity.AndroidBean androidBean, View view) {
                        updateDialog.dismiss();
                        // Opens the update url with a VIEW action, so the system picks an app able
                        // to handle that link.
                        IntentUtils intentUtils = new IntentUtils.Builder(context)
                                .setAction("android.intent.action.VIEW")
                                .setData(Uri.parse(androidBean.getUrl())).build();
                        intentUtils.start(false);
                    }
                });

    }

    /**
     * Listens on three RxBus codes: LOCATION_FIX carries a location, PHOTO_TO_RECOGNIZE a
     * message, and APP_EVENT an integer code. All three subscriptions are registered with
     * RxSubscriptions and removed in onDestroy.
     */
    private void subscribeBus() {
        locationSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.LOCATION_FIX, BDLocation.class).subscribe(handleLocation());
        messageSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.PHOTO_TO_RECOGNIZE, RxBusBaseMessage.class).subscribe(handleMessage());
        codeSubscription = RxBus.getInstance().observeMessage(RxCodeConstants.APP_EVENT, Integer.class).subscribe(this::handleBusCode);
        RxSubscriptions.add(locationSubscription);
        RxSubscriptions.add(messageSubscription);
        RxSubscriptions.add(codeSubscription);
    }

    /**
     * APPRAISAL_PUBLISHED switches to the appraisal tab. Any other code is ignored.
     */
    private void handleBusCode(Integer busMsgCode) {
        if (busMsgCode == RxCodeConstants.APPRAISAL_PUBLISHED) {
            onClick(binding.bottomMain.llAppraisal);
        }
    }

    private Action1 handleMessage() {
        return new Action1() {
            @Override
            public void call(Object o) {
                // The Action1 is raw, so the object is cast to the type that observeMessage was
                // given.
                handleMessage((RxBusBaseMessage) o);
            }

            // Any PHOTO_TO_RECOGNIZE message returns to the home tab. Its contents are not read.
            public void handleMessage(RxBusBaseMessage event) {
                onClick(binding.bottomMain.llHome);
            }
        };
    }

    private Action1 handleLocation() {
        return new Action1() {
            @Override
            public void call(Object o) {
                handleLocation((BDLocation) o);
            }

            public void handleLocation(BDLocation event) {
                // Each fix overwrites the cached values below, so SpUtils holds the latest
                // location.
                String province = event.getProvince();
                String describe = event.getLocationDescribe();
                String city = event.getCity();
                String district = event.getDistrict();
                String adCode = event.getAdCode();
                LogUtils.debug("bdLocation :" + " addr -> " + event.getAddrStr() + " dis -> "
                        + district + " province -> " + province + " city -> " + city +
                        " locationDescribe -> " + describe + "adCode ->" +
                        event.getAdCode() + " cityCode ->" + event.getCityCode() + "Country ->" + event.getCountryCode());
                // Values are stored as strings. The coordinates go through string concatenation,
                // so a double such as 116.40 is saved as "116.4".
                SpUtils.putString("city", city);
                SpUtils.putString("ad_code", adCode);
                SpUtils.putString("city.longitude", event.getLongitude() + "");
                SpUtils.putString("city.latitude", event.getLatitude() + "");
                // Joins province, city, district and description with a middle dot. String
                // concatenation writes any null part as the text null.
                SpUtils.putString("location.subject", province + "·" + city + "·" + district + "·" + describe);
            }
        };
    }

    private void initFragments() {
        // 创建首页、足迹、鉴定、我的 Fragment
        RecObjHomeFragment homeFragment = getHomeFragment();
        FootprintFragment footprintFragment = getFootprintFragment();
        AppraisalFragment appraisalFragment = getAppraisalFragment();
        RecObjMineFragment mineFragment = getMineFragment();

        fragments.add(homeFragment);
        fragments.add(footprintFragment);
        fragments.add(appraisalFragment);
        fragments.add(mineFragment);
        // Only home is added now, tagged "0". The other three are added lazily by showFragment the
        // first time each is shown.
        fragmentManager.beginTransaction().
                add(binding.flContent.getId(), homeFragment, "0").
                commitAllowingStateLoss();
        currentTab = 0;
        // The light bar is applied last, so home opens with the white status bar that onClick also
        // uses for it.
        setDarkStatusBar();
        setLightStatusBar();
        binding.bottomMain.llHome.setSelected(true);
    }

    /**
     * Each getter builds a new fragment from its router path. On a first launch each is called
     * once per tab; on restore, only for tabs the manager did not bring back.
     */
    private RecObjMineFragment getMineFragment() {
        return (RecObjMineFragment) RouterManager.getInstance().getFragment("/main/Mine");
    }

    private FootprintFragment getFootprintFragment() {
        return (FootprintFragment) RouterManager.getInstance().getFragment("/main/foot");
    }

    private AppraisalFragment getAppraisalFragment() {
        AppraisalFragment appraisalFragment = (AppraisalFragment) RouterManager.getInstance().getFragment("/main/appraisal");
        // The title argument is set before the fragment is attached, since fragment arguments must
        // be in place before it is added.
        Bundle bundle = new Bundle();
        bundle.putString("view.Title", "鉴定");
        appraisalFragment.setArguments(bundle);
        return appraisalFragment;
    }

    private RecObjHomeFragment getHomeFragment() {
        RecObjHomeFragment recObjHomeFragment = (RecObjHomeFragment) RouterManager.getInstance().getFragment("/main/Home");
        Bundle bundle = new Bundle();
        bundle.putString("view.Title", "识物");
        recObjHomeFragment.setArguments(bundle);
        return recObjHomeFragment;
    }

    private void bindTabClicks() {
        binding.bottomMain.llHome.setOnClickListener(this);
        binding.bottomMain.llFoot.setOnClickListener(this);
        binding.bottomMain.llAppraisal.setOnClickListener(this);
        binding.bottomMain.llMine.setOnClickListener(this);
        // ivRec is not a tab; onClick sends it to the permission flow.
        binding.bottomMain.ivRec.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Returning here leaves the current highlight and status bar untouched.
        if (id == R.id.iv_rec) {
            requestCameraPermissions();
            return;
        }
        // All four are cleared first, so only the tab chosen in the switch ends up selected.
        binding.bottomMain.llHome.setSelected(false);
        binding.bottomMain.llFoot.setSelected(false);
        binding.bottomMain.llAppraisal.setSelected(false);
        binding.bottomMain.llMine.setSelected(false);
        int tab = 0;
        switch (view.getId()) {
            case R.id.ll_home: {
                // 设置状态栏的颜色
                setLightStatusBar();
                binding.bottomMain.llHome.setSelected(true);
                tab = 0;
                break;
            }
            case R.id.ll_foot: {
                setDarkStatusBar();
                binding.bottomMain.llFoot.setSelected(true);
                tab = 1;
                break;
            }
            case R.id.ll_appraisal: {
                setLightStatusBar();
                binding.bottomMain.llAppraisal.setSelected(true);
                tab = 2;
                break;
            }
            case R.id.ll_mine: {
                setDarkStatusBar();
                binding.bottomMain.llMine.setSelected(true);
                tab = 3;
                break;
            }
            default:
                break;
        }

        // 判断是否重复点击
        if (tab == currentTab) {
            // A repeat tap has already re-applied highlight and status bar but skips the fragment
            // swap. On restore with saved tab 0 this also returns, leaving the manager's restored
            // fragments as they are.
            return;
        }
        showFragment(tab);
    }

    private void showFragment(int tab) {
        // tab is 0 to 3 as set by onClick; fragments.get throws for anything outside that range.
        BaseFragment fragment = fragments.get(tab);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is the tab number, which is how initParam finds these fragments again after
            // recreation.
            transaction.add(binding.flContent.getId(), fragment, "" + tab);
            transaction.show(fragment);
        }
        // 设置Fragment切换动画
        transaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Example: on home (0), tapping mine gives tab 3. Fragment 3 is added with tag "3" if new
        // and shown, fragment 0 is hidden, and currentTab becomes 3.
        if (tab != currentTab) {
            transaction.hide(fragments.get(currentTab));
        }
        // commitAllowingStateLoss lets a switch proceed even after state has been saved, for
        // example from a bus event. Such a change may then be lost if the page is recreated.
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    private void requestCameraPermissions() {
        //判断是否在首页
        if (currentTab == 0) {
            // On home, the position is the int returned by the home fragment's getCurrentTab. From
            // any other tab the recognition page gets 0.
            recPosition = getHomeScrollPosition();
        } else {
            recPosition = 0;
        }
        // RxPermissions emits one Boolean, which is true only when both permissions are granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(hasPermission -> handlePermissionResult(hasPermission));
    }

    private void handlePermissionResult(Boolean hasPermission) {
        if (hasPermission) {
            // Opens the recognition route with the position captured before the request.
            RouterManager.getInstance().buildPostcard("/rec/Rec_ui").withInt("position", recPosition).navigation();
        } else {
            ToastUtils.showToast("权限被拒绝了，无法打开识别页");
        }
    }

    // 获取首页滚动的坐标
    private int getHomeScrollPosition() {
        // Assumes index 0 holds the home fragment, as both init paths guarantee. The int returned
        // by its getCurrentTab is used as the position.
        RecObjHomeFragment homeFmg = (RecObjHomeFragment) fragments.get(0);
        return homeFmg.getCurrentTab();
    }

    private void initThirdLib() {
        //开始定位
        ThirdLibConfig.startLocation();
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so tab state and
        // subscriptions stay alive.
        moveTaskToBack(true);
    }

    private void setLightStatusBar() {
        //状态栏设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light-mode (dark) status bar icons exist from API 23. There the bar is opaque white
            // with dark icons.
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_colorWhite), 0);
            StatusBarUtil.setLightMode(this);
        } else {
            // Below API 23 the icons stay white, so the white bar gets a dark tint of alpha 68 out
            // of 255 to keep them readable.
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.base_colorWhite), 68);
        }
    }

    private void setDarkStatusBar() {
        // Makes the bar transparent with no tint and no view offset, so the tab's content draws
        // under it. Footprint and mine use this.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back as the tab to reopen when initParam finds a saved bundle.
        outState.putInt(fragmentTagKey, currentTab);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscriptions added to RxSubscriptions in subscribeBus.
        RxSubscriptions.remove(locationSubscription);
        RxSubscriptions.remove(messageSubscription);
        RxSubscriptions.remove(codeSubscription);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
