package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize), which no registry serves: the
 * platforms the app names. The stand-in ShareAction hands every share to the system share sheet,
 * so a platform only travels back to the app's UMShareListener.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
