package com.example.skn.framework.base;

import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.TextView;

import com.example.skn.framework.R;

/**
 * 空数据/网络错误视图
 * <p>
 * Shared by BaseActivity and BaseFragment. The view is inflated into the layout's ViewStubCompat
 * the first time there is nothing to show, and a tap anywhere on it calls the retry listener.
 */
class EmptyOrNetErrorView {

    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String NET_ERROR_TEXT = "网络不给力，点击屏幕重试~";

    private ViewStubCompat viewStub;
    private View.OnClickListener retryListener;
    private View view;
    private TextView textView;

    void init(View root, int viewStubId, View.OnClickListener retryListener) {
        this.viewStub = root.findViewById(viewStubId);
        this.retryListener = retryListener;
    }

    /**
     * @param hasData      true hides the view
     * @param isNetOk      false shows the network error, whatever text and drawable are given
     * @param emptyText    text of the empty view
     * @param drawableRes  drawable of the empty view, 0 for none
     * @param drawableLeft the drawable goes left of the text instead of above it
     */
    void update(boolean hasData, boolean isNetOk, String emptyText, int drawableRes, boolean drawableLeft) {
        if (hasData) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        if (view == null) {
            if (viewStub == null) {
                return;
            }
            viewStub.setLayoutResource(R.layout.framework_layout_empty_or_net_error);
            view = viewStub.inflate();
            textView = view.findViewById(R.id.framework_tv_empty_or_net_error);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (retryListener != null) {
                        retryListener.onClick(v);
                    }
                }
            });
        }
        view.setVisibility(View.VISIBLE);
        if (isNetOk) {
            textView.setText(emptyText);
            if (drawableLeft) {
                textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            }
        } else {
            textView.setText(NET_ERROR_TEXT);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.framework_ic_net_error, 0, 0);
        }
    }

    void update(boolean hasData, boolean isNetOk) {
        update(hasData, isNetOk, DEFAULT_EMPTY_TEXT, R.drawable.framework_ic_empty, false);
    }
}
