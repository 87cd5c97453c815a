package com.valvovik.publicwelfare.image.view.listener;

import android.view.View;

/**
 * 原图下载进度监听器
 */
public interface OnOriginProgressListener {

    /**
     * 新进度
     * <p>
     * 如果需要，应该在这里显示进度布局
     *
     * @param progress   0-100
     */
    void progress(View parentView, int progress);

    /**
     * 完成
     * <p>
     * 应该隐藏或删除进度布局
     *
     */
    void finish(View parentView);
}
