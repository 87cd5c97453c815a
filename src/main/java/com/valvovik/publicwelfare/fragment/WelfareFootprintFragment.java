/*
 * Lists TravelBean entries in a RecyclerView, paging through the futuresTravelList request.
 * onCreateView builds the adapter on the shared data list and then asks for page 1 directly,
 * without an autoRefresh. initListData keeps all page bookkeeping. A load raises pageNum first and
 * undoes it on failure, while a refresh clears the list and restarts at page 1.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.FootprintAdapter;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.databinding.FragmentWelfareFootprintBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Footprint list at 100 items per page; a pull down reloads it and a pull up loads the next page.
 * Load-more is turned on only when a full page arrives.
 */
public class WelfareFootprintFragment extends BaseFragment {
    private FragmentWelfareFootprintBinding binding;
    private FootprintAdapter adapter;
    /**
     * Backing list handed to FootprintAdapter. initListData clears it or appends to it and then
     * notifies the adapter.
     */
    private List<TravelBean> data = new ArrayList<>();
    /**
     * 1-based page sent as pageNo.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * Modes for initListData; any value other than LOAD acts as a refresh.
     */
    private int REFRESH = 0;
    private int LOAD = 1;

    public static WelfareFootprintFragment getInstance() {
        return new WelfareFootprintFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_welfare_footprint, container, false);
        initView();
        // Must follow initView, since a refresh clears data and notifies the adapter that initView
        // creates.
        initListData(REFRESH);
        return binding.getRoot();
    }

    private void initView() {
        binding.rvFootprint.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new FootprintAdapter(mActivity, data);
        binding.rvFootprint.setAdapter(adapter);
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
    }

    private void initListData(int type) {
        // The increment comes first so the request asks for the next page; the failure branch
        // undoes it.
        if (type == LOAD) {
            pageNum++;
        } else {
            // The list is cleared before the request, so a failed refresh leaves it empty.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).futuresTravelList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<TravelBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<TravelBean> futuresTravelBeans) {
                        if (!StringUtil.isEmpty(futuresTravelBeans)) {
                            data.addAll(futuresTravelBeans);
                        }
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            binding.refreshLayout.finishLoadMore();
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more stays on only while every page came back full: on page 2, 200
                        // items keep it on and 150 turn it off.
                        binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            // Rolls back the increment so the next pull retries the same page.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
