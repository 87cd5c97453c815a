/*
 * Creates API service instances bound to the login token. It also sends a silent request that
 * increments a video's view count.
 */
package com.valvovik.publicwelfare.util;

import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.valvovik.publicwelfare.Application;

/**
 * HttpUtil
 * <p>
 */

public class HttpUtil {

    /**
     *
     * @param service 传入Api接口类
     *                例如:传入UserService.class,则能调用UserService类里面的方法
     * @return 获取默认的service,传入什么service,获取什么service的实例
     */
    public static <T> T getDefault(Class<T> service) {
        // UserInfo.loginToken is read at each call, so every service request passes the token that
        // is current at that moment.
        return Api.getDefault(service,UserInfo.loginToken);
    }

    public static void increaseVideoTimes(final String videoId) {
        // handlerResult is composed in before subscribing. Success and failure are both ignored,
        // and isShowErrorMessage returning false suppresses error messages.
        getDefault(UrlService.class).increaseVideoTimes(videoId).compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(Application.getApp().getApplicationContext()) {
                    @Override public void onSuccess(Object o) {
                    }

                    @Override public boolean isShowErrorMessage() {
                        return false;
                    }

                    @Override public void onFailure(String code, String errorMsg) {

                    }
                });
    }

}
