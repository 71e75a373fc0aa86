/*
 * Wraps each server call in an RxJava 1 Observable. A public method fills a key-value array with
 * the current user id, usually the device id, and its own arguments. It then sends the encoded
 * string through a service created from the inherited retrofitClient. A matching parse step,
 * either a private helper here or RetrofitUtils.toEntity, turns the decrypted reply into the
 * result type. Most methods end with RxUtils.schedulersTransformer, but updateName sets io and
 * main-thread schedulers itself. Except in detectPlant, the request body is built when the method
 * is called, not on subscription, so settings values are those at call time.
 */
package com.norlaro.shiwu.model;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.pojo.AesEntity;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.SpUtils;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.google.gson.reflect.TypeToken;
import com.norlaro.shiwu.model.api.RecObjNetServer;
import com.norlaro.shiwu.model.pojo.AppraisalDetailEntity;
import com.norlaro.shiwu.model.pojo.AppraisalEntity;
import com.norlaro.shiwu.model.pojo.BaseMsgEntity;
import com.norlaro.shiwu.model.pojo.CommentEntity;
import com.norlaro.shiwu.model.pojo.MapDataEntity;
import com.norlaro.shiwu.model.pojo.MsgEntity;
import com.norlaro.shiwu.model.pojo.RecDetailEntity;
import com.norlaro.shiwu.model.pojo.RecObjEntity;
import com.norlaro.shiwu.model.pojo.RecObjResultEntity;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every request follows the same pattern. Parameters go in as alternating key and value,
 * RetrofitUtils.buildRequest turns them into one string sent as field "d", then the reply's "d" is
 * decrypted and parsed with Gson. An exception thrown inside a map step reaches the subscriber as
 * onError.
 */
public class RecObjDataModel extends BaseModel {

    public RecObjDataModel(Application application) {
        super(application);
    }

    //====================== 获取收藏列表 =======================

