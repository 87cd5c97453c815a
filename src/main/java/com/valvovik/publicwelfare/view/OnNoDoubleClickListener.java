package com.valvovik.publicwelfare.view;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击的点击监听：距上一次生效的点击不足 1000ms 的点击被丢弃。
 * <p>
 * Anonymous subclasses call members of their enclosing class by bare name, so this class keeps
 * its own state private and under names no caller uses.
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {

    private static final long NO_DOUBLE_CLICK_MIN_DELAY_MS = 1000;

    // 0 until the first click, so the first click always goes through.
    private long noDoubleClickLastTimeMs = 0;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (noDoubleClickLastTimeMs == 0 || now - noDoubleClickLastTimeMs >= NO_DOUBLE_CLICK_MIN_DELAY_MS) {
            noDoubleClickLastTimeMs = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
