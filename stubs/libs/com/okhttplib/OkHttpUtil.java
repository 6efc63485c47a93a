/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.OkHttpUtil, over okhttp3:
 * init(Context) configures one shared OkHttpClient; getDefault(tag) sends requests with it
 * (doAsync, doUploadFileAsync, doDownloadFileAsync) on okhttp's threads and delivers every result
 * as a main-looper message. Callbacks are skipped when the tag is a destroyed Activity or a support
 * Fragment that is no longer added; exceptions thrown by a callback are logged and swallowed.
 * When the system property "road.server" (e.g. http://127.0.0.1:PORT) is set, every request goes
 * to that origin with the URL's own path and query; it is read at request time. */
package com.okhttplib;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.Callback;
import com.okhttplib.callback.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class OkHttpUtil {
    private static final String TAG = "OkHttpUtil";

    private static OkHttpClient client;
    private static volatile String requestEncoding = "UTF-8";
    private static volatile String responseEncoding = "UTF-8";
    private static volatile String downloadFileDir;
    private static volatile boolean showHttpLog;
    private static volatile String httpLogTAG = TAG;

    private final Object requestTag;

    private OkHttpUtil(Object requestTag) {
        this.requestTag = requestTag;
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    /** requestTag: the Activity or support Fragment the replies belong to. */
    public static OkHttpUtil getDefault(Object requestTag) {
        return new OkHttpUtil(requestTag);
    }

    /** Sends info (GET or form POST) and calls callback.onSuccess on HTTP 2xx, else onFailure. */
    public void doAsync(final HttpInfo info, final Callback callback) {
        Request request;
        try {
            request = buildRequest(info);
        } catch (IllegalArgumentException e) {
            info.setRetDetail(e.toString());
            deliverResult(info, callback, false);
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log(call.request(), e.toString());
                info.setRetDetail(e.toString());
                deliverResult(info, callback, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok;
                try {
                    ok = response.isSuccessful();
                    String body = new String(response.body().bytes(), Charset.forName(responseEncoding));
                    info.setRetDetail(ok ? body : "HTTP " + response.code() + " " + response.message());
                    log(call.request(), "HTTP " + response.code());
                } catch (IOException e) {
                    ok = false;
                    info.setRetDetail(e.toString());
                } finally {
                    response.close();
                }
                deliverResult(info, callback, ok);
            }
        });
    }

    /**
     * A multipart POST: every param as a text part and every upload file as a file part under its
     * name (local file name, content type from the extension). Each file's ProgressCallback gets
     * onProgressMain while the body is sent and then onResponseMain(filePath, info), also on
     * failure (info.getRetDetail() is then the error text).
     */
    public void doUploadFileAsync(final HttpInfo info) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (HttpInfo.UploadFile upload : info.uploadFiles) {
            File file = new File(upload.filePath);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            multipart.addFormDataPart(upload.paramName, file.getName(), RequestBody.create(mediaType, file));
        }
        final RequestBody body = new ProgressRequestBody(multipart.build(), info);
        Request request;
        try {
            request = new Request.Builder().url(target(info.url)).tag(requestTag).post(body).build();
        } catch (IllegalArgumentException e) {
            info.setRetDetail(e.toString());
            deliverUploadEnd(info);
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log(call.request(), e.toString());
                info.setRetDetail(e.toString());
                deliverUploadEnd(info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = new String(response.body().bytes(), Charset.forName(responseEncoding));
                    info.setRetDetail(response.isSuccessful() ? text
                            : "HTTP " + response.code() + " " + response.message());
                    log(call.request(), "HTTP " + response.code());
                } catch (IOException e) {
                    info.setRetDetail(e.toString());
                } finally {
                    response.close();
                }
                deliverUploadEnd(info);
            }
        });
    }

    /**
     * GETs each DownloadFileInfo's url and saves it as saveFileDir/saveFileName, reporting
     * onProgressMain while it arrives. It ends with onResponseMain(savedFilePath, info) where
     * info.getRetDetail() is that same path; on failure with onResponseMain(null, info) where
     * info.getRetDetail() is the error text.
     */
    public void doDownloadFileAsync(final HttpInfo info) {
        for (DownloadFileInfo download : info.downloadFiles) {
            download(info, download);
        }
    }

    private void download(final HttpInfo info, final DownloadFileInfo download) {
        final ProgressCallback callback = download.getProgressCallback();
        String dir = download.getSaveFileDir() != null ? download.getSaveFileDir() : downloadFileDir;
        final File file = new File(dir, download.getSaveFileName());
        Request request;
        try {
            request = new Request.Builder().url(target(download.getUrl())).tag(requestTag).build();
        } catch (IllegalArgumentException e) {
            info.setRetDetail(e.toString());
            deliverResponse(callback, null, info);
            return;
        }
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log(call.request(), e.toString());
                info.setRetDetail(e.toString());
                deliverResponse(callback, null, info);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    log(call.request(), "HTTP " + response.code());
                    if (!response.isSuccessful()) {
                        info.setRetDetail("HTTP " + response.code() + " " + response.message());
                        deliverResponse(callback, null, info);
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                deliverProgress(callback, percent, done, total, false);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    deliverProgress(callback, 100, done, total > 0 ? total : done, true);
                    info.setRetDetail(file.getAbsolutePath());
                    deliverResponse(callback, file.getAbsolutePath(), info);
                } catch (IOException e) {
                    info.setRetDetail(e.toString());
                    deliverResponse(callback, null, info);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest(HttpInfo info) {
        Request.Builder request = new Request.Builder().tag(requestTag);
        if (info.requestType == HttpInfo.GET) {
            HttpUrl.Builder url = target(info.url).newBuilder();
            for (Map.Entry<String, String> param : info.params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            return request.url(url.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder(Charset.forName(requestEncoding));
        for (Map.Entry<String, String> param : info.params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return request.url(target(info.url)).post(form.build()).build();
    }

    /** The URL as written, or, when "road.server" is set, that origin with the URL's path and query. */
    private static HttpUrl target(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String server = System.getProperty("road.server");
        if (server == null || server.isEmpty()) {
            return httpUrl;
        }
        HttpUrl origin = HttpUrl.get(server);
        return httpUrl.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void log(Request request, String result) {
        if (showHttpLog) {
            Log.d(httpLogTAG, request.method() + " " + request.url() + " -> " + result);
        }
    }

    /** True unless the tag is a destroyed Activity or a support Fragment that is no longer added. */
    private boolean tagAlive() {
        if (requestTag instanceof Activity) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) requestTag).isDestroyed();
        }
        if (requestTag instanceof Fragment) {
            return ((Fragment) requestTag).isAdded();
        }
        return true;
    }

    /** Runs deliver() as a main-looper message, unless the tag has gone; exceptions are swallowed. */
    private abstract class Delivery implements Runnable {
        abstract void deliver() throws Exception;

        @Override
        public void run() {
            if (!tagAlive()) {
                return;
            }
            try {
                deliver();
            } catch (Exception e) {
                Log.e(TAG, "exception in a callback", e);
            }
        }

        void post() {
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    private void deliverResult(final HttpInfo info, final Callback callback, final boolean success) {
        new Delivery() {
            @Override
            void deliver() throws Exception {
                if (success) {
                    callback.onSuccess(info);
                } else {
                    callback.onFailure(info);
                }
            }
        }.post();
    }

    private void deliverUploadEnd(HttpInfo info) {
        for (HttpInfo.UploadFile upload : info.uploadFiles) {
            deliverResponse(upload.callback, upload.filePath, info);
        }
    }

    private void deliverResponse(final ProgressCallback callback, final String filePath, final HttpInfo info) {
        if (callback == null) {
            return;
        }
        new Delivery() {
            @Override
            void deliver() {
                callback.onResponseMain(filePath, info);
            }
        }.post();
    }

    private void deliverProgress(final ProgressCallback callback, final int percent, final long bytes,
                                 final long total, final boolean done) {
        if (callback == null) {
            return;
        }
        new Delivery() {
            @Override
            void deliver() {
                callback.onProgressMain(percent, bytes, total, done);
            }
        }.post();
    }

    /** Wraps an upload body and reports its progress to every upload file's callback. */
    private class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final HttpInfo info;

        ProgressRequestBody(RequestBody body, HttpInfo info) {
            this.body = body;
            this.info = info;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        for (HttpInfo.UploadFile upload : info.uploadFiles) {
                            deliverProgress(upload.callback, percent, written, total, written == total);
                        }
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int writeTimeout = 10;
        private int readTimeout = 10;
        private int maxCacheSize;
        private int cacheType;
        private String httpLogTAG = TAG;
        private boolean isGzip;
        private boolean showHttpLog;
        private boolean showLifecycleLog;
        private boolean retryOnConnectionFailure = true;
        private File cachedDir;
        private String downloadFileDir;
        private String responseEncoding = "UTF-8";
        private String requestEncoding = "UTF-8";
        private CookieJar cookieJar = CookieJar.NO_COOKIES;

        Builder() {
        }

        /** Seconds. */
        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /** Seconds. */
        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /** Seconds. */
        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /** Kept; this stand-in caches nothing (the app asks for cache type 1, network only). */
        public Builder setMaxCacheSize(int maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        /** Kept; this stand-in always goes to the network. */
        public Builder setCacheType(int cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** The log tag of the one-line request log (see setShowHttpLog). */
        public Builder setHttpLogTAG(String httpLogTAG) {
            this.httpLogTAG = httpLogTAG;
            return this;
        }

        /** Kept; no gzip request bodies are made. */
        public Builder setIsGzip(boolean isGzip) {
            this.isGzip = isGzip;
            return this;
        }

        /** Logs one line per request (method, URL, result) under the log tag. */
        public Builder setShowHttpLog(boolean showHttpLog) {
            this.showHttpLog = showHttpLog;
            return this;
        }

        /** Kept; nothing is logged about lifecycles. */
        public Builder setShowLifecycleLog(boolean showLifecycleLog) {
            this.showLifecycleLog = showLifecycleLog;
            return this;
        }

        public Builder setRetryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        /** Kept; nothing is cached. */
        public Builder setCachedDir(File cachedDir) {
            this.cachedDir = cachedDir;
            return this;
        }

        /** Used by downloads whose DownloadFileInfo names no directory. */
        public Builder setDownloadFileDir(String downloadFileDir) {
            this.downloadFileDir = downloadFileDir;
            return this;
        }

        public Builder setResponseEncoding(String responseEncoding) {
            this.responseEncoding = responseEncoding;
            return this;
        }

        /** The charset of form POST bodies. */
        public Builder setRequestEncoding(String requestEncoding) {
            this.requestEncoding = requestEncoding;
            return this;
        }

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /** Makes the shared OkHttpClient and keeps the encodings, download dir and log settings. */
        public void build() {
            OkHttpClient built = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .retryOnConnectionFailure(retryOnConnectionFailure)
                    .build();
            synchronized (OkHttpUtil.class) {
                client = built;
                OkHttpUtil.requestEncoding = requestEncoding;
                OkHttpUtil.responseEncoding = responseEncoding;
                OkHttpUtil.downloadFileDir = downloadFileDir;
                OkHttpUtil.showHttpLog = showHttpLog;
                OkHttpUtil.httpLogTAG = httpLogTAG;
            }
        }
    }
}