    public Observable<RecObjEntity> getFavoriteList(String sw_type, int page) {
        // Only one form field, "d", is sent; every parameter travels inside its value.
        Map<String, String> map = new ArrayMap<>();
        // Keys and values must alternate in the array, so its length stays even. page+"" gives the
        // decimal text of the int; for example, page 2 becomes "2". This request differs from
        // getMyObjList only in the "shoucang" value ("3" here, "1" there) and in taking page as an
        // int.
        String[] mapStr = {"type","data_listV2","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),"shoucang","3","sw_type", sw_type
                ,"page", page+""};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        // A new service proxy is created on every call, but the request is sent only when the
        // returned Observable is subscribed.
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseRecObjEntity)
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Decrypts the "d" value and parses it as RecObjEntity, the same steps as parseMyObjList and
     * parseMapDataList.
     */
    private static RecObjEntity parseRecObjEntity(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, RecObjEntity.class);
    }

    //******************** 获取收藏列表 *********************

    //====================== 识别植物数据请求 =======================
    public Observable<RecObjResultEntity> detectPlant(String base64String, String sw_type) {
        // The image is the single emitted item. Observable.just with flatMap delays building and
        // sending the request until subscription, and subscribeOn(io) runs that work, including
        // the settings reads in postPlantDetect, off the subscribing thread.
        return Observable.just(base64String)
                .subscribeOn(Schedulers.io())
                .flatMap(base64 -> postPlantDetect(sw_type, base64))
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parsePlantResult)
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * This is the only request with a second form field: the image text goes as "base64String"
     * beside "d", so it never passes through buildRequest.
     */
    private Observable<ResponseBody> postPlantDetect(String sw_type, String base64) {
        Map<String, String> map = new ArrayMap<>();
        // Address, city code and coordinates are read from saved settings under these keys each
        // time the request is built.
        String[] mapStr = {"type","PlantDetect","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),"address", SpUtils.getString("location.subject"),
                "city_code", SpUtils.getString("ad_code"),"jingdu", SpUtils.getString("city.longitude"),
                "weidu", SpUtils.getString("city.latitude")
                ,"sw_type", sw_type };

        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        map.put("base64String", base64);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map);
    }

    /**
     * Decrypts the reply and parses it as RecObjResultEntity.
     */
    private static RecObjResultEntity parsePlantResult(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, RecObjResultEntity.class);
    }

    //*******************识别植物数据请求**************************

    //====================== 收藏或取消请求 =======================
    public Observable<BaseEntity> setFavorite(String isFavorite, String sw_id) {
        // isFavorite is sent unchanged as the "shoucang" value. The reply is parsed by
        // RetrofitUtils.toEntity, not by a helper in this class.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","shoucangV2","shoucang", isFavorite
                ,"sw_id", sw_id
                ,"uid", UserInfoStatusConfig.getUserId()};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(BaseEntity.class))
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Same as setFavorite except for the request type and the id key, which is "jd_id" here.
     */
    public Observable<BaseEntity> setJdFavorite(String isFavorite, String jd_id) {
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","jd_shoucang","shoucang", isFavorite
                ,"jd_id", jd_id
                ,"uid", UserInfoStatusConfig.getUserId()};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(BaseEntity.class))
                .compose(RxUtils.schedulersTransformer());
    }
    //********************收藏或取消请求************************

    //====================== 删除东西 =======================
    public Observable<BaseEntity> deleteObj(String sw_id) {
        // Only the item id and user id are sent; no device id is included.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","del","sw_id", sw_id
                ,"uid", UserInfoStatusConfig.getUserId()};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseDeleteResult)
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * This parser, parseDeleteJdResult, parseBindDevice and both addAppraisal parsers all decrypt
     * the reply and parse it into a raw BaseEntity.
     */
    private static BaseEntity parseDeleteResult(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, BaseEntity.class);
    }
    //******************** 删除东西 *********************

    //====================== 删除鉴定 =======================
    public Observable<BaseEntity> deleteJd(String jd_id) {
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","jd_del","jd_id", jd_id
                ,"uid", UserInfoStatusConfig.getUserId()};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseDeleteJdResult)
                .compose(RxUtils.schedulersTransformer());
    }

    private static BaseEntity parseDeleteJdResult(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, BaseEntity.class);
    }
    //******************** 删除鉴定 *********************

    //====================== 获取我的东西列表 =======================
    public Observable<RecObjEntity> getMyObjList(String sw_type, String page) {
        // page is already a String here and is placed in the array as given. subscribeOn(io) is
        // applied before the shared transformer.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","data_listV2","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),"shoucang","1","sw_type", sw_type,
                "page", page};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseMyObjList)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    private static RecObjEntity parseMyObjList(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, RecObjEntity.class);
    }
    //******************** 获取我的东西列表 *********************

    //====================== 绑定设备 =======================
    public Observable<BaseEntity> bindDevice() {
        // Sends only the user id and device id, so the server receives the pair together.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","bangding","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId()};
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseBindDevice)
                .compose(RxUtils.schedulersTransformer());
    }

    private static BaseEntity parseBindDevice(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, BaseEntity.class);
    }
    //******************** 绑定设备 *********************

    //====================== 请求鉴定鉴定 =======================
    public Observable<BaseEntity> addAppraisal(File file, String base64, String title, String sw_id, String sw_type) {
        // Null base64 and sw_id become "", so no null goes into the array for them. Title and
        // sw_type are sent as given, including null.
        if (base64 == null) {
            base64 = "";
        }
        if (sw_id == null) {
            sw_id = "";
        }

        // The base64 text goes inside the encoded string as "img_url", even when a file is also
        // uploaded.
        String json = RetrofitUtils.buildRequest(new String[]{"type","add_jianding",
                "title",title,
                "shebeiid",AppConfig.getDeviceId(),
                "address", SpUtils.getString("location.subject"),
                "city_code", SpUtils.getString("ad_code"),
                "jingdu", SpUtils.getString("city.longitude"),
                "weidu", SpUtils.getString("city.latitude"),
                "sw_type", sw_type,
                "uid",UserInfoStatusConfig.getUserId(),
                "img_url", base64,
                "sw_id",sw_id
        });

        // With a file, the request is multipart. The file body, typed image/jpg, goes as part
        // "base64" under the file's own name, and the encoded string is passed to uploadPart as a
        // separate argument.
        if (file != null) {
            RequestBody params = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("base64",
                    file.getName(),
                    params);

            return retrofitClient.create(RecObjNetServer.class)
                    .uploadPart(json, part)
                    .map(RetrofitUtils.toAesEntity())
                    .map(RecObjDataModel::parseAddAppraisalWithImage)
                    .compose(RxUtils.schedulersTransformer());
        }

        // Without a file, only the encoded string is posted through postData; both branches parse
        // the reply into BaseEntity.
        return retrofitClient.create(RecObjNetServer.class)
                .postData(json)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseAddAppraisal)
                .compose(RxUtils.schedulersTransformer());
    }

    private static BaseEntity parseAddAppraisalWithImage(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, BaseEntity.class);
    }

    private static BaseEntity parseAddAppraisal(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());

        return GsonUtil.fromJson(json, BaseEntity.class);
    }
    //******************** 请求鉴定鉴定 *********************

    //====================== 获取鉴定列表 =======================
    public Observable<AppraisalEntity> getAppraisalList(String page) {
        // page+"" on a String leaves the text unchanged but turns null into "null", so a null page
        // is sent as that four-letter word.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","jianding_list","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "page", page+""
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseAppraisalList)
                .compose(RxUtils.schedulersTransformer());
    }

    private static AppraisalEntity parseAppraisalList(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, AppraisalEntity.class);
    }
    //******************** 获取鉴定列表 *********************

    //====================== 获取鉴定列表 =======================
    public Observable<AppraisalEntity> getAppraisals(String page, String param) {
        // The caller passes the request type in param, so one method serves several list requests
        // that all parse into AppraisalEntity.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type",param,"uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "page", page+""
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseAppraisals)
                .compose(RxUtils.schedulersTransformer());
    }

    private static AppraisalEntity parseAppraisals(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, AppraisalEntity.class);
    }
    //******************** 获取鉴定列表 *********************

    //====================== 获取鉴定详情 =======================
    public Observable<AppraisalDetailEntity> getAppraisalDetail(String jd_id) {
        // Asks for the detail of one jd_id and parses the reply as AppraisalDetailEntity.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","jianding_info","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "jd_id", jd_id
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseAppraisalDetail)
                .compose(RxUtils.schedulersTransformer());
    }

    private static AppraisalDetailEntity parseAppraisalDetail(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, AppraisalDetailEntity.class);
    }
    //******************** 获取鉴定详情 *********************

    //====================== 评论 =======================
    public Observable<CommentEntity> addComment(String neirong, String jd_id) {
        // The text neirong travels inside the encoded string together with jd_id; the reply is
        // parsed as CommentEntity.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","pl_jianding","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "jd_id", jd_id,
                "neirong", neirong
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseComment)
                .compose(RxUtils.schedulersTransformer());
    }

    private static CommentEntity parseComment(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, CommentEntity.class);
    }
    //******************** 评论 *********************

    //====================== 赞或取消赞 =======================
    public Observable<CommentEntity> likeComment(String pl_id, String dz_type) {
        // dz_type is sent as given; like addComment, the reply is parsed as CommentEntity.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","pl_dz","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "pl_id", pl_id
                ,"dz_type",dz_type
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseLikeComment)
                .compose(RxUtils.schedulersTransformer());
    }

    private static CommentEntity parseLikeComment(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, CommentEntity.class);
    }
    //******************** 赞或取消赞 *********************

    //====================== 获取地图数据 =======================
    public Observable<BaseEntity<MapDataEntity>> getMapData(String map_lev, String diana, String dianb) {
        // diana, dianb and map_lev are strings sent unchanged inside the encoded value.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","map_data","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "diana", diana,
                "dianb",dianb,
                "map_lev", map_lev
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseMapData)
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * The anonymous TypeToken subclass keeps BaseEntity<MapDataEntity> as a full generic type, so
     * the parser gets the MapDataEntity argument that a plain class literal would lose to erasure.
     */
    private BaseEntity<MapDataEntity> parseMapData(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJsonByType(json, new TypeToken<BaseEntity<MapDataEntity>>() {
        });
    }
    //******************** 获取地图数据 *********************

    //====================== 获取地图数据列表 =======================
    public Observable<RecObjEntity> getMapDataList(String code,String city_level, int page,String sw_type) {
        // page is converted with page+"", and sw_type is the final pair in the array.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","map_data_list","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "code", code,
                "city_level",city_level,
                "page", page+"",
                "sw_type", sw_type
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RecObjDataModel::parseMapDataList)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Parses into RecObjEntity, the same type as the favorite and own-item lists, so a caller can
     * handle all three the same way.
     */
    private static RecObjEntity parseMapDataList(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJson(json, RecObjEntity.class);
    }
    //******************** 获取地图数据列表 *********************

    //====================== 根据藏品id获取藏品详情 =======================
    public Observable<BaseEntity<RecDetailEntity>> getRecDetail(String sw_id) {
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","sw_xiangqing","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "sw_id", sw_id
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseRecDetail)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * As in parseMapData, the TypeToken keeps the RecDetailEntity type argument for parsing.
     */
    private BaseEntity<RecDetailEntity> parseRecDetail(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJsonByType(json, new TypeToken<BaseEntity<RecDetailEntity>>() {
        });
    }
    //******************** 根据藏品id获取藏品详情 *********************

    //====================== 修改用户名 =======================
    public Observable<BaseEntity> updateName(String name) {
        // Sends only the user id and the new name.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","name_update","uid", UserInfoStatusConfig.getUserId(),
                "name",name
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        // Uses a different service interface that shares the simple name RecObjNetServer, so it is
        // written fully qualified. Schedulers are set directly here instead of through
        // RxUtils.schedulersTransformer.
        return retrofitClient.create(cn.garnetro.login.model.api.RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(BaseEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //******************** 修改用户名 *********************

    //====================== 藏品鉴定举报 =======================
    public Observable<BaseEntity> reportJd(String jd_id) {
        // Reports one jd_id along with the user and device ids.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","jd_jubao","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "jd_id", jd_id
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseReport)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * This TypeToken has no type argument, so it yields the same raw BaseEntity type a class
     * literal would.
     */
    private BaseEntity parseReport(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJsonByType(json, new TypeToken<BaseEntity>() {
        });
    }
    //******************** 藏品鉴定举报 *********************

    //====================== 获取用户消息列表 =======================
    public Observable<BaseMsgEntity<MsgEntity>> getUserMsgs(int page) {
        // The int page is turned into text with page + "", e.g. 1 becomes "1".
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","user_msg","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId(),
                "page", page + ""
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseUserMsgs)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * The TypeToken makes the list items MsgEntity.
     */
    private BaseMsgEntity<MsgEntity> parseUserMsgs(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJsonByType(json, new TypeToken<BaseMsgEntity<MsgEntity>>() {
        });
    }
    //******************** 获取用户消息列表 *********************

    //====================== 获取消息数量 =======================
    public Observable<BaseEntity> getMsgNum() {
        // Sends no arguments beyond the user and device ids.
        Map<String, String> map = new ArrayMap<>();
        String[] mapStr = {"type","msg_num","uid", UserInfoStatusConfig.getUserId(),
                "shebeiid", AppConfig.getDeviceId()
        };
        String json = RetrofitUtils.buildRequest(mapStr);
        map.put("d", json);
        return retrofitClient.create(RecObjNetServer.class)
                .postFields(map)
                .map(RetrofitUtils.toAesEntity())
                .map(this::parseMsgNum)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.schedulersTransformer());
    }

    /**
     * Same raw BaseEntity parse as parseReport.
     */
    private BaseEntity parseMsgNum(AesEntity aesEntity) {
        String json = RetrofitUtils.decryptData(aesEntity.getD());
        return GsonUtil.fromJsonByType(json, new TypeToken<BaseEntity>() {
        });
    }
    //******************** 获取消息数量 *********************
}
