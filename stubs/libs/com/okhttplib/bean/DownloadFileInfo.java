/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.bean.DownloadFileInfo: one file
 * for OkHttpUtil.doDownloadFileAsync, saved as saveFileDir/saveFileName. */
package com.okhttplib.bean;

import com.okhttplib.callback.ProgressCallback;

public class DownloadFileInfo {
    private final String url;
    private final String saveFileDir;
    private final String saveFileName;
    private final ProgressCallback progressCallback;

    /** saveFileDir may be null: the directory given to OkHttpUtil.Builder.setDownloadFileDir is used. */
    public DownloadFileInfo(String url, String saveFileDir, String saveFileName, ProgressCallback callback) {
        this.url = url;
        this.saveFileDir = saveFileDir;
        this.saveFileName = saveFileName;
        this.progressCallback = callback;
    }

    public String getUrl() {
        return url;
    }

    public String getSaveFileDir() {
        return saveFileDir;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
