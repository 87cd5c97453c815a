package com.example.skn.framework.http;

import android.content.Context;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToastUtil;

import rx.Subscriber;

/**
 * 请求回调
 * <p>
 * Subscribe it to an observable composed with Api.handlerResult(). A server error ends in
 * onFailure with the server's code and msg; a network or parse error ends in onFailure with code
 * "-1". Its own fields and helpers are private, so that anonymous subclasses reach the members of
 * their enclosing screen (mActivity, context, dismissLoading() ...) by their bare names.
 */
public abstract class RequestCallBack<T> extends Subscriber<T> {

    private static final String NET_ERROR_CODE = "-1";
    private static final String NET_ERROR_MSG = "网络不给力，请稍后重试";

    private final Context requestContext;
    private final boolean requestShowsLoading;

    public RequestCallBack(Context context) {
        this(context, false);
    }

    /**
     * @param showLoading true shows the loading dialog of the BaseActivity passed as context while
     *                    the request runs
     */
    public RequestCallBack(Context context, boolean showLoading) {
        this.requestContext = context;
        this.requestShowsLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String code, String errorMsg);

    /**
     * 是否提示错误信息 (with ToastUtil); override to return false to stay silent
     */
    public boolean isShowErrorMessage() {
        return true;
    }

    @Override
    public void onStart() {
        if (requestShowsLoading && requestContext instanceof BaseActivity) {
            ((BaseActivity) requestContext).showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onCompleted() {
        hideRequestLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideRequestLoading();
        String code;
        String msg;
        if (e instanceof Api.ServerException) {
            code = ((Api.ServerException) e).code;
            msg = e.getMessage();
        } else {
            code = NET_ERROR_CODE;
            msg = NET_ERROR_MSG;
        }
        if (isShowErrorMessage()) {
            ToastUtil.show(msg);
        }
        onFailure(code, msg);
    }

    private void hideRequestLoading() {
        if (requestShowsLoading && requestContext instanceof BaseActivity) {
            ((BaseActivity) requestContext).dismissLoading();
        }
    }
}
