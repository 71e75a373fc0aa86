/*
 * Retrofit service for the profile-edit calls, where both methods POST to the same relative path;
 * the operations differ only by the content they carry, including its type entry.
 */
package cn.garnetro.login.model.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RecObjNetServer {
    /**
     * Relative path, resolved against the base URL of the Retrofit client that creates this
     * interface.
     */
    String servicePath = "C_WuYu/ShiWu";

    /**
     * 上传文档
     *
     * @param requestContent requestContent
     * @param filePart       filePart
     * @return Observable<ResponseBody>
     */
    @Multipart
    @POST(servicePath)
    Observable<ResponseBody> uploadFile(@Query("d") String requestContent,
                                        @Part MultipartBody.Part filePart);

    /**
     * 更新信息
     *
     * @param fields fields
     * @return Observable<ResponseBody>
     */
    @FormUrlEncoded
    @POST(servicePath)
    Observable<ResponseBody> postFields(@FieldMap Map<String, String> fields);
}
