/*
 * Starts the push, analytics, sharing and map SDKs, and holds the module's push and location
 * helpers as static methods. Push payloads are stored through LitePalManager and read back for the
 * current user: rows whose ClientUserID is the user id in lower case, or empty; a row counts as
 * unread while isclick is "0". Marking one read recounts the launcher badge and posts PUSH_READ on
 * RxBus. A payload can be shown as a top alert; tapping the alert cancels its notification and
 * dispatches it through handlePayload. The alertShowing flag and the lazily built locationUtils
 * are the only shared static state.
 */
package cn.garnetro.thirdlib.config;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.LogUtils;
import cn.garnetro.library.mvvmbase.widget.topAlert.TopAlerter;
import cn.garnetro.thirdlib.BuildConfig;
import cn.garnetro.thirdlib.dao.GPushPayloadBean;
import cn.garnetro.thirdlib.service.GPushService;
import cn.garnetro.thirdlib.service.GpushIntentService;
import cn.garnetro.thirdlib.utils.BdLocationUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ThirdLibConfig {
    /**
     * Keeps alerts from stacking. Set before show() and cleared by the hide listener or a failed show.
     */
    private static boolean alertShowing;

    /**
     * The push SDK is initialized with its service first, and then the intent service is
     * registered on the same PushManager instance; Umeng and the Baidu map SDK follow.
     */
    public static void initSdks(Context context) {
        //第三方SDK注册
        PushManager.getInstance().initialize(context, GPushService.class);
        PushManager.getInstance().registerPushIntentService(context, GpushIntentService.class);
        initUmeng(context);
        // 百度地图
        SDKInitializer.initialize(context);
    }

    private static void initUmeng(Context context) {
        LogUtils.debug("initUmeng 走了");
        // The channel comes from AppConfig, so analytics are split by that channel; the device
        // type is fixed to phone.
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", AppConfig.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");

        //统计场景配置
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        //开启加密模式
        MobclickAgent.enableEncrypt(true);

        //友盟分享 Start
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        // Share requests that fetch user info will ask the user to authorize first.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        // 微信第三方key
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    /**
     * 上传个推 clientId 及设备信息
     */
    public static void uploadClientId(Context ctx) {
        // Every value is read at call time, so a later call sends the current user id and city.
        // getClientId never returns null here.
        String laiyuan = AppConfig.getSource();
            String deviceToken = AppConfig.getDeviceToken();
            String citys = AppConfig.getCity();
            String shebeiid = AppConfig.getDeviceId();
            String cid = getClientId();
            String channelType = AppConfig.getChannel();
            String userId = UserInfoStatusConfig.getUserId();

            // Fixed entries: type is "getcidstart", shebeiType is "Android", and banbenhao is this
            // module's VERSION_NAME.
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("type", "getcidstart");
            params.put("cid", cid);
            params.put("laiyuan", laiyuan);
            params.put("deviceToken", deviceToken);
            params.put("shebeiType", "Android");
            params.put("citys", citys);
            params.put("shebeiID", shebeiid);
            params.put("channeltype", channelType);
            params.put("userid", userId);
            params.put("banbenhao", BuildConfig.VERSION_NAME);

        // The request is subscribed on the io scheduler with no observeOn, so the callbacks run
        // off the main thread. The body reaches handleBody, which does nothing with it, and
        // onError takes no action, so the caller gets no result either way.
        RetrofitClient.getInstance(ctx).create(AppNetService.class).post(params).subscribeOn(Schedulers.io()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    handleBody((ResponseBody) o);
                }

                public void handleBody(ResponseBody body) {
                }
            });
    }

    /**
     * A null client id from the push SDK becomes an empty string, so the upload params always get
     * a non-null cid.
     */
    public static String getClientId() {
        String clientid = PushManager.getInstance().getClientid(BaseApplication.getContext());
        if (clientid == null) {
            return "";
        }
        return clientid;

    }

    /**
     * 更新角标数量
     */
    public static void updateBadgeCount(Context context) {
        // Unread rows are those whose isclick is "0" and that belong to the current user or have
        // an empty ClientUserID. For example, user id "AB12" matches rows stored as "ab12". This
        // query is the same as the one in getUnclickedPayloads.
        List<GPushPayloadBean> allWhere = LitePalManager.getInstance().findAllWhere(GPushPayloadBean.class,
                "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ", UserInfoStatusConfig.getUserId().toLowerCase(), "", "0");
        int size = allWhere.size();

        // With no unread rows, the size 0 is still passed through as the count.
        ShortcutBadger.applyCount(context, size);
    }

    public static GPushPayloadBean getPayloadById(int pid) {
        // pid is matched as text, so pid 42 is sent as "42". A missing row gives null, which
        // markPayloadClicked checks for.
        return LitePalManager.getInstance().findFirstWhere(GPushPayloadBean.class,
                "(ClientUserID = ? or ClientUserID = ? ) and pid = ?", UserInfoStatusConfig.getUserId().toLowerCase(), "", "" + pid);
    }

    public static List<GPushPayloadBean> getUnclickedPayloads() {
        return LitePalManager.getInstance().findAllWhere(GPushPayloadBean.class,
                "(ClientUserID = ? or  ClientUserID = ?) and isclick = ? ", UserInfoStatusConfig.getUserId().toLowerCase(), "", "0");

    }

    /**
     * Order matters: the row is saved as clicked before the badge is recounted, so the new count
     * already leaves this payload out. Only after that is PUSH_READ posted, so listeners that
     * requery see the updated row. An unknown pid does nothing.
     */
    public static void markPayloadClicked(int pId) {
        GPushPayloadBean payloadById = getPayloadById(pId);
        if (payloadById == null) {
            return;
        }
        payloadById.setIsclick("1");
        payloadById.saveOrUpdate("pid = ?", "" + pId);
        updateBadgeCount(BaseApplication.getContext());
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.PUSH_READ);
    }

    /**
     * Returns the user's payloads whether clicked or not.
     */
    public static List<GPushPayloadBean> getAllPayloads() {
        return LitePalManager.getInstance().findAllWhere(GPushPayloadBean.class,
                "ClientUserID = ? or ClientUserID = ?", UserInfoStatusConfig.getUserId().toLowerCase(), "");
    }

    public static void deletePayloadById(int pId) {
        // Removes rows with this pid for any user. The badge is not recounted here.
        LitePalManager.getInstance().deleteAllWhere(GPushPayloadBean.class, "pid = ? ", "" + pId);
    }

    /**
     * Returns silently if the context is null, is not an Activity or is finishing, if the payload
     * is null, or if an alert is already up, so at most one alert shows at a time.
     */
    public static void showPayloadAlert(Context context, GPushPayloadBean payload) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (payload == null) {
            return;
        }
        if (alertShowing) {
            return;
        }
        try {
            // The flag is set before show(), so a second call made while this alert is appearing
            // is turned away. If show() throws, the catch clears the flag again.
            alertShowing = true;
            TopAlerter.create((Activity)context)
                    .setTitle(payload.getTitle())
                    .setText(payload.getMsg())
                    .setDuration(4000L)
                    .setOnClickListener(v -> {
                        onAlertClicked(context, payload, v);
                    })
                    .setOnShowListener(() -> {
                        onAlertShown();
                    })
                    .setOnHideListener(() -> {
                        onAlertHidden();
                    })
                    .show();
        } catch (Exception e) {
            alertShowing = false;
            e.printStackTrace();
        }
    }

    private static void onAlertClicked(Context context, GPushPayloadBean payload, View v) {
        // Cancels the system notification whose id is the payload's pid, then handles the payload
        // the same way a notification tap does.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(payload.getPid());
        }
        handlePayload(payload);
    }

    private static void onAlertShown() {
        alertShowing = true;
    }

    private static void onAlertHidden() {
        // Clearing the flag when the alert hides lets the next payload be shown.
        alertShowing = false;
    }

    /**
     * Code "9" opens "/main/Main" with the pid as the int extra gpush_payload_id. Any other code,
     * for example "3", is posted on RxBus under PUSH_PAYLOAD, wrapped in a message with code 0.
     */
    public static void handlePayload( GPushPayloadBean payload) {
        String p_type = payload.getCode();
        if (!p_type.equals("9")) {
            // 其他类型通过 RxBus 分发
            RxBus.getInstance().postMessage(RxCodeConstants.PUSH_PAYLOAD, new RxBusBaseMessage(0, payload));

        } else {
            // 跳转主页并带上推送 id
            RouterManager.getInstance().buildPostcard( "/main/Main", true)
                    .withInt("gpush_payload_id", payload.getPid())
                    .navigation();
        }
    }

    /**
     * Built on the first startLocation call and reused after that.
     */
    private static BdLocationUtils locationUtils;


    /**
     * The first call builds the client (high accuracy, gcj02 coordinates, address, description and
     * altitude, GPS off, auto notify) and starts it. Later calls only request a new fix.
     */
    public static void startLocation() {
        if (locationUtils == null) {
            locationUtils = new BdLocationUtils.Builder(BaseApplication.getContext())
                    .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                    .setCoorType("gcj02")
                    .setNeedAddress(true)
                    .setOpenGps(false)
                    .setNeedLocationDescribe(true)
                    .setOpenAutoNotifyMode()
                    .setNeedAltitude(true)
                    .setLocationListener(new BdLocationUtils.LocationListener() {
                        @Override
                        public void onLocation(BDLocation location) {
                            // Each fix is posted on RxBus under LOCATION_FIX, so subscribers
                            // receive every location this client reports.
                            RxBus.getInstance().postMessage(RxCodeConstants.LOCATION_FIX, location);
                        }
                    }).build();
            locationUtils.start();
        } else {
            locationUtils.requestLocation();
        }
    }
}
