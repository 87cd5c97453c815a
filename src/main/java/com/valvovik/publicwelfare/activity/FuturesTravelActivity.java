/*
 * Shows a paged list of TravelBean items fetched from futuresTravelList, with pull-to-refresh and
 * load-more both handled by initListData. Refresh empties the shared list and restarts at page 1;
 * load-more moves to the next page and appends. The callback ends the right animation, notifies
 * the adapter, disables load-more once a page comes back short, and updates the empty or error
 * view. init builds the layout, adapter and retry view, and initData then starts the first
 * refresh.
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
import com.valvovik.publicwelfare.adapter.FuturesTravelAdapter;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.databinding.ActivityFuturesTravelBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuturesTravelActivity extends BaseActivity {

    private ActivityFuturesTravelBinding binding;
    /**
     * Current page number, 1 after a refresh and raised by one per load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Values for initListData's type argument, kept as instance fields.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private FuturesTravelAdapter adapter;
    /**
     * Shared with the adapter, which reads this same list, so every change here is followed by a
     * notify.
     */
    private List<TravelBean> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FuturesTravelActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // Created here because initVar is empty, so the binding is null until init runs.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_futures_travel);
        ToolBarUtil.getInstance(mActivity).setTitle("往期出行").build();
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        binding.rvView.setLayoutManager(linearLayoutManager);
        adapter = new FuturesTravelAdapter(mActivity,data);
        binding.rvView.setAdapter(adapter);
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Triggers the onRefresh listener, which reloads from the first page.
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            // Cleared before the request is sent, so if the refresh fails the list stays empty.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).futuresTravelList(map).compose(Api.handlerResult()).subscribe(new RequestCallBack<List<TravelBean>>(mActivity) {
            @Override
            public void onSuccess(List<TravelBean> futuresTravelBeans) {
                // Appends only a non-empty result; the rest of the callback runs either way.
                if (!StringUtil.isEmpty(futuresTravelBeans)) {
                    data.addAll(futuresTravelBeans);
                }
                if (type == REFRESH) {
                    binding.refreshLayout.finishRefresh();
                } else if (type == LOAD) {
                    binding.refreshLayout.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
                // With 10 per page, 30 rows after page 3 keep load-more on, while 24 rows (fewer
                // than 3 × 10) turn it off.
                binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                updateEmptyOrNetErrorView(data.size() > 0, true);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (type == REFRESH) {
                    // The list was already cleared when the refresh started; this notify and
                    // finishing the animation leave it shown empty.
                    adapter.notifyDataSetChanged();
                    binding.refreshLayout.finishRefresh();
                } else if (type == LOAD) {
                    // The failed page is asked for again by the next load-more.
                    pageNum--;
                    binding.refreshLayout.finishLoadMore();
                }
                // Passes false as the second argument only for failure code "-1"; the first still
                // says whether any rows remain.
                updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with a refresh, so the list opens on page 1.
        initListData(REFRESH);
    }
}
