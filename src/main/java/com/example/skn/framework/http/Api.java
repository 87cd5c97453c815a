package com.example.skn.framework.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求 (Retrofit 2 + OkHttp 3 + RxJava 1)
 * <p>
 * The server address is the system property publicwelfare.server (default http://127.0.0.1:8080);
 * the same server answers the API and the share/web pages.
 */
public class Api {

    private static final String SERVER_PROPERTY = "publicwelfare.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080";
    private static final String SUCCESS_CODE = "200";

    /**
     * One client, and so one cookie store, for the whole app: the image captcha and the SMS request
     * that follows it are seen by the server as one session.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .cookieJar(new MemoryCookieJar())
            .build();

    /**
     * 接口地址
     */
    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * 分享/网页地址
     */
    public static String getShareUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    /**
     * @param service 接口类
     * @param token   登录token, sent with every request as the header "token" (none when empty)
     */
    public static <T> T getDefault(Class<T> service, final String token) {
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(token)) {
                        request = request.newBuilder().header("token", token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Unwraps BaseEntity: code "200" passes data on (it may be null), any other code ends in an
     * error that RequestCallBack turns into onFailure(code, msg). Work runs on the io scheduler,
     * results arrive on the main thread.
     */
    public static <T> Observable.Transformer<BaseEntity<T>, T> handlerResult() {
        return observable -> observable
                .flatMap(entity -> {
                    if (TextUtils.equals(SUCCESS_CODE, entity.getCode())) {
                        return Observable.just(entity.getData());
                    }
                    return Observable.<T>error(new ServerException(entity.getCode(), entity.getMsg()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A response whose code is not "200".
     */
    static class ServerException extends RuntimeException {
        final String code;

        ServerException(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Cookies kept in memory, by host, for as long as the app runs.
     */
    private static class MemoryCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> saved = store.get(url.host());
            if (saved == null) {
                saved = new ArrayList<>();
                store.put(url.host(), saved);
            }
            for (Cookie cookie : cookies) {
                // a new cookie replaces the one of the same name
                Iterator<Cookie> it = saved.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                saved.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> saved = store.get(url.host());
            if (saved != null) {
                Iterator<Cookie> it = saved.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    if (cookie.expiresAt() < System.currentTimeMillis()) {
                        it.remove();
                    } else if (cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
