/*
 * Sets up process-wide state when the app starts. onCreate stores the instance in a static field,
 * configures the shared OkHttpUtil client and schedules a repeating alarm. getApplication returns
 * that instance and is null until onCreate runs, so static helpers such as AccountSP depend on it.
 */
package com.jn.road.utils;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.jn.road.activity.patrol.StartPatrolActivity;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.cookie.PersistentCookieJar;
import com.okhttplib.cookie.cache.SetCookieCache;
import com.okhttplib.cookie.persistence.SharedPrefsCookiePersistor;

import java.io.File;

public class MyApplication extends Application {
    private static MyApplication application;
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = this;
        initOkhttp();
        startAlarm();
    }

    public static Context getApplication() {
        return application;
    }


    private void initOkhttp() {
        // Both directories are built under the external storage root; the download path keeps a
        // trailing slash and the cache path does not.
        String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/road_download/";
        String cachePath = Environment.getExternalStorageDirectory().getPath() + "/road_cache";

        // The client is configured once here, before any request is made. The cache cap is 10 *
        // 1024 * 1024 = 10485760, and cookies are kept in SharedPreferences so they survive
        // restarts.
        OkHttpUtil.init(context)
                .setConnectTimeout(15)//连接超时时间
                .setWriteTimeout(15)//写超时时间
                .setReadTimeout(15)//读超时时间
                .setMaxCacheSize(10 * 1024 * 1024)//缓存空间大小
                .setCacheType(1)//缓存类型
                .setHttpLogTAG("HttpLog")//设置请求日志标识
                .setIsGzip(false)//Gzip压缩，需要服务端支持
                .setShowHttpLog(true)//显示请求日志
                .setShowLifecycleLog(false)//显示Activity销毁日志
                .setRetryOnConnectionFailure(false)//失败后不自动重连
                .setCachedDir(new File(cachePath))//设置缓存目录
                .setDownloadFileDir(downloadPath)//文件下载保存目录
                .setResponseEncoding("UTF-8")//设置全局Response编码
                .setRequestEncoding("UTF-8")//设置全局Request编码，Post类请求有效
                .setCookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)))//使用sp保持cookie
                .build();
    }


    public void startAlarm() {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, StartPatrolActivity.class), 0);
        // cancel removes any alarm holding an equal PendingIntent, so repeated calls leave only
        // one schedule. The first trigger is immediate, and the interval is 600000 ms.
        manager.cancel(pendingIntent);

        //从现在开始，每10分钟重复一次
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000 * 60 * 10, pendingIntent);
    }


}
