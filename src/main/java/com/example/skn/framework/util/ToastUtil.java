package com.example.skn.framework.util;

import android.widget.Toast;

/**
 * Toast工具 (app context from AppUtil)
 */
public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
