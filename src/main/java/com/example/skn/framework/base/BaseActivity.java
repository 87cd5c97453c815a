/*
 * Gives each subclass screen a fixed start-up sequence in onCreate, plus several shared helpers.
 * It provides a loading dialog that is built once and can be shown and hidden any number of times.
 * It keeps an empty or network-error view, with one EmptyOrNetErrorView held per activity.
 * Permission results are routed through EasyPermissions to callbacks a subclass may override. Both
 * the dialog and the error view keep state across calls, so initEmptyOrNetErrorView must come
 * before the update methods for anything to appear.
 */
package com.example.skn.framework.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.skn.framework.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类
 * <p>
 * onCreate runs initVar() (intent values, often the content view), init() (views) and initData()
 * (requests), in that order.
 */
public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    protected BaseActivity mActivity;
    /**
     * Null until the first showLoading call, then reused by every later show and dismiss.
     */
    private Dialog loadingDialog;
    private final EmptyOrNetErrorView emptyOrNetErrorView = new EmptyOrNetErrorView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the subclass hooks run, so initVar, init and initData can already use it.
        mActivity = this;
        // Requested before the subclass hooks run. A subclass returning false leaves the
        // orientation as the system chooses.
        if (isScreenOrientationPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initVar();
        init();
        initData();
    }

    protected abstract void initVar();

    protected abstract void init();

    protected abstract void initData();

    /**
     * 是否锁定竖屏, a screen that may rotate returns false
     */
    public boolean isScreenOrientationPortrait() {
        return true;
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        if (loadingDialog == null) {
            // Touches outside do not close it, but back still cancels it, since setCancelable
            // keeps its default.
            loadingDialog = new Dialog(this, R.style.framework_loading_dialog);
            loadingDialog.setContentView(R.layout.framework_dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Keeps overlapping callers, such as two requests in flight, from showing the dialog
        // twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoading() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 初始化空数据/网络错误视图
     *
     * @param root       布局根视图
     * @param viewStubId 布局中ViewStubCompat的id
     * @param retry      点击空数据/网络错误视图时调用
     */
    protected void initEmptyOrNetErrorView(View root, int viewStubId, View.OnClickListener retry) {
        // Until this runs with a root holding the stub, update calls have no view to inflate and
        // show nothing.
        emptyOrNetErrorView.init(root, viewStubId, retry);
    }

    /**
     * 有数据时隐藏, 无数据时显示空数据视图(isNetOk为true)或网络错误视图
     */
    protected void updateEmptyOrNetErrorView(boolean hasData, boolean isNetOk) {
        emptyOrNetErrorView.update(hasData, isNetOk);
    }

    /**
     * 同上, 空数据视图显示emptyText和emptyDrawableRes(在文字上方, 0为不显示)
     */
    protected void updateEmptyOrNetErrorView(boolean hasData, boolean isNetOk, String emptyText, int emptyDrawableRes) {
        // When isNetOk is false, the given text and drawable are ignored and the network-error
        // ones are shown.
        emptyOrNetErrorView.update(hasData, isNetOk, emptyText, emptyDrawableRes, false);
    }

    /**
     * 同上, 图片在文字左边
     */
    protected void updateErrorViewDrawableLeft(boolean hasData, boolean isNetOk, String emptyText, int emptyDrawableRes) {
        emptyOrNetErrorView.update(hasData, isNetOk, emptyText, emptyDrawableRes, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Dispatches to onPermissionsGranted or onPermissionsDenied below, with this activity as
        // the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty by default, so a subclass overrides only the callback it needs.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }
}
