package com.valvovik.publicwelfare.util;

import android.text.TextUtils;

import com.example.skn.framework.util.JsonUtil;
import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.bean.LoginBean;
import com.valvovik.publicwelfare.bean.UserBean;

/**
 * 描述：用户信息工具
 */

public class UserInfo {

    public static UserBean user;//用户数据
    /**
     * Starts as an empty string rather than null, so it can be read before initUserInfo runs.
     */
    public static String loginToken="";//登录当前用户的token
    public static String phone;//当前登录用户的手机号

    /**
     * 保存当前登录用户的信息
     */
    public static void saveUserInfo(String mPhone, LoginBean loginBean) {

        // Values written here are what initUserInfo reads back after a restart.
        SpUtil.setData("phone", mPhone);
        SpUtil.setData("loginToken", loginBean.getToken());
        SpUtil.setData("user", JsonUtil.toJson(loginBean.getUser()));

        user=loginBean.getUser();
        loginToken=loginBean.getToken();
        phone=mPhone;
    }

    /**
     * 保存当前登录用户的信息
     */
    public static void saveUser(UserBean userBean) {
        SpUtil.setData("user", JsonUtil.toJson(userBean));
        user=userBean;
    }

    /**
     * 删除用户信息
     */
    public static void destroyUserInfo() {
        // The stored "user" entry is cleared too, so initUserInfo after a restart restores no
        // profile. isLogin looks only at the token, so it returns false after this call.
        SpUtil.setData("phone", "");
        SpUtil.setData("loginToken", "");
        SpUtil.setData("user", "");
        SpUtil.setData("player", "");
        SpUtil.setData("password", "");
        user=null;
        loginToken="";
        phone="";
    }

    /**
     * 数据初始化
     * 放三个基本数据
     */
    public static void initUserInfo() {
        phone = SpUtil.getStringData("phone");
        loginToken = SpUtil.getStringData("loginToken");
        user = JsonUtil.fromJson(SpUtil.getStringData("user"), UserBean.class);
    }

    /**
     * Reads the stored token instead of the loginToken field, so the result holds even before
     * initUserInfo has run.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SpUtil.getStringData("loginToken"));
    }

}
