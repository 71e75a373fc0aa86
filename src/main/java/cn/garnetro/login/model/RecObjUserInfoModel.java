/*
 * Builds and sends the signed-in user's profile-edit requests (avatar upload, name change and sex
 * change) and hands each result back as an Rx Observable. Each method packs its parameters into
 * alternating key and value entries with the current user id, turns them into one request string
 * with RetrofitUtils.buildRequest, and posts it through RecObjNetServer. The raw response body
 * then passes through two map steps: toAesEntity, then toEntity into the typed result. Work is
 * subscribed on the io scheduler and delivered on the Android main thread, so subscribers may
 * touch views directly.
 */
package cn.garnetro.login.model;

import android.app.Application;
import android.support.v4.util.ArrayMap;

import cn.garnetro.library.mvvmbase.base.BaseModel;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.login.model.api.RecObjNetServer;
import cn.garnetro.login.model.pojo.UploadAvatartEntity;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecObjUserInfoModel extends BaseModel {
    public RecObjUserInfoModel(Application application) {
        super(application);
    }

    /**
     * 更新头像
     *
     * @param imgFile 图片
     * @param name    图片名称
     * @return 上传状态
     */
    public Observable<UploadAvatartEntity> uploadAvatar(File imgFile, String name) {
        // Entries alternate key and value, so the array length must stay even. The built string
        // travels as the query parameter d of the multipart upload, not in the body.
        String[] m = {
                "type", "tx_updateV2",
                "uid", UserInfoStatusConfig.getUserId(),
                "typeName", name};
        String requestContent = RetrofitUtils.buildRequest(m);

        // The body carries the file's raw bytes typed image/jpg under the form part name base64,
        // with the file's own name as filename; the name argument only reaches the server inside
        // the request string.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imgFile);
        MultipartBody.Part filePart =
                MultipartBody.Part.createFormData("base64", imgFile.getName(), requestFile);

        // Each call creates a fresh service proxy from the shared retrofitClient. The two map
        // steps must stay in this order, because toEntity works on what toAesEntity produced.
        return retrofitClient.create(RecObjNetServer.class)
                .uploadFile(requestContent, filePart)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(UploadAvatartEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新用户名
     *
     * @param name 名称
     * @return 更新状态
     */
    public Observable<BaseEntity> updateName(String name) {
        String[] map = {"type", "name_update",
                "uid", UserInfoStatusConfig.getUserId(),
                "name", name};
        String content = RetrofitUtils.buildRequest(map);
        // Here the request string goes in the form field d of a URL-encoded POST, whereas the
        // upload puts it in the query string.
        ArrayMap<String, String> fields = new ArrayMap<>();
        fields.put("d", content);

        return retrofitClient.create(RecObjNetServer.class)
                .postFields(fields)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(BaseEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新性别
     *
     * @param sex "男" or "女"
     * @return 更新状态
     */
    public Observable<BaseEntity> updateSex(String sex) {
        // Only the exact text 男 becomes 1; 女 and any other text, including an empty string, become
        // 0. sex must not be null, since equals is called on it.
        sex = sex.equals("男") ? "1" : "0";
        String[] map = {"type", "sex_update",
                "uid", UserInfoStatusConfig.getUserId(),
                "sex", sex};
        String content = RetrofitUtils.buildRequest(map);
        ArrayMap<String, String> fields = new ArrayMap<>();
        fields.put("d", content);

        return retrofitClient.create(RecObjNetServer.class)
                .postFields(fields)
                .map(RetrofitUtils.toAesEntity())
                .map(RetrofitUtils.toEntity(BaseEntity.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The model holds no subscriptions or resources of its own, so there is nothing to free here.
     */
    @Override
    public void release() {

    }
}
