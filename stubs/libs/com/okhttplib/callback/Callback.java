/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.callback.Callback: the reply
 * callback of OkHttpUtil.doAsync. Both methods run on the main thread; onSuccess on HTTP 2xx,
 * onFailure otherwise or on a network error. Exceptions thrown here are logged and swallowed. */
package com.okhttplib.callback;

import com.okhttplib.HttpInfo;

import java.io.IOException;

public interface Callback {

    void onSuccess(HttpInfo info) throws IOException;

    void onFailure(HttpInfo info) throws IOException;
}
