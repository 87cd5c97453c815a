/*
 * Lazily builds one OkHttpClient whose interceptor wraps every response body in a
 * ProgressResponseBody. That body counts bytes as the consumer reads them and calls dispatch,
 * which posts the progress to the main thread. Listeners live in a map keyed by url string and are
 * looked up only when the posted runnable runs. So a listener must be added before reading ends,
 * and events with no listener are dropped. On completion the entry is removed before the listener
 * is called.
 */
package com.valvovik.publicwelfare.image.glide.sunfusheng.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 图片下载进度：经 {@link #getOkHttpClient()} 下载的图片，把进度报告给按 url 登记的 OnProgressListener
 * （在主线程上）；下载完成后这个登记自动移除。
 */
public class ProgressManager {

    /**
     * Synchronized so addListener and removeListener from any thread can share the map with the
     * main-thread lookups in dispatch; one listener per url, and adding again for the same url
     * replaces the earlier one.
     */
    private static final Map<String, OnProgressListener> listenersMap = Collections.synchronizedMap(new HashMap<String, OnProgressListener>());
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once, under the class lock, by getOkHttpClient.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Synchronized so two first calls on different threads still build only one client.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // Nothing is counted here; bytes are counted later, when whoever holds
                            // the response reads the wrapped body.
                            Response response = chain.proceed(request);
                            // Keyed by the url that was asked for, also when it was redirected.
                            return response.newBuilder()
                                    .body(new ProgressResponseBody(request.url().toString(), response.body()))
                                    .build();
                        }
                    })
                    .build();
        }
        return okHttpClient;
    }

    public static void addListener(String url, OnProgressListener listener) {
        listenersMap.put(url, listener);
    }

    public static void removeListener(String url) {
        listenersMap.remove(url);
    }

    /**
     * Values are captured as finals and the listener is looked up when the runnable runs, so a
     * listener added or removed in between is the one that counts.
     */
    private static void dispatch(final String url, final boolean isComplete, final int percentage,
                                 final long bytesRead, final long totalBytes) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnProgressListener listener = listenersMap.get(url);
                if (listener != null) {
                    if (isComplete) {
                        // Removed before the call, so a listener that registers itself again
                        // inside onProgress is not dropped afterwards.
                        listenersMap.remove(url);
                    }
                    listener.onProgress(url, isComplete, percentage, bytesRead, totalBytes);
                }
            }
        });
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody responseBody;
        /**
         * Built once so every source() call returns the same buffered counting stream; a second
         * wrapper would count the bytes a second time.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody responseBody) {
            this.url = url;
            this.responseBody = responseBody;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            // This is -1 when the length is unknown, which keeps the percentage at 0 until the
            // end.
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(countingSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source countingSource(Source source) {
            return new ForwardingSource(source) {
                private long totalBytesRead = 0;
                // Starting at -1 makes the first read report even at 0 percent.
                private int lastPercentage = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // Returns -1 once the underlying stream is exhausted, which marks completion.
                    long bytesRead = super.read(sink, byteCount);
                    long total = contentLength();
                    boolean isComplete = bytesRead == -1;
                    if (!isComplete) {
                        totalBytesRead += bytesRead;
                    }
                    // Integer percent of bytes read so far: 500 of 2000 gives 25, 1999 of 2000
                    // gives 99, and reaching the end gives 100.
                    int percentage = isComplete ? 100 : total > 0 ? (int) (totalBytesRead * 100 / total) : 0;
                    // Reported once per whole percent, and once at the end.
                    if (isComplete || percentage != lastPercentage) {
                        lastPercentage = percentage;
                        dispatch(url, isComplete, percentage, totalBytesRead, total);
                    }
                    return bytesRead;
                }
            };
        }
    }
}
