/* Stand-in for the update-app library (WVector/AppUpdate, com.vector.update_app), HttpManager: the
 * network layer the app supplies to UpdateAppManager (the app's UpdateAppHttpUtil). UpdateAppManager
 * shows dialogs from these callbacks, so they must arrive on the main thread. */
package com.vector.update_app;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public interface HttpManager extends Serializable {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /** Saves url as path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress is 0..1 of total bytes. */
        void onProgress(float progress, long total);

        void onBefore();

        void onResponse(File file);

        void onError(String msg);
    }
}
