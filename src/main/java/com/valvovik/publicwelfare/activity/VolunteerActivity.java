/*
 * Lists the volunteers of one project or trip in a paged, pull-to-refresh list. The type and
 * businessId from the intent go into every request. initListData serves both gestures: on refresh
 * it clears the list and restarts at page 1, and on load-more it asks for the next page. Results
 * are appended to the list the adapter shows. The page counter and the load-more switch keep
 * paging in step, and a failed load-more lowers the counter again.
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
import com.valvovik.publicwelfare.adapter.WelfareOfficerAdapter;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ActivityVolunteerBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The volunteers of a teaching project (type "1") or a trip (type "2"), paged 10 at a time.
 */
public class VolunteerActivity extends BaseActivity {

    private ActivityVolunteerBinding binding;
    /**
     * Read from the intent and sent unchanged with every page; initListData's own type parameter
     * shadows it.
     */
    private String type;
    private String businessId;
    /**
     * The 1-based number of the last page asked for; raised before a load-more and lowered again
     * if it fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int REFRESH = 0;
    private int LOAD = 1;
    private WelfareOfficerAdapter adapter;
    private List<WelfareOfficerEntity> data = new ArrayList<>();

    public static void startActivity(Context context, String type, String businessId) {
        Intent intent = new Intent(context, VolunteerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("businessId", businessId);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        type = getIntent().getStringExtra("type");
        businessId = getIntent().getStringExtra("businessId");
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_volunteer);
        ToolBarUtil.getInstance(mActivity).setTitle("志愿者").build();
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
        adapter = new WelfareOfficerAdapter(mActivity, data);
        binding.rvView.setAdapter(adapter);
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the empty or error view starts the refresh gesture, and so
                // initListData(REFRESH).
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        initListData(REFRESH);
    }

    /**
     * The parameter type is REFRESH or LOAD and shadows the field, which is why the request below
     * reads this.type.
     */
    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            // Clearing before the request empties the list at once, so a failed refresh leaves it
            // empty.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        map.put("businessId", businessId);
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).queryVolunteerList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<WelfareOfficerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<WelfareOfficerEntity> result) {
                        // The result is the page's volunteers directly, with no wrapper object; an
                        // empty page adds nothing.
                        if (!StringUtil.isEmpty(result)) {
                            data.addAll(result);
                        }
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                        // Example for the check below: pages of 10 and 3 leave 13 items at pageNum
                        // 2, and since 13 < 20, load-more turns off.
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
                            // Lets the next load-more ask for the same page again.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                        // The second flag is false only when the error code is "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
