/*
 * Retrofit interface whose three POST calls all go to the relative path basePath and return the
 * raw ResponseBody. One posts an arbitrary form field map, one uploads a single multipart file
 * with the method in query "d", and one posts a single form field "d".
 */
package com.norlaro.shiwu.model.api;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RecObjNetServer {
    String basePath = "C_WuYu/ShiWu";

    @FormUrlEncoded
    @POST(basePath)
    Observable<ResponseBody> postFields(@FieldMap Map<String, String> params);

    @Multipart
    @POST(basePath)
    Observable<ResponseBody> uploadPart(@Query("d") String method, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST(basePath)
    Observable<ResponseBody> postData(@Field("d") String data);
}
