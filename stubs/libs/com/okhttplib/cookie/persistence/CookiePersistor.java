/* Stand-in for the okhttplib library (MrZhousf/OkHttp3), com.okhttplib.cookie.persistence.CookiePersistor:
 * the lasting cookie store of PersistentCookieJar. */
package com.okhttplib.cookie.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    /** Saves the cookies, each replacing a kept one with the same name, domain and path. */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);
}
