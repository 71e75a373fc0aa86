/*
 * Sends the login-related requests: third-party login, SMS code sending, binding a third-party
 * account to a phone, and phone registration. Each public method gathers device and app values
 * from AppConfig and ThirdLibConfig, packs them with its arguments into alternating key and value
 * entries, and posts the built string through AppNetService.request. Responses pass through
 * toAesEntity, and then a private parser decrypts the d value of the first row and reads it as
 * JSON. The three account flows then flatMap the parsed UserLoginEntity into its LoginBean rows,
 * so a subscriber may get zero, one or several onNext calls. All results arrive on the Android
 * main thread.
 */
package cn.garnetro.login.model;

import android.app.Application;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.net.pojo.AesEntity;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.thirdlib.config.ThirdLibConfig;
import cn.garnetro.userinfo.pojo.UserLoginEntity;

import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLoginModel extends BaseModel {
    public UserLoginModel(Application application) {
        super(application);
    }

    /**
     * 第三方登录
     *
     * @param platform  平台
     * @param user_name 用户名
     * @param icon_url  头像
     * @param gender    性别
     * @param loginType 登录类型
     * @param uid       uid
     * @param openid    openid
     * @param unionid   unionid
     * @return 登录状态
     */
    public Observable<UserLoginEntity.LoginBean> loginWithThirdParty(
            String platform, String user_name, String icon_url,
            String gender, String loginType, String uid, String openid, String unionid
    ) {
        String clientid = ThirdLibConfig.getClientId();
        String city = AppConfig.getCity();
        // Keeps only the text before the first ·, so a city value of A·B is sent as A.
        // Registration and binding send the city unchanged.
        if (city.contains("·")) city = city.split("·")[0];
        String laiyuan = AppConfig.getSource();
        String shebeiID = AppConfig.getDeviceId();
        String channel = AppConfig.getChannel();

        // Alternating key and value entries; the device id goes under token, and the platform
        // argument goes under usid.
        String[] m = {"type", "VerifyThirdPartyUsers_Shiwu",
                "token", shebeiID,
                "usid", platform,
                "name", user_name, "iconurl", icon_url,
                "gender", gender,
                "clientid", clientid,
                "loginType", loginType,
                "xitong", "Android", "laiyuan", laiyuan,
                "city", city, "channel_name", channel,
                "unionid", unionid, "openid", openid, "uid", uid};
        String requestContent = RetrofitUtils.buildRequest(m);

        // subscribeOn acts on the whole chain wherever it sits, so the request, decryption,
        // parsing and flatMap all run on io, and observeOn then moves emissions to the main
        // thread.
        return retrofitClient.create(AppNetService.class)
                .request(requestContent)
                .map(RetrofitUtils.toAesEntity())
                .map(UserLoginModel::parseLoginEntity)
                .subscribeOn(Schedulers.io())
                .flatMap(UserLoginModel::toLoginRows)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads only the first row; if the rows list is empty, get(0) throws, and inside map that
     * reaches the subscriber as onError rather than a crash.
     */
    private static UserLoginEntity parseLoginEntity(AesEntity entity) {
        String d = entity.getRows().get(0).getD();
        return GsonUtil.fromJson(RetrofitUtils.decryptData(d), UserLoginEntity.class);
    }

    /**
     * Emits each LoginBean row as its own item, and completes without emitting anything when the
     * list is empty.
     */
    private static Observable toLoginRows(UserLoginEntity entity) {
        return Observable.from(entity.getRows());
    }

    /**
     * 发送短信
     *
     * @param type  0 注册 1 登录
     * @param phone 手机
     * @return 获得SMS信息
     */
    public Observable<BaseEntity<BaseEntity>> sendSms(int type, String phone) {
        String clientid = ThirdLibConfig.getClientId();
        // A type of 0 selects the registration SMS request; any other value, not just 1, selects
        // the other one.
        String[] m = {"type",
                type == 0 ? "UserRegisteredSMS_ZJC" : "UserLoginSpeechNO99",
                "mob", phone, "clientid", clientid,
                "sms_type", "识物"};
        String content = RetrofitUtils.buildRequest(m);

        // There is no flatMap here; the whole decrypted BaseEntity is emitted as a single item.
        return retrofitClient.create(AppNetService.class)
                .request(content)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseSmsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方绑定前 需要先验证码 获得接口
     *
     * @param name      用户名
     * @param usid      平台
     * @param mobile    手机号
     * @param yzm       验证码
     * @param openid    openid
     * @param unionid   unionid
     * @param thirdUid  thirdUid
     * @return 绑定状态
     */
    public Observable<UserLoginEntity.LoginBean> bindThirdPartyPhone(
            String name, String usid,
            String mobile, String yzm,
            String openid, String unionid, String thirdUid
    ) {
        String clientid = ThirdLibConfig.getClientId();
        String city = AppConfig.getCity();
        String laiyuan = AppConfig.getSource();
        String shebeiID = AppConfig.getDeviceId();
        String channel = AppConfig.getChannel();

        // The thirdUid argument is sent under the uid key, and the device id under token, as in
        // third-party login.
        String[] m = {"type", "ToolThirdParty_Shiwu",
                "mobile", mobile, "token", shebeiID,
                "usid", usid,
                "name", name, "yzm", yzm,
                "xitong", "Android", "laiyuan", laiyuan,
                "clientid", clientid,
                "city", city, "channel_name", channel,
                "unionid", unionid,
                "openid", openid,
                "uid", thirdUid};
        String requestContent = RetrofitUtils.buildRequest(m);

        return retrofitClient.create(AppNetService.class)
                .request(requestContent)
                .map(RetrofitUtils.toAesEntity())
                .map(UserLoginModel::parseBindEntity)
                .subscribeOn(Schedulers.io())
                .flatMap(UserLoginModel::toBindRows)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same steps as parseLoginEntity: decrypt the first row's d and read it as UserLoginEntity.
     */
    private static UserLoginEntity parseBindEntity(AesEntity entity) {
        String d = entity.getRows().get(0).getD();
        return GsonUtil.fromJson(RetrofitUtils.decryptData(d), UserLoginEntity.class);
    }

    private static Observable toBindRows(UserLoginEntity entity) {
        return Observable.from(entity.getRows());
    }

    /**
     * 手机号注册
     *
     * @param mob 手机号
     * @param yzm 验证码
     * @return 注册状态
     */
    public Observable<UserLoginEntity.LoginBean> registerByPhone(String mob, String yzm) {
        String clientid = ThirdLibConfig.getClientId();
        String city = AppConfig.getCity();
        String laiyuan = AppConfig.getSource();
        String shebeiID = AppConfig.getDeviceId();
        String channel = AppConfig.getChannel();

        // The device id is sent twice, under token and under shebeiID.
        String[] m = {"type", "ToolUserRegistered_ShiWu",
                "mob", mob,
                "token", shebeiID, "yzm", yzm,
                "xitong", "Android", "laiyuan", laiyuan,
                "clientid", clientid,
                "city", city, "channel_name", channel,
                "shebeiID", shebeiID};
        String requestContent = RetrofitUtils.buildRequest(m);

        return retrofitClient.create(AppNetService.class)
                .request(requestContent)
                .map(RetrofitUtils.toAesEntity())
                .map(UserLoginModel::parseRegisterEntity)
                .subscribeOn(Schedulers.io())
                .flatMap(UserLoginModel::toRegisterRows)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static UserLoginEntity parseRegisterEntity(AesEntity entity) {
        String d = entity.getRows().get(0).getD();
        return GsonUtil.fromJson(RetrofitUtils.decryptData(d), UserLoginEntity.class);
    }

    private static Observable toRegisterRows(UserLoginEntity entity) {
        return Observable.from(entity.getRows());
    }

    /**
     * The TypeToken subclass keeps the nested generic type BaseEntity<BaseEntity> at runtime,
     * which a plain Class argument cannot express because of erasure.
     */
    private BaseEntity<BaseEntity> parseSmsEntity(AesEntity entity) {
        String d = entity.getRows().get(0).getD();
        return GsonUtil.fromJsonByType(RetrofitUtils.decryptData(d), new TypeToken<BaseEntity<BaseEntity>>() {
        });
    }
}
