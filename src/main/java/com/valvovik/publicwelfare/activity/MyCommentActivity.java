/*
 * Lists the current user's comments in a vertical, paged list with pull-to-refresh and load-more.
 * The refresh layout's listener owns the page counter: onRefresh clears data and resets pageNum to
 * 1, and onLoadMore raises it. Both then call getData, which requests that page and appends the
 * reply to data, the list the adapter reads. The first page comes from autoRefresh at the end of
 * init, so initData does nothing.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.MyCommentAdapter;
import com.valvovik.publicwelfare.bean.ArticleCommentEntity;
import com.valvovik.publicwelfare.databinding.ActivityCommonRecyclerBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCommentActivity extends BaseActivity {

    private ActivityCommonRecyclerBinding binding;
    /**
     * Page last requested, starting at 1. It is raised in onLoadMore before the request and
     * lowered again if that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int REFRESH = 0;
    private int LOAD = 1;
    private MyCommentAdapter myCommentAdapter;
    private List<ArticleCommentEntity> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_common_recycler);
        ToolBarUtil.getInstance(mActivity).setTitle("我的评论").build();
        myCommentAdapter = new MyCommentAdapter(mActivity, data);
        binding.rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvData.setAdapter(myCommentAdapter);
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshView.autoRefresh();
            }
        });
        // These callbacks must set pageNum and data before calling getData, because getData reads
        // pageNum and only appends.
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getData(LOAD);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                data.clear();
                myCommentAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData(REFRESH);
            }
        });
        // Starting the refresh here triggers onRefresh and so loads the first page.
        binding.refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the page held in pageNum. The callbacks then finish the refresh or load-more named
     * by type.
     */
    private void getData(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).mineComment(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<ArticleCommentEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<ArticleCommentEntity> commentEntities) {
                        if (!StringUtil.isEmpty(commentEntities)) {
                            data.addAll(commentEntities);
                        }
                        myCommentAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            // A load-more that leaves fewer than pageNum * pageSize items means
                            // the last page was short. If page 2 returns 4 items, the list holds
                            // 14 < 20, so the footer shows there is no more data.
                            if (data.size() < pageNum * pageSize) {
                                binding.refreshView.finishLoadMoreWithNoMoreData();
                            } else {
                                binding.refreshView.finishLoadMore();
                            }
                        }
                        // Load-more stays on only while every page so far was full. A first page
                        // of 10 gives 10 >= 10; a first page of 7 gives 7 < 10 and turns it off.
                        binding.refreshView.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        // When the list is empty, shows the no-comments message with the
                        // empty-data drawable.
                        updateErrorViewDrawableLeft(data.size() > 0, true, "您还没有发表过评论,快去抢沙发吧~",
                                R.drawable.ic_data_empty);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        myCommentAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            // Undoes the raise from onLoadMore so the next load-more asks for the
                            // same page.
                            pageNum--;
                            binding.refreshView.finishLoadMore();
                        }
                        // The second argument is false only when the error code is "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
