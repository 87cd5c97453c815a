/*
 * Settings screen that links to about, change-password and agreement pages, and offers logout
 * behind a confirmation dialog. Every row and button uses OnNoDoubleClickListener. A confirmed
 * logout calls the server first and clears local user data only on success, then opens the login
 * screen.
 */
package com.valvovik.publicwelfare.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.databinding.ActivitySettingBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.util.UserInfo;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_setting);
        // Sets the toolbar title to "system settings".
        ToolBarUtil.getInstance(mActivity).setTitle("系统设置").build();
        binding.tvAboutUs.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AboutUsActivity.startActivity(mActivity);
            }
        });
        binding.tvChangePwd.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ForgetPwdActivity.startActivity(mActivity, 2);
            }
        });
        binding.tvSettingAgreement.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(mActivity, ArticlesAgreementActivity.class));
            }
        });
        binding.btnLogout.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // setCancelable(false) means only the confirm or cancel button can close the
                // dialog; back presses and outside taps do not.
                new AlertDialog.Builder(mActivity)
                        .setMessage("是否退出登录？")
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The dialog is dismissed before the request starts, so it is gone
                                // while logout is in flight.
                                dialogInterface.dismiss();
                                logout();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        });
    }

    /**
     * Logout happens in order: the server call, then, on success, clearing stored user info, then
     * starting LoginActivity for result with request code 1 and false. This activity is not
     * finished here. On failure nothing changes, so the local login stays intact.
     */
    private void logout() {
        HttpUtil.getDefault(UrlService.class)
                .loginOut()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                    @Override
                    public void onSuccess(Object o) {
                        UserInfo.destroyUserInfo();
                        LoginActivity.startActivityForResult(mActivity, 1, false);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    @Override
    protected void initData() {

    }

}
