/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.HttpInfo: one request (URL,
 * type, parameters, files to upload or download) and, after it ran, its reply text. */
package com.okhttplib;

import com.okhttplib.bean.DownloadFileInfo;
import com.okhttplib.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpInfo {
    /** Form POST (the default). */
    static final int POST = 1;
    /** GET with the parameters as a query string. */
    static final int GET = 2;

    final String url;
    final int requestType;
    final Map<String, String> params;
    final List<UploadFile> uploadFiles;
    final List<DownloadFileInfo> downloadFiles;
    private volatile String retDetail;

    private HttpInfo(Builder b) {
        url = b.url;
        requestType = b.requestType;
        params = b.params;
        uploadFiles = b.uploadFiles;
        downloadFiles = b.downloadFiles;
    }

    /** A static method (capital B) as the callers write it: HttpInfo.Builder().setUrl(..)... */
    public static Builder Builder() {
        return new Builder();
    }

    /** The reply body, or the error text when the request failed. */
    public String getRetDetail() {
        return retDetail;
    }

    void setRetDetail(String retDetail) {
        this.retDetail = retDetail;
    }

    static class UploadFile {
        final String paramName;
        final String filePath;
        final ProgressCallback callback;

        UploadFile(String paramName, String filePath, ProgressCallback callback) {
            this.paramName = paramName;
            this.filePath = filePath;
            this.callback = callback;
        }
    }

    public static class Builder {
        private String url;
        private int requestType = POST;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<UploadFile> uploadFiles = new ArrayList<>();
        private final List<DownloadFileInfo> downloadFiles = new ArrayList<>();

        Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** 1 = form POST, 2 = GET with the parameters as a query string. */
        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        /** A null value is sent as ""; the same key twice keeps the last value. */
        public Builder addParam(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addUploadFile(String paramName, String filePath, ProgressCallback callback) {
            uploadFiles.add(new UploadFile(paramName, filePath, callback));
            return this;
        }

        public Builder addDownloadFile(DownloadFileInfo downloadFile) {
            downloadFiles.add(downloadFile);
            return this;
        }

        public HttpInfo build() {
            return new HttpInfo(this);
        }
    }
}
