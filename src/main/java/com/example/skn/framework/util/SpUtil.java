/*
 * Reads and writes single values in one private SharedPreferences file, which is looked up again
 * on each call through AppUtil's context.
 */
package com.example.skn.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具 (app context from AppUtil)
 * <p>
 * A missing key reads as "" or 0.
 */
public class SpUtil {

    private static final String NAME = "framework_sp";

    private static SharedPreferences sp() {
        return AppUtil.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setData(String key, String value) {
        // apply writes to disk in the background; a read right after it still sees the new value
        // from memory.
        sp().edit().putString(key, value).apply();
    }

    public static void setData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void setData(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String getStringData(String key) {
        // A key stored with a different type throws ClassCastException here.
        return sp().getString(key, "");
    }

    public static int getIntData(String key) {
        return sp().getInt(key, 0);
    }

    public static long getLongData(String key) {
        return sp().getLong(key, 0L);
    }
}
