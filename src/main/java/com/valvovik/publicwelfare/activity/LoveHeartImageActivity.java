/*
 * Shows a paged, two-column staggered grid of photos fetched from the server for the type passed
 * in the launch intent. init wires pull-to-refresh and load-more to getData. getData sends pageNo,
 * pageSize and type, then appends the results to the data list that the adapter displays. pageNo
 * is the shared paging cursor: load-more increments it before requesting, a failed load-more
 * decrements it, and refresh resets it to 1 after clearing the list. After each response the list
 * size decides whether load-more stays enabled and which of the empty or error views shows.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.valvovik.publicwelfare.adapter.LoveHeartAdapter;
import com.valvovik.publicwelfare.bean.LovePhotoBean;
import com.valvovik.publicwelfare.databinding.ActivityLoveHeartImageBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.StaggeredDividerItemDecoration;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 爱心瞬间图片列表
 */
public class LoveHeartImageActivity extends BaseActivity {

    private ActivityLoveHeartImageBinding binding;
    /**
     * Tags passed to getData: REFRESH ends with finishRefresh and a full adapter notification,
     * while LOAD ends with finishLoadMore and a range insert.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    /**
     * One-based page cursor, also used as the count of pages the list should hold when deciding
     * whether more pages exist.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Read from the "type" extra in initVar and sent unchanged as the request's type field.
     */
    private int type = 0;
    /**
     * The same list instance is handed to LoveHeartAdapter in init; every append or clear here is
     * followed by an adapter notification.
     */
    private List<LovePhotoBean> data = new ArrayList<>();
    private LoveHeartAdapter loveHeartAdapter;


    /**
     * Puts the "type" extra that initVar reads with getExtras().getInt.
     */
    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, LoveHeartImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        type = getIntent().getExtras().getInt("type");
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_love_heart_image);
        ToolBarUtil.getInstance(mActivity).setTitle("爱心瞬间").build();

        binding.refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; onFailure steps it back for LOAD.
                pageNo++;
                getData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the list (telling the adapter) and resets to page 1 before
                // requesting, so onSuccess appends the first page to an empty list.
                data.clear();
                loveHeartAdapter.notifyDataSetChanged();
                pageNo = 1;
                getData(REFRESH);
            }
        });
        // A tap on the network error view calls autoRefresh, which goes through onRefresh, so the
        // list is cleared and page 1 is requested again.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//网络错误点击
                binding.refresh.autoRefresh();
            }
        });
        loveHeartAdapter = new LoveHeartAdapter(mActivity, data);
        binding.rvImage.setAdapter(loveHeartAdapter);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // spans on its own, so the scroll listener below re-assigns spans manually.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rvImage.setLayoutManager(layoutManager);
        // With no item animator, the notification after a refresh redraws items without the
        // default change animation.
        binding.rvImage.setItemAnimator(null);
        binding.rvImage.addItemDecoration(new StaggeredDividerItemDecoration(mActivity,
                10));
        binding.rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * 滑动状态发生变化时触发
             *
             * @param recyclerView 触发滚动的View
             * @param newState     滚动的状态
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Two slots, one per column of the two-span layout manager.
                int[] firstVisibleItem = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItem);
                // True when the first completely visible item in either column has adapter
                // position 1.
                boolean isOffsetZero = firstVisibleItem[0] == 1 || firstVisibleItem[1] == 1;

                //控件移动停止了
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isOffsetZero) {
                    // 使分配到每列的item数目重新计算
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });

        // The first load runs as REFRESH with pageNo 1 and an empty list.
        getData(REFRESH);

    }

    @Override
    protected void initData() {
    }

    /**
     * loadType is REFRESH or LOAD and only selects how the adapter is notified; the field type is the
     * server query value.
     */
    private void getData(final int loadType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", type);
        HttpUtil.getDefault(UrlService.class).getHeartPhotoDtoList(map).compose(Api.<List<LovePhotoBean>>handlerResult())
                .subscribe(new RequestCallBack<List<LovePhotoBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<LovePhotoBean> result) {
                        // The old size is where the new items begin. For example, 10 items held
                        // and 7 returned gives notifyItemRangeInserted(10, 7); an empty or null
                        // result inserts a range of 0.
                        int startPosition = data.size();
                        if (!StringUtil.isEmpty(result)) {
                            data.addAll(result);
                        }

                        if (loadType == REFRESH) {
                            binding.refresh.finishRefresh();
                            loveHeartAdapter.notifyDataSetChanged();
                        } else {
                            binding.refresh.finishLoadMore();
                            loveHeartAdapter.notifyItemRangeInserted(startPosition, data.size() - startPosition);
                        }
                        // Load-more stays on only while every requested page came back full. With
                        // pageNo 2 and pageSize 10, the list needs at least 20 items; 17 items
                        // disables it.
                        binding.refresh.setEnableLoadMore(data.size() >= pageNo * pageSize);
                        // The first flag is whether the list has items; a successful response
                        // always passes true as the second flag.
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // A failed refresh empties the list; a failed load-more keeps the loaded
                        // items and steps the page back, so the next load-more asks for it again.
                        if (loadType == REFRESH) {
                            data.clear();
                            loveHeartAdapter.notifyDataSetChanged();
                            binding.refresh.finishRefresh();
                        } else {
                            pageNo--;
                            binding.refresh.finishLoadMore();
                        }
                        // Only code "-1" passes false as the second flag, every other code passes
                        // true.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
