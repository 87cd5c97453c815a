/*
 * Answers connectivity questions from the ConnectivityManager's active network, reached through
 * the app context that AppUtil holds.
 */
package com.example.skn.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that reads as no
        // network.
        return info != null && info.isConnected();
    }

    /**
     * 当前是否为wifi网络
     */
    public static boolean isWifiNet() {
        NetworkInfo info = getActiveNetworkInfo();
        // Mobile data and every other network type read as false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
