package com.valvovik.publicwelfare.util;

import android.support.design.widget.AppBarLayout;

/**
 * 监听 AppBarLayout 的展开 / 折叠：状态变化时（不是每次滑动时）回调一次 onStateChanged。
 * <p>
 * Anonymous subclasses read their activity's members by bare name, so this class keeps its own
 * state private and under a name no caller uses.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /** 完全展开 */
        EXPANDED,
        /** 完全折叠 */
        COLLAPSED,
        /** 中间状态 */
        IDLE
    }

    private State appBarLastReportedState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State now;
        if (verticalOffset == 0) {
            now = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            now = State.COLLAPSED;
        } else {
            now = State.IDLE;
        }
        if (now != appBarLastReportedState) {
            appBarLastReportedState = now;
            onStateChanged(appBarLayout, now);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
