/*
 * Stores and reads values in one private SharedPreferences file named by fileName. Two of the
 * methods take a Context. The rest use mContext, taken from BaseApplication.getInstance() once
 * when the class is first loaded, so they depend on whatever that call returned then. put and
 * putBoolean write with commit, which blocks and returns whether the write succeeded; remove uses
 * apply, which writes in the background and reports nothing.
 */
package com.torsazo.baselib.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torsazo.baselib.BaseApplication;

public class SpUtil {
    public static final String PROTOCOL_AGREE = "protocolAgree";
    public static final String LOGIN_TOKEN = "loginToken";
    public static final String PATCH_VERSION = "patch_version";
    public static final String SOPHIX_DATA = "sophix_data";
    public static final String SOPHIX_QUERY_COUNT = "sophix_query_count";
    public static final String PERMISSION_APPLY = "applyPermission";
    public static final String LOGIN_WWID = "login_wwid";
    public static final String SHOP_TOOL_TIP = "shop_tool_tip";


    public static Context mContext = BaseApplication.getInstance();
    public final static int mode = Context.MODE_PRIVATE;
    public final static String fileName = "spData";//文件名字

    public static boolean getBoolean(Context context, String key, boolean defaultObject) {
        // Uses the caller's context instead of mContext, so it works whatever mContext holds.
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        return sp.getBoolean(key, defaultObject);
    }

    public static boolean putBoolean(Context context, String key, boolean object) {
        SharedPreferences sp = context.getSharedPreferences(fileName, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, object);
        return editor.commit();
    }

    public static int getInt(String key, int defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        return sp.getInt(key, defaultObject);
    }

    public static Long getLong(String key, Long defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        // The default is unboxed to a long, so passing null throws NullPointerException.
        return sp.getLong(key, defaultObject);
    }

    public static String getString(String key, String defaultObject) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        return sp.getString(key, defaultObject);
    }

    public static boolean put(String key, Object value) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            // An empty string writes nothing but still commits, so put(key, "") leaves any old
            // value in place.
            if (!TextUtils.isEmpty((String) value)) {
                editor.putString(key, (String) value);
            }
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value == null) {
            // Storing a null string in SharedPreferences removes the key.
            editor.putString(key, null);
        } else {
            // Any other type, such as Double, throws before anything is committed.
            throw new IllegalArgumentException("no such type");
        }
        return editor.commit();
    }

    public static boolean getBoolean(String key, boolean aBoolean) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        return sp.getBoolean(key, aBoolean);
    }

    public static void remove(String key) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, mode);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }
}
