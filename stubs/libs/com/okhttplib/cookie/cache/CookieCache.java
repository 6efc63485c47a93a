/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.cookie.cache.CookieCache: the
 * in-memory cookie store of PersistentCookieJar. Its iterator supports remove(). */
package com.okhttplib.cookie.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {

    /** Adds the cookies, each replacing a kept one with the same name, domain and path. */
    void addAll(Collection<Cookie> cookies);
}
