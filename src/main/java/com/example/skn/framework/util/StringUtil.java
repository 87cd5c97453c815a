package com.example.skn.framework.util;

import android.provider.Settings;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 大陆手机号: 11 digits starting with 1
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /**
     * 密码: 6 to 20 letters and digits
     */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,20}");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean checkPassword(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /**
     * 设备id (ANDROID_ID), "" when the device has none: the value goes into a request's field map,
     * which takes no null
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppUtil.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * null或空字符串转为"0"
     */
    public static String stringToZeroEmpty(String str) {
        return isEmpty(str) ? "0" : str;
    }
}
