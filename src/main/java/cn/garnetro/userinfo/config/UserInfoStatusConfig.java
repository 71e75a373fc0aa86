/*
 * Keeps the signed-in user's profile as string properties in AppConfig, with two static in-memory
 * flags that mirror whether a user is loaded. saveLoginBean turns a login response into a
 * UserInfo, persists it through cacheUserInfo and announces it on RxBus. checkLogin later restores
 * the flags from storage, and logout or clearUserInfo reset them and remove the stored keys. The
 * static getters read storage on every call rather than the flags, and most of them turn a missing
 * key into "". Readers and writers must spell each "user." key the same way, such as "user.moble".
 */
package cn.garnetro.userinfo.config;

import android.text.TextUtils;

import cn.garnetro.library.mvvmbase.base.BaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxCodeConstants;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.userinfo.pojo.UserInfo;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import java.util.Properties;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 该类配置用户配置信息，根据user信息判断
 */
public class UserInfoStatusConfig {
    /**
     * Set true by cacheUserInfo, and by checkLogin when the stored id is positive; reset by
     * clearUserInfo. It starts false in each process until one of these runs.
     */
    private static boolean loggedIn = false;
    /**
     * Mirrors the stored "user.uid"; 0 means no user is loaded.
     */
    private static int currentUserId = 0;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Maps the response bean into a UserInfo with the fixed id 1, which is positive, so a later
     * checkLogin treats the stored user as signed in. Sex "0" becomes 男, any other non-empty value
     * becomes 女, and null or empty becomes 请选择. The bean's photo value goes into the iswanzheng
     * slot, so getPhotoUrl returns it. After the properties are written, LOGGED_IN, the bind count
     * and CODE_613 are posted on RxBus in that order.
     */
    public static void saveLoginBean(UserLoginEntity.LoginBean loginBean) {
        String userId = loginBean.getUserid();
        String name = loginBean.getName();
        String sex = loginBean.getSex();
        String moble = loginBean.getMobile();
        String allMoble = loginBean.getMobiles();
        String token_user = loginBean.getToken();
        String dkuser = loginBean.getDkuser();
        String iswanzheng = loginBean.getPhoto();

        // Only vip and expireTime are turned from null into "" here; the UserInfo getters do the
        // same for the other String fields except allMoble.
        String vip = loginBean.getVip() == null ? "" : loginBean.getVip();
        String expireTime = loginBean.getExpireTime() == null ? "" : loginBean.getExpireTime();
        String bindNum = loginBean.getBangding_num();
        final UserInfo user = new UserInfo();
        user.setId(1);
        user.setUserId(userId);
        user.setName(name);
        user.setAllMoble(allMoble);
        user.setIsHasNikeName(loginBean.getIsHasNikeName());
        if (TextUtils.isEmpty(sex)) {
            user.setSex("请选择");
        } else {
            if (TextUtils.equals(sex, "0")) {
                user.setSex("男");
            } else {
                user.setSex("女");
            }
        }
        user.setMoble(moble);
        user.setToken_user(token_user);
        user.setIswanzheng(iswanzheng);
        user.setDkuser(dkuser);
        user.setVip(vip);
        user.setExpireTime(expireTime);
        UserInfoStatusConfig.cacheUserInfo(user);
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.LOGGED_IN);
        // The bind count goes out as the raw string from the response.
        RxBus.getInstance().postMessage(RxCodeConstants.BIND_COUNT, bindNum);
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.CODE_613);
    }

    /**
     * The callback fires on the io thread, because Schedulers.immediate runs the subscriber where
     * the value was produced, so a callback that updates the UI has to post to the main thread
     * itself.
     */
    public static void checkLogin(LoginStatusCallBack statusCallBack) {
        // Reads the stored user on the io scheduler and calls back only when a positive id is
        // found; otherwise the stored user fields are removed.
        Observable.fromCallable(UserInfoStatusConfig::loadUserInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.immediate())
                .subscribe(userInfo -> onUserInfoLoaded(statusCallBack, userInfo));
    }

    private static void onUserInfoLoaded(LoginStatusCallBack statusCallBack, UserInfo userInfo) {
        // A missing "user.uid" loads as id 0, so both a store that was never saved and a cleared
        // store land in the else branch.
        if (!(userInfo == null || userInfo.getId() <= 0)) {
            UserInfoStatusConfig.loggedIn = true;
            UserInfoStatusConfig.currentUserId = userInfo.getId();
            getProperty("user.moble");
            statusCallBack.onStatusChanged();
        } else {
            clearUserInfo();
        }
    }

    /**
     * "user.uid" falls back to "0" when absent and is parsed with Integer.parseInt, so a
     * non-numeric value throws NumberFormatException. "user.allMoble" is not read, so allMoble
     * stays null on the result.
     */
    public static UserInfo loadUserInfo() {
        final UserInfo user = new UserInfo();
        user.setId(Integer.parseInt(getProperty("user.uid") != null ? getProperty("user.uid") : "0"));
        user.setUserId(getProperty("user.userId"));
        user.setName(getProperty("user.name"));
        user.setSex(getProperty("user.sex"));
        user.setMoble(getProperty("user.moble"));
        user.setToken_user(getProperty("user.token_user"));
        user.setDkuser(getProperty("user.dkuser"));
        user.setIswanzheng(getProperty("user.iswanzheng"));
        user.setVip(getProperty("user.isvip"));
        user.setExpireTime(getProperty("user.expiretime"));
        user.setIsHasNikeName(getProperty("user.ishasnikename"));
        return user;
    }

    /**
     * Sets the in-memory flags before writing, so isLoggedIn is already true when this returns.
     * Properties.setProperty throws NullPointerException on a null value, and getAllMoble is the
     * one getter used here that does not replace null, so allMoble must be set before this call.
     */
    private static void cacheUserInfo(final UserInfo user) {
        UserInfoStatusConfig.currentUserId = user.getId();
        UserInfoStatusConfig.loggedIn = true;
        saveProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(user.getId()));
                setProperty("user.userId", user.getUserId());
                setProperty("user.name", user.getName());
                setProperty("user.sex", user.getSex());
                setProperty("user.moble", user.getMoble());
                setProperty("user.token_user", user.getToken_user());
                setProperty("user.dkuser", user.getDkuser());
                setProperty("user.iswanzheng", user.getIswanzheng());
                setProperty("user.allMoble", user.getAllMoble());
                setProperty("user.isvip", user.getVIP());
                setProperty("user.expiretime", user.getExpireTime());
                setProperty("user.ishasnikename", user.getIsHasNikeName());
            }
        });
    }

    /**
     * Writes the same keys as cacheUserInfo except "user.allMoble", and leaves loggedIn and
     * currentUserId unchanged, so it changes the stored fields without touching the in-memory
     * flags.
     */
    public static void saveUserInfo(final UserInfo user) {
        saveProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(user.getId()));
                setProperty("user.userId", user.getUserId());
                setProperty("user.name", user.getName());
                setProperty("user.sex", user.getSex());
                setProperty("user.moble", user.getMoble());
                setProperty("user.token_user", user.getToken_user());
                setProperty("user.dkuser", user.getDkuser());
                setProperty("user.iswanzheng", user.getIswanzheng());
                setProperty("user.isvip", user.getVIP());
                setProperty("user.expiretime", user.getExpireTime());
                setProperty("user.ishasnikename", user.getIsHasNikeName());
            }
        });
    }

    /**
     * Resets the flags first and then removes the stored keys. "user.allMoble" is not in the list,
     * so getAllMobiles can still return the previous value afterwards.
     */
    public static void clearUserInfo() {
        UserInfoStatusConfig.currentUserId = 0;
        UserInfoStatusConfig.loggedIn = false;
        removeProperties("user.uid", "user.userId",
                "user.name", "user.sex", "user.moble",
                "user.token_user", "user.dkuser", "user.iswanzheng",
                "user.expiretime", "user.isvip", "user.ishasnikename");
    }

    /**
     * Observable.just(null) emits one null item on the io thread, where doOnNext clears the stored
     * user and runs the callback. LOGGED_OUT is then posted on the main thread. The success
     * handler and the error handler post the same event, so listeners see LOGGED_OUT even if
     * clearing or the callback throws.
     */
    public static void logout(LoginStatusCallBack statusCallBack) {
        Observable.just(null)
                .subscribeOn(Schedulers.io())
                .doOnNext(o -> onLogoutComplete(statusCallBack, o))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((logout) -> postLogoutEvent(logout), (throwable) -> postLogoutEvent(throwable));
    }

    private static void onLogoutComplete(LoginStatusCallBack statusCallBack, Object o) {
        clearUserInfo();
        statusCallBack.onStatusChanged();
    }

    /**
     * Both overloads let the two lambdas in logout call one name, for the item and for the error;
     * the argument is ignored.
     */
    private static void postLogoutEvent(Object object) {
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.LOGGED_OUT);
    }

    private static void postLogoutEvent(Throwable throwable) {
        RxBus.getInstance().postMessage(RxCodeConstants.APP_EVENT, RxCodeConstants.LOGGED_OUT);
    }

    private static void quitLogin() {
        RetrofitClient.getInstance(BaseApplication.getContext())
                .create(AppNetService.class)
                .request(RetrofitUtils.buildRequest(new String[]{"type", "QuitLogin", "token", getToken()}))
                .subscribe(new Subscriber() {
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

    private static boolean hasProperty(String key) {
        Properties props = getProperties();
        return props.containsKey(key);
    }

    private static void saveProperties(Properties properties) {
        AppConfig.getAppConfig(BaseApplication.getContext()).set(properties);
    }

    private static Properties getProperties() {
        return AppConfig.getAppConfig(BaseApplication.getContext()).get();
    }

    private static void putProperty(String key, String value) {
        AppConfig.getAppConfig(BaseApplication.getContext()).set(key, value);
    }

    private static void removeProperties(String... key) {
        AppConfig.getAppConfig(BaseApplication.getContext()).remove(key);
    }

    /**
     * getToken returns "" for a missing key, so this is false both when no user was saved and
     * after clearUserInfo.
     */
    public static boolean hasToken() {
        return !getToken().isEmpty();
    }

    public static String getUserName() {
        return getProperty("user.name");
    }

    public static String getSex() {
        return getProperty("user.sex");
    }

    public static String getMobile() {
        return getProperty("user.moble");
    }

    public static String getAllMobiles() {
        return getProperty("user.allMoble") == null ? "" : getProperty("user.allMoble");
    }

    public static String getUserId() {
        String id = getProperty("user.userId");
        if (id == null) {
            return "";
        }
        return id;
    }

    public static String getToken() {
        return getProperty("user.token_user") == null ? "" : getProperty("user.token_user");
    }

    /**
     * Returns the value saved under "user.iswanzheng", which saveLoginBean fills from the
     * response's photo field.
     */
    public static String getPhotoUrl() {
        return getProperty("user.iswanzheng") == null ? "" : getProperty("user.iswanzheng");
    }

    // No birthday is stored.
    public static String getBirthday() {
        return "";
    }

    public static String getNickNameStatus() {
        return getProperty("user.ishasnikename") == null ? "" : getProperty("user.ishasnikename");
    }

    public static String getExpireTime() {
        return getProperty("user.expiretime") == null ? "" : getProperty("user.expiretime");
    }

    /**
     * This is true only when the stored value is exactly "0". A missing key, or the "" that
     * saveLoginBean stores for a null vip, gives false.
     */
    public static boolean isVip() {
        return getProperty("user.isvip") == null ? false : getProperty("user.isvip").equals("0");
    }

    /**
     * Reads from AppConfig on every call; the getters above treat a null result as a missing key.
     */
    private static String getProperty(String key) {
        return AppConfig.getAppConfig(BaseApplication.getContext()).get(key);
    }
}
