/*
 * Stores and reads account values in the private SharedPreferences file named account, through
 * static helpers. Each helper opens the file lazily into the shared sp field on first use. This
 * needs MyApplication.onCreate to have already set the application instance. Writes use commit, so
 * the value is on disk when the call returns.
 */
package com.jn.road.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp存储用户信息
 */

public class AccountSP {
    /**
     * These key strings are what is stored on disk; changing one leaves any value saved under the
     * old key unreadable.
     */
    public static final String FILE_NAME = "account";
    public static final String UserId = "userID";
    public static final String Token = "userToken";
    public static final String TimeLong = "TimeLong";
    public static final String IS_LOGIN = "is_lgoin";
    public static final String StartTime = "start_time";
    public static final String EndTime = "end_time";
    public static final String Distance = "mDistance";
    public static final String AreaId = "areaId";
    public static final String RoadId = "roadId";
    public static final String  RoleId = "roleId";
    public static final String  Is_Tijiao = "is_tijiao";
    public static SharedPreferences sp;

    /**
     * 存储字符串
     */
    public static void putString(String key, String value) {
        if (sp == null) {
            sp = MyApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).commit();
    }

    /**
     * 获取字符串
     */
    public static String getString(String key) {
        if (sp == null) {
            sp = MyApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        // Returns null for a key that was never stored or was removed by clearAll.
        return sp.getString(key, null);
    }


    /**
     * 存布尔值
     */
    public static void putBoolean(String key, boolean value) {
        if (sp == null) {
            sp = MyApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }


    /**
     * 取布尔值
     */
    public static boolean getBoolean(String key) {
        if (sp == null) {
            sp = MyApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        // Missing keys read as false, so after clearAll every flag, such as IS_LOGIN, reports
        // false.
        return sp.getBoolean(key, false);

    }


    /**
     * 清除所有数据
     */
    public static void clearAll() {

        if (sp == null) {
            sp = MyApplication.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().clear().commit();

    }
}
