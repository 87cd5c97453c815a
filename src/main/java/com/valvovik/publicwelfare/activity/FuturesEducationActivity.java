/*
 * Shows a paged list of EducationBean items loaded from futuresEducationList. Pull-to-refresh
 * clears the shared list and asks for page 1, while load-more raises pageNum and appends; both go
 * through initListData. Its callback ends the matching animation, notifies the adapter and
 * switches load-more off once the list holds fewer rows than the pages requested so far. The
 * layout, adapter and retry view are set up in init before initData starts the first refresh, and
 * tapping the retry view triggers another refresh.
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
import com.valvovik.publicwelfare.adapter.FuturesEducationAdapter;
import com.valvovik.publicwelfare.bean.EducationBean;
import com.valvovik.publicwelfare.databinding.ActivityFuturesEducationBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FuturesEducationActivity extends BaseActivity{

    private ActivityFuturesEducationBinding binding;
    /**
     * Page last requested; starts at 1 and is moved only by initListData and its failure branch.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Request kinds passed to initListData, held as instance fields.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private FuturesEducationAdapter adapter;
    /**
     * List owned here and handed to the adapter, so it is changed in place and the adapter
     * notified after each change.
     */
    private List<EducationBean> data = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FuturesEducationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // The binding is made here, not in the empty initVar, so nothing may use it before init
        // runs.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_futures_education);
        ToolBarUtil.getInstance(mActivity).setTitle("往期支教").build();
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
        adapter = new FuturesEducationAdapter(mActivity,data);
        binding.rvView.setAdapter(adapter);
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // autoRefresh runs the onRefresh listener above, so a retry reloads from page 1.
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            // The list is emptied and shown empty before the request, so a failed refresh leaves
            // it empty.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).futuresEducationList(map).compose(Api.handlerResult()).subscribe(new RequestCallBack<List<EducationBean>>(mActivity) {
            @Override
            public void onSuccess(List<EducationBean> educationBeans) {
                if (!StringUtil.isEmpty(educationBeans)) {
                    // A null or empty result appends nothing but still ends the animation and
                    // updates the views below.
                    data.addAll(educationBeans);
                }
                if (type == REFRESH) {
                    binding.refreshLayout.finishRefresh();
                } else if (type == LOAD) {
                    binding.refreshLayout.finishLoadMore();
                }
                adapter.notifyDataSetChanged();
                // Load-more stays on only while every requested page came back full: page 2 of
                // size 10 with 17 rows gives 17 < 20 and turns it off, while 20 rows keeps it on.
                binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                updateEmptyOrNetErrorView(data.size() > 0, true);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (type == REFRESH) {
                    adapter.notifyDataSetChanged();
                    binding.refreshLayout.finishRefresh();
                } else if (type == LOAD) {
                    // Undoes the increment so the next load-more asks for the same page again.
                    pageNum--;
                    binding.refreshLayout.finishLoadMore();
                }
                // The second argument is false only when the failure code is "-1"; the first
                // reflects whether any rows are still held.
                updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
            }
        });
    }

    @Override
    protected void initData() {
        // The first load at start takes the same path as a pull-to-refresh.
        initListData(REFRESH);
    }
}
