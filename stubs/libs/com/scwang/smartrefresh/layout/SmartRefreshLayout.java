/*
 * Wraps one content view with pull-to-refresh and load-more: the touch handlers and two scroll
 * listeners decide when a refresh or load-more starts, and startRefresh, loadMoreIfAllowed and
 * settle move the content by a plain translation over a text header or footer, with no animation.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, 1.x), which no registry serves:
 * only the members the app calls. A FrameLayout around one content view (the child given in the
 * layout). A pull down while the content is at its top, or autoRefresh(), starts a refresh; the
 * content scrolled to its end, or pulled up there, starts a load-more. While either runs, the
 * content is moved aside to show a text header or footer until finishRefresh/finishLoadMore.
 * After finishLoadMoreWithNoMoreData no load-more starts until the next refresh has finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mExtent;
    private final int mTouchSlop;

    private View mContent;
    private View mScrollTarget;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private float mDownY;
    private int mLastScrollY;
    private int mPull = PULL_NONE;

    private final RecyclerView.OnScrollListener mRecyclerEndListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMoreIfAllowed();
            }
        }
    };

    private final ViewTreeObserver.OnScrollChangedListener mScrollEndListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = mScrollTarget;
            if (target == null || target instanceof RecyclerView) {
                return;
            }
            // Any scroll in the window lands here: only this view scrolling down onto its end counts.
            int scrollY = target.getScrollY();
            if (scrollY > mLastScrollY && target.isShown() && !target.canScrollVertically(1)) {
                loadMoreIfAllowed();
            }
            mLastScrollY = scrollY;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExtent = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = makeIndicator(context);
        mFooter = makeIndicator(context);
    }

    private TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#666666"));
        view.setVisibility(GONE);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            setContent(getChildAt(0));
        }
        // Behind the content, so they show only where the content has been moved aside.
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mExtent, Gravity.TOP));
        addView(mFooter, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mExtent, Gravity.BOTTOM));
    }

    private void setContent(View content) {
        mContent = content;
        View target = findScrollTarget(content);
        if (target != mScrollTarget) {
            if (mScrollTarget instanceof RecyclerView) {
                ((RecyclerView) mScrollTarget).removeOnScrollListener(mRecyclerEndListener);
            }
            mScrollTarget = target;
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).addOnScrollListener(mRecyclerEndListener);
            }
        }
    }

    /** The content itself if it scrolls, else the first scrolling view inside it. */
    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollTarget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollEndListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollEndListener);
        super.onDetachedFromWindow();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Starts a refresh as a pull would, calling onRefresh, unless one is running or refresh is off. */
    public void autoRefresh() {
        if (mEnableRefresh && !mRefreshing && !mLoading) {
            startRefresh();
        }
    }

    /**
     * The content snaps back at once, with no delay or animation, unlike the library, which
     * animates the header back.
     */
    public void finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
        settle();
    }

    /**
     * The success flag is ignored in this stub, unlike the library, where false shows a failure
     * state in the header before it closes.
     */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    public void finishLoadMore() {
        mLoading = false;
        settle();
    }

    /**
     * The success flag is ignored in this stub, unlike the library, where false shows a failure
     * state in the footer.
     */
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        finishLoadMore();
    }

    private void startRefresh() {
        mRefreshing = true;
        show(mHeader, "正在刷新...", mExtent);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadMoreIfAllowed() {
        if (mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading && mLoadMoreListener != null) {
            mLoading = true;
            show(mFooter, "正在加载...", -mExtent);
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void show(TextView indicator, String text, float contentOffset) {
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
        if (mContent != null) {
            mContent.setTranslationY(contentOffset);
        }
    }

    /** Puts the content back, or keeps the indicator of whatever still runs. */
    private void settle() {
        if (mRefreshing) {
            show(mHeader, "正在刷新...", mExtent);
        } else if (mLoading) {
            show(mFooter, "正在加载...", -mExtent);
        } else {
            mHeader.setVisibility(GONE);
            mFooter.setVisibility(GONE);
            if (mContent != null) {
                mContent.setTranslationY(0);
            }
        }
    }

    private boolean canContentScroll(int direction) {
        View target = mScrollTarget != null ? mScrollTarget : mContent;
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mPull = pullFor(ev.getY() - mDownY);
                return mPull != PULL_NONE;
        }
        return false;
    }

    private int pullFor(float dy) {
        if (mRefreshing || mLoading) {
            return PULL_NONE;
        }
        if (dy > mTouchSlop && mEnableRefresh && !canContentScroll(-1)) {
            return PULL_DOWN;
        }
        if (dy < -mTouchSlop && mEnableLoadMore && mLoadMoreListener != null && !canContentScroll(1)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull == PULL_NONE) {
                    mPull = pullFor(dy);
                }
                if (mPull == PULL_DOWN) {
                    float offset = Math.max(0, dy / 2);
                    show(mHeader, offset >= mExtent ? "释放立即刷新" : "下拉刷新", offset);
                } else if (mPull == PULL_UP) {
                    float offset = Math.min(0, dy / 2);
                    show(mFooter, mNoMoreData ? "没有更多数据了"
                            : (-offset >= mExtent ? "释放立即加载" : "上拉加载更多"), offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pull = mPull;
                mPull = PULL_NONE;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && pull == PULL_DOWN && dy / 2 >= mExtent) {
                    startRefresh();
                } else if (released && pull == PULL_UP && -dy / 2 >= mExtent) {
                    loadMoreIfAllowed();
                }
                settle();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
