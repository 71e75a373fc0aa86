package cn.garnetro.library.mvvmbase.net;

import android.content.Context;

import cn.garnetro.library.mvvmbase.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the server named by the string resource base_url (it must end with "/"). One
 * instance is kept per base URL. Services return rx.Observable; the calls run on the thread that
 * subscribes. The string resource update_base_url, when not empty, serves the requests for the update
 * check's fixed host (local runs point it at the stand-in).
 */
public class RetrofitClient {
    private static final Map<String, RetrofitClient> clients = new HashMap<>();

    /** Host of the update check's fixed URL (RecObjMainActivity). */
    private static final String UPDATE_HOST = "upload.example";

    private final Retrofit retrofit;

    public static synchronized RetrofitClient getInstance(Context context) {
        String baseUrl = context.getString(R.string.base_url);
        RetrofitClient client = clients.get(baseUrl);
        if (client == null) {
            client = new RetrofitClient(baseUrl, context.getString(R.string.update_base_url));
            clients.put(baseUrl, client);
        }
        return client;
    }

    private RetrofitClient(String baseUrl, String updateBaseUrl) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        HttpUrl update = HttpUrl.parse(updateBaseUrl);
        if (update != null) {
            // scheme, host and port of the setting take the fixed host's place
            http.addInterceptor(chain -> {
                Request request = chain.request();
                if (request.url().host().equals(UPDATE_HOST)) {
                    request = request.newBuilder().url(request.url().newBuilder()
                            .scheme(update.scheme()).host(update.host()).port(update.port()).build()).build();
                }
                return chain.proceed(request);
            });
        }
        retrofit = new Retrofit.Builder()
                .client(http.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
