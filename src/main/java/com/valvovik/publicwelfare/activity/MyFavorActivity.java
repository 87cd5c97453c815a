/*
 * Shows a paged list of articles from MyArticleThumbList with pull-to-refresh and load-more; rows
 * may hold an embedded video player. The refresh listener drives paging: onRefresh clears data and
 * resets pageNum, and onLoadMore raises it. getData then requests that page and appends the reply
 * to the adapter's list. Playback is tied to the list and the lifecycle: a row leaving the screen
 * can stop playback, pausing stops all players, and back goes to the player first. Result and
 * destroy calls are passed to the Umeng share API.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.databinding.ActivityArticleMyFavorBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFavorActivity extends BaseActivity {

    private HomeDataAdapter homeDataAdapter;
    private ActivityArticleMyFavorBinding binding;
    /**
     * Page last requested, starting at 1. It is changed only by the refresh listener and by a
     * failed load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int REFRESH = 0;
    private int LOAD = 1;
    private List<ArticleEntity> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyFavorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_article_my_favor);
        ToolBarUtil.getInstance(mActivity).setTitle("好看的文章").build();

        // Built over data, the list getData appends to, so every change needs
        // notifyDataSetChanged.
        homeDataAdapter = new HomeDataAdapter(mActivity, data, false);
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvHistory.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd videoPlayer = view.findViewById(R.id.video_player);
                if (videoPlayer != null) {
                    // Release only when the player's source holds the URL that is playing and it
                    // is not full screen. releaseAllVideos is static and stops every player,
                    // not just this row's.
                    if (videoPlayer.jzDataSource != null && videoPlayer.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())
                            && videoPlayer.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        binding.rvHistory.setAdapter(homeDataAdapter);
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(LOAD);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                data.clear();
                homeDataAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData(REFRESH);
            }
        });
        // Triggers onRefresh and so the first page load; initData does nothing.
        binding.refreshView.autoRefresh();
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshView.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the page in pageNum. The callbacks append, end the refresh or load-more named by
     * type and update the empty or error view.
     */
    private void getData(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).MyArticleThumbList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<ArticleEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<ArticleEntity> articleEntities) {
                        if (!StringUtil.isEmpty(articleEntities)) {
                            data.addAll(articleEntities);
                        }
                        homeDataAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            binding.refreshView.finishLoadMore();
                        }
                        // Load-more stays on only while every page so far was full. A full page 2
                        // gives 20 >= 20; a page 2 of 3 items gives 13 < 20 and turns it off.
                        binding.refreshView.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        homeDataAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            // The failed page is asked for again by the next load-more.
                            pageNum--;
                            binding.refreshView.finishLoadMore();
                        }
                        // The second argument is false only when the error code is "-1". The first
                        // reports whether any articles are listed.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // JzvdStd.backPress returns true when a player handled the press; only otherwise does the
        // activity handle back itself.
        if (!JzvdStd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the activity leaves the foreground, so playback does not
        // continue behind another screen.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, every result is forwarded to the Umeng share API.
        super.onActivityResult(requestCode, resultCode, data);
        /*回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls release on the share API for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
