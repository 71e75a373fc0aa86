package cn.garnetro.library.mvvmbase.net.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Requests of the base modules. The POSTs go to the same path as the app's own requests.
 */
public interface AppNetService {
    String basePath = "C_WuYu/ShiWu";

    /**
     * d is a request built by RetrofitUtils.buildRequest, sent as the form field "d".
     */
    @FormUrlEncoded
    @POST(basePath)
    Observable<ResponseBody> request(@Field("d") String d);

    /**
     * Plain form fields, not encrypted.
     */
    @FormUrlEncoded
    @POST(basePath)
    Observable<ResponseBody> post(@FieldMap Map<String, String> params);

    /**
     * GET of an absolute URL.
     */
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);
}
