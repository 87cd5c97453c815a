/*
 * Shows a paged list of the current user's message entries, fetched through the revertMine call
 * and backed by one shared list. A pull-to-refresh clears that list, resets to page one and
 * requests again. A load-more moves to the next page and appends to the list. After each reply,
 * getData settles the refresh layout, decides whether more pages may exist, and switches the empty
 * or network-error view.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.valvovik.publicwelfare.adapter.MyMessageAdapter;
import com.valvovik.publicwelfare.adapter.RevertMessageEntity;
import com.valvovik.publicwelfare.databinding.ActivityCommonRecyclerBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {
    private ActivityCommonRecyclerBinding binding;
    private MyMessageAdapter myMessageAdapter;
    /**
     * One-based page index sent as pageNo; it goes up before a load-more request and back down if
     * that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Request kinds passed to getData, so the callback knows which refresh-layout finish call to
     * make.
     */
    private int REFRESH = 0, LOAD = 1;
    /**
     * The adapter holds this list, so changes show only after notifyDataSetChanged.
     */
    private List<RevertMessageEntity> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_common_recycler);
        ToolBarUtil.getInstance(mActivity).setTitle("我的消息").build();
        myMessageAdapter = new MyMessageAdapter(mActivity, data);
        binding.rvData.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvData.setAdapter(myMessageAdapter);
        // Retrying from the empty or error view calls autoRefresh, which reloads from page one.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, v -> binding.refreshView.autoRefresh());
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request makes the first page replace the old rows instead of
                // being appended to them.
                data.clear();
                myMessageAdapter.notifyDataSetChanged();
                pageNum = 1;
                getData(REFRESH);
            }
        });
        // autoRefresh runs onRefresh, which loads the first page when the screen opens.
        binding.refreshView.autoRefresh();
    }

    @Override
    protected void initData() {

    }

    private void getData(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).revertMine(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<RevertMessageEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<RevertMessageEntity> revertMessageEntities) {
                        // A null or empty reply adds nothing, but the layout and empty view below
                        // are still updated.
                        if (!StringUtil.isEmpty(revertMessageEntities)) {
                            data.addAll(revertMessageEntities);
                        }
                        myMessageAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            // A short total means the last page was not full: with pageNum 2 and
                            // pageSize 10, 15 rows ends paging, while 20 rows allows another load.
                            if (data.size() < (pageNum * pageSize)) {
                                binding.refreshView.finishLoadMoreWithNoMoreData();
                            } else {
                                binding.refreshView.finishLoadMore();
                            }
                        }
                        // Load-more stays on only while every page so far came back full; after a
                        // refresh of 7 rows, 7 < 10 turns it off.
                        binding.refreshView.setEnableLoadMore(data.size() >= (pageSize * pageNum));
                        updateErrorViewDrawableLeft(data.size() > 0, true,
                                "评论为空,快去抢沙发吧~", R.drawable.ic_data_empty);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        myMessageAdapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else if (type == LOAD) {
                            // Rolls back the increment from onLoadMore, so the next attempt asks
                            // for the same page again.
                            pageNum--;
                            binding.refreshView.finishLoadMore();
                        }
                        // The second flag is false only when the failure code equals "-1"; the
                        // first is true while rows are shown.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
