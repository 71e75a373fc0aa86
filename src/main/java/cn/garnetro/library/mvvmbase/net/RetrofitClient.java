package cn.garnetro.library.mvvmbase.net;

import android.content.Context;

import cn.garnetro.library.mvvmbase.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the server named by the string resource base_url (it must end with "/"). One
 * instance is kept per base URL. Services return rx.Observable; the calls run on the thread that
 * subscribes.
 */
public class RetrofitClient {
    private static final Map<String, RetrofitClient> clients = new HashMap<>();

    private final Retrofit retrofit;

    public static synchronized RetrofitClient getInstance(Context context) {
        String baseUrl = context.getString(R.string.base_url);
        RetrofitClient client = clients.get(baseUrl);
        if (client == null) {
            client = new RetrofitClient(baseUrl);
            clients.put(baseUrl, client);
        }
        return client;
    }

    private RetrofitClient(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
