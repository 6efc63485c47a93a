/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.callback.ProgressCallback:
 * progress and end of an upload (OkHttpUtil.doUploadFileAsync) or a download
 * (OkHttpUtil.doDownloadFileAsync). Both methods run on the main thread. */
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

public abstract class ProgressCallback {

    /** Bytes sent (upload) or received (download) so far; percent is 0..100. */
    public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
    }

    /**
     * The end of the transfer, also on failure. Upload: filePath is the uploaded file and
     * info.getRetDetail() the reply body or the error text. Download: filePath is the saved file,
     * or null on failure (then info.getRetDetail() is the error text).
     */
    public void onResponseMain(String filePath, HttpInfo info) {
    }
}
