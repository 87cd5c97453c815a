/*
 * Turns share outcomes from the Umeng share SDK into toast messages. The constructor keeps the
 * Activity and gets its UMShareAPI instance. onError uses both to check whether the target
 * platform's app is installed. Start events show nothing.
 */
package com.valvovik.publicwelfare.view;

import android.app.Activity;

import com.example.skn.framework.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmengShareListener implements UMShareListener
{
    private Activity mContext;

    private UMShareAPI umShareAPI;

    public UmengShareListener(Activity context) {
        mContext = context;
        umShareAPI = UMShareAPI.get(context);
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.show("分享成功");

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // When the target app is missing, only QQ/QZone, WeChat/Moments and Sina get a message
        // asking the user to install it, and other platforms show no toast; when the app is
        // installed, a generic failure message shows.
        if (!umShareAPI.isInstall(mContext, platform)) {
            if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
                ToastUtil.show("分享失败,请先安装QQ");
            } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.show("分享失败,请先安装微信");
            } else if (platform == SHARE_MEDIA.SINA) {
                ToastUtil.show("分享失败,请先安装微博");
            }
        } else {
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtil.show("分享取消");
    }
}
