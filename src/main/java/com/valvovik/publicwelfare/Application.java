package com.valvovik.publicwelfare;

import com.example.skn.framework.util.AppUtil;
import com.valvovik.publicwelfare.util.UserInfo;

/**
 * 应用入口: hands the framework the app context and restores the saved login
 */
public class Application extends android.app.Application {

    private static Application app;

    public static Application getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppUtil.init(this);
        UserInfo.initUserInfo();
    }
}
