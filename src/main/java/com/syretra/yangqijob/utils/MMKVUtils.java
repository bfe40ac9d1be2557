/*
 * Static wrapper around the default MMKV instance. init must run before any other method, because
 * every method uses the mmkv field. put picks the encode overload from the value's runtime type,
 * and each typed getter reads with the matching decode call, so a value should be read back with
 * the getter that matches how it was stored.
 */
package com.syretra.yangqijob.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * 本地键值存储（MMKV）
 */
public class MMKVUtils {
    private static MMKV mmkv;

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Context context) {
        MMKV.initialize(context);
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * 按值的类型存储，null 视为删除
     */
    public static void put(String key, Object value) {
        if (value == null) {
            mmkv.removeValueForKey(key);
        } else if (value instanceof Integer) {
            // Integer and Long are checked separately, so a number stored as int must be read with
            // getInt and one stored as long with getLong.
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            // A Float is widened to double, so 1.5f is stored as 1.5 and must be read with
            // getDouble.
            mmkv.encode(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else {
            // Any other type, String included, is stored as the text from toString.
            mmkv.encode(key, value.toString());
        }
    }

    /**
     * 读取字符串值（调用方只传字符串默认值）
     */
    public static Object get(String key, Object defaultValue) {
        // Always returns a String. defaultValue must be non-null, because toString is called on
        // it.
        return getString(key, defaultValue.toString());
    }

    /**
     * 键不存在时返回默认值（可为 null）
     */
    public static String getString(String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static double getDouble(String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static boolean containsKey(String key) {
        return mmkv.containsKey(key);
    }

    public static void remove(String key) {
        mmkv.removeValueForKey(key);
    }
}
