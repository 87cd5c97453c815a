/*
 * Pages the user's article history from the server into a RecyclerView with pull-to-refresh and
 * load-more. initListData is the single loader: a refresh clears the list and asks for page 1,
 * while a load-more asks for the next page. Its callback appends the rows, ends the matching
 * refresh or load animation and decides whether more pages can exist. A long press, caught by a
 * GestureDetector fed from an item-touch listener, asks to delete one entry; on success the entry
 * is removed from the list in place.
 */
package com.valvovik.publicwelfare.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.ArticleHistoryAdapter;
import com.valvovik.publicwelfare.bean.ArticleHistoryBean;
import com.valvovik.publicwelfare.databinding.ActivityArticleViewHistoryBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jzvd.JzvdStd;

/**
 * 浏览历史: the articles the user has read, paged 10 at a time; a row opens the article, a long
 * press offers to delete it from the history.
 */
public class ArticleViewHistoryActivity extends BaseActivity {

    private ActivityArticleViewHistoryBinding binding;
    /**
     * The page last requested, counted from 1; it moves before the request and is wound back if a
     * load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int REFRESH = 0;
    private int LOAD = 1;
    private ArticleHistoryAdapter adapter;
    /**
     * The list given to the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<ArticleHistoryBean> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ArticleViewHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_article_view_history);
        ToolBarUtil.getInstance(mActivity).setTitle("浏览历史").build();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initListData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(REFRESH);
            }
        });
        binding.rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new ArticleHistoryAdapter(mActivity, data);
        binding.rvView.setAdapter(adapter);
        // The adapter handles taps itself; a long press on a row is caught here.
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = binding.rvView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int position = binding.rvView.getChildAdapterPosition(child);
                    // getChildAdapterPosition gives -1 for a row that is being removed, so both
                    // bounds are checked before indexing.
                    if (position >= 0 && position < data.size()) {
                        confirmDelete(data.get(position));
                    }
                }
            }
        });
        binding.rvView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
                // Returning false never claims the gesture, so scrolling and the adapter's taps
                // keep working while the detector watches.
                return false;
            }
        });
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry view starts the refresh through the layout, which calls onRefresh and
                // so initListData(REFRESH).
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load calls initListData directly, without the pull animation; finishRefresh is
        // still called on its result.
        initListData(REFRESH);
    }

    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            // Clearing before the request empties the screen at once, so a failed refresh leaves
            // an empty list rather than stale rows.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).getArticleSearchList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<ArticleHistoryBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<ArticleHistoryBean> result) {
                        // A null or empty page adds nothing. Example with pageSize 10: full pages
                        // 1 and 2 give 20 >= 20, so load-more stays on; a page 3 of 4 rows gives
                        // 24 < 30, so it turns off.
                        if (!StringUtil.isEmpty(result)) {
                            data.addAll(result);
                        }
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more stays on only while every page so far was full.
                        binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else {
                            // Winds pageNum back so that the next load-more asks for the same page
                            // again.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                        // The second argument is false only for code "-1", which RequestCallBack
                        // gives to network and parse errors; a server error code passes true.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }

    private void confirmDelete(final ArticleHistoryBean bean) {
        new AlertDialog.Builder(mActivity)
                .setMessage("是否删除该条浏览记录？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The id must parse as a decimal int, or parseInt throws
                        // NumberFormatException inside the click handler.
                        HttpUtil.getDefault(UrlService.class).delArticleSearch(Integer.parseInt(bean.getId()))
                                .compose(Api.handlerResult())
                                .subscribe(new RequestCallBack<Object>(mActivity, true) {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // Removes the long-pressed entry and passes whether any
                                        // rows are left to updateEmptyOrNetErrorView.
                                        data.remove(bean);
                                        adapter.notifyDataSetChanged();
                                        updateEmptyOrNetErrorView(data.size() > 0, true);
                                    }

                                    // On failure the list is left as it is; RequestCallBack has
                                    // already shown the error toast.
                                    @Override
                                    public void onFailure(String code, String errorMsg) {

                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any inline video player when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The inline player handles back first, e.g. to leave full screen.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
