/*
 * Lists welfare officers, or external experts when launched with type 1, in a pull-to-refresh
 * RecyclerView paged 10 rows at a time. Every load goes through initListData. A refresh empties
 * data and restarts at page 1, while a load-more first increments pageNum and rolls it back if the
 * request fails. The type field picks the endpoint, each successful page is appended to data, and
 * the adapter built on that list is notified after each change. Each answer also ends the matching
 * refresh or load-more animation and updates the empty or network-error view.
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
import com.example.skn.framework.http.BaseEntity;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.WelfareOfficerAdapter;
import com.valvovik.publicwelfare.bean.WelfareOfficerBean;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ActivityWelfareOfficerBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 公益官档案 (type 0) or 外聘专家 (type 1): the officers with their number, paged 10 at a time; a row
 * opens the officer's profile.
 */
public class WelfareOfficerActivity extends BaseActivity {

    private ActivityWelfareOfficerBinding binding;
    /**
     * Read once from the intent; 1 chooses external experts and any other value the officer list.
     */
    private int type;
    /**
     * One-based number of the page last requested; after a failed load-more it points at the page
     * to repeat.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * REFRESH and LOAD are the two modes passed to initListData.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private WelfareOfficerAdapter adapter;
    private List<WelfareOfficerEntity> data = new ArrayList<>();

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, WelfareOfficerActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // A missing extra defaults to 0, which shows the officer list.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_welfare_officer);
        ToolBarUtil.getInstance(mActivity).setTitle(type == 1 ? "外聘专家" : "公益官档案").build();
        binding.tvTipText.setText("点击查看个人档案");
        binding.refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initListData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(REFRESH);
            }
        });
        binding.rvWelfareOfficer.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new WelfareOfficerAdapter(mActivity, data);
        adapter.setListener(new WelfareOfficerAdapter.OnItemOfficerClickListener() {
            @Override
            public void onItemOfficerClick(WelfareOfficerEntity welfareOfficerEntity) {
                OfficerInfoActivity.startActivity(mActivity, welfareOfficerEntity);
            }
        });
        binding.rvWelfareOfficer.setAdapter(adapter);
        // The retry action on the empty or error view triggers autoRefresh, which lands in
        // onRefresh and so reloads from page 1.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshView.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        initListData(REFRESH);
    }

    /**
     * The parameter type is the load mode and shadows the field; the code below reads the screen
     * type as this.type or WelfareOfficerActivity.this.type.
     */
    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            // Clearing and notifying before the request empties the list at once, so a refresh
            // never shows stale rows beside new ones.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        Observable<BaseEntity<WelfareOfficerBean>> observable = this.type == 1
                ? HttpUtil.getDefault(UrlService.class).findExternalOfficerList(map)
                : HttpUtil.getDefault(UrlService.class).findOfficerList(map);
        observable.compose(Api.handlerResult())
                .subscribe(new RequestCallBack<WelfareOfficerBean>(mActivity) {
                    @Override
                    public void onSuccess(WelfareOfficerBean result) {
                        if (result != null) {
                            // The header count comes from getOfficerNumber, the server's total,
                            // not from how many rows have been loaded.
                            binding.tvWelfareOfficer.setText((WelfareOfficerActivity.this.type == 1 ? "外聘专家" : "公益官") + "共" + result.getOfficerNumber() + "人");
                            if (!StringUtil.isEmpty(result.getList())) {
                                data.addAll(result.getList());
                            }
                        }
                        if (type == REFRESH) {
                            binding.refreshView.finishRefresh();
                        } else {
                            binding.refreshView.finishLoadMore();
                        }
                        // With pageSize 10 after page 2, 20 rows keep load-more on (20 >= 20),
                        // while a short second page of 7 gives 17 < 20 and turns it off.
                        adapter.notifyDataSetChanged();
                        // Load-more stays on only while every page so far was full.
                        binding.refreshView.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        // On success the second argument is always true; on failure it is false
                        // only when the code is "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            // data was already cleared when the refresh started, so this redraws
                            // the emptied list.
                            adapter.notifyDataSetChanged();
                            binding.refreshView.finishRefresh();
                        } else {
                            // Undoing the increment makes the next load-more ask for the same page
                            // again.
                            pageNum--;
                            binding.refreshView.finishLoadMore();
                        }
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
