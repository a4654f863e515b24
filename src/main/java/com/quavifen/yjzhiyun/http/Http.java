package com.quavifen.yjzhiyun.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one HttpService of the app, built on first use: Retrofit over OkHttp on UrlHelper.BASE_URL,
 * replies as RxJava2 Observables. Scalars comes before Gson so a String body goes out as the
 * text it holds, not as a quoted JSON string.
 */
public class Http {
    private static volatile HttpService httpService;

    public static HttpService getHttpService() {
        if (httpService == null) {
            synchronized (Http.class) {
                if (httpService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();
                    httpService = new Retrofit.Builder()
                            .baseUrl(UrlHelper.BASE_URL + "/")
                            .client(client)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(HttpService.class);
                }
            }
        }
        return httpService;
    }
}
