package com.example.skn.framework.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Fragment基类
 * <p>
 * Subclasses build their views in onCreateView; mActivity is set before that, in onAttach.
 */
public abstract class BaseFragment extends Fragment {

    protected AppCompatActivity mActivity;
    private final EmptyOrNetErrorView emptyOrNetErrorView = new EmptyOrNetErrorView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    /**
     * 初始化空数据/网络错误视图, see BaseActivity
     */
    protected void initEmptyOrNetErrorView(View root, int viewStubId, View.OnClickListener retry) {
        emptyOrNetErrorView.init(root, viewStubId, retry);
    }

    /**
     * 有数据时隐藏, 无数据时显示空数据视图(isNetOk为true)或网络错误视图
     */
    protected void updateEmptyOrNetErrorView(boolean hasData, boolean isNetOk) {
        emptyOrNetErrorView.update(hasData, isNetOk);
    }
}
