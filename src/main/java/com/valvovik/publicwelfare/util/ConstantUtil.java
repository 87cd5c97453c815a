/*
 * Holds string keys that name image slots for the welcome, home and detail pages, plus the list of
 * runtime permissions requested for sharing. The class holds only static values and has no
 * methods.
 */
package com.valvovik.publicwelfare.util;

import android.Manifest;

public class ConstantUtil {

    //欢迎文字背景图
    public static final String foundations_title = "foundations_title";
    public static final String china_backbone_image = "china.backbone";

    //首页置顶
    public static final String recipient_top = "recipient.top";
    public static final String recipient_detail = "recipient.detail";

    //被帮助人详情页置顶图
    public static final String welfare_big_logo = "welfare.bigLogo";
    public static final String welfare_logo = "welfare.logo";

    // 友盟分享权限名称
    public static String[] mUMSharePermissionList = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
}
