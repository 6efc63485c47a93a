/*
 * Adapts okhttplib's asynchronous requests and file downloads to the HttpManager callbacks of the
 * update library. asyncGet and asyncPost share one request helper and differ only in the request
 * type they pass; it copies each parameter into the request and hands the returned detail text to
 * onResponse or onError. download reports onBefore first, then scales progress to a fraction and
 * ends with either the saved File or an error text. The class holds no fields, so each call builds
 * its own HttpInfo and nothing carries over between calls.
 */
package com.jn.road.utils;

import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The update library's network access, done through okhttplib.
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // Passes request type 2 to the shared helper; asyncPost differs only by passing 1.
        request(url, 2, params, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        request(url, 1, params, callBack);
    }

    /**
     * Copies every map entry as a request parameter, so params must not be null; an empty map
     * sends none. Success and failure both forward getRetDetail() text unchanged, so the update
     * library receives the same kind of text either way.
     */
    private void request(String url, int requestType, Map<String, String> params, final Callback callBack) {
        HttpInfo.Builder builder = HttpInfo.Builder().setUrl(url).setRequestType(requestType);
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addParam(param.getKey(), param.getValue());
        }
        // getDefault receives this instance; the outcome arrives through the callback below rather
        // than as a return value.
        OkHttpUtil.getDefault(this).doAsync(builder.build(), new com.okhttplib.callback.Callback() {
            @Override
            public void onSuccess(HttpInfo info) throws IOException {
                callBack.onResponse(info.getRetDetail());
            }

            @Override
            public void onFailure(HttpInfo info) throws IOException {
                callBack.onError(info.getRetDetail());
            }
        });
    }

    /**
     * Saves the file as path/fileName, reporting progress as a fraction of the total.
     */
    @Override
    public void download(String url, String path, String fileName, final FileCallback callback) {
        // Called before the request is even built, so the caller already hears of the start if
        // building or queuing the download fails afterward.
        callback.onBefore();
        HttpInfo info = HttpInfo.Builder()
                .addDownloadFile(new DownloadFileInfo(url, path, fileName, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
                        // percent is an int; dividing by 100f keeps the fraction, so 45 becomes
                        // 0.45f, where integer division would give 0 for every value under 100.
                        callback.onProgress(percent / 100f, contentLength);
                    }

                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        // A null path counts as failure and is reported with the info's detail
                        // text; otherwise the saved path is wrapped in a File.
                        if (filePath == null) {
                            callback.onError(info.getRetDetail());
                        } else {
                            callback.onResponse(new File(filePath));
                        }
                    }
                }))
                .build();
        // Starts the download described by info; progress and completion come back through the
        // ProgressCallback above.
        OkHttpUtil.getDefault(this).doDownloadFileAsync(info);
    }
}
