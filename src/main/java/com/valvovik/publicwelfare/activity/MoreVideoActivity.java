/*
 * Shows a paged two-column grid of education videos below a separate top video slot, with
 * pull-to-refresh and load-more. Both initData and the refresh listener go through initListData.
 * It resets or advances pageNum and requests one page. On a refresh reply it moves the first item
 * into topBean and appends the rest to data, the list the adapter reads. Every reply must finish
 * the matching refresh or load-more so the layout stops its indicator.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.MoreVideoAdapter;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.databinding.ActivityMoreVideoBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreVideoActivity extends BaseActivity {

    private ActivityMoreVideoBinding binding;
    /**
     * Page last requested, starting at 1. A load-more raises it before asking, and a failed
     * load-more lowers it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Mode flags passed to initListData: REFRESH restarts from page one and LOAD appends the next
     * page.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private MoreVideoAdapter adapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<VideoBean> data = new ArrayList<>();
    private VideoBean topBean;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MoreVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_more_video);
        ToolBarUtil.getInstance(mActivity).setTitle("视频列表").build();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initListData(LOAD);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initListData(REFRESH);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        // Leaves a 10 px gap below each cell and left of each right-column cell. With two spans,
        // even layout positions (0, 2, 4) sit in the left column and get no left gap.
        binding.rvVideo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.bottom = 10;
                int pos = parent.getChildLayoutPosition(view);
                if (pos % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        binding.rvVideo.setLayoutManager(gridLayoutManager);
        adapter = new MoreVideoAdapter(mActivity, data);
        binding.rvVideo.setAdapter(adapter);
        // Retry from the empty or error view starts the refresh animation, which calls onRefresh
        // and so initListData(REFRESH).
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshLayout.autoRefresh();
            }
        });
        binding.rlTopVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topBean is held only while the last refresh returned items, so taps otherwise do
                // nothing.
                if (topBean != null) {
                    VideoDetailActivity.startActivity(mActivity, topBean.getVideoId());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first page is fetched directly rather than through the refresh layout.
        initListData(REFRESH);
    }

    /**
     * Fetches one page and merges it into the view. Load-more stays on only while the list holds
     * at least pageSize * pageNum - 1 items. A full first page of 10 leaves 9, and 9 >= 9 keeps
     * loading on. A first page of 7 leaves 6 and turns it off. A full second page gives 19 >= 19.
     */
    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        }else {
            // A refresh empties the grid before the request, so the new first page replaces the
            // old items instead of adding to them.
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getDefault(UrlService.class).educationVideoList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<VideoBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<VideoBean> videoBeans) {
                        if (!StringUtil.isEmpty(videoBeans)) {
                            if (type == REFRESH){
                                // Only a refresh reply supplies the top video. Its first item is
                                // taken out, and the remainder, if any, goes into the grid.
                                topBean = videoBeans.get(0);
                                if (videoBeans.size() > 1) {
                                    data.addAll(videoBeans.subList(1, videoBeans.size()));
                                }
                            }else {
                                // Later pages are appended whole, since the top slot was filled
                                // from page one.
                                data.addAll(videoBeans);
                            }
                        } else if (type == REFRESH) {
                            topBean = null;
                        }
                        if (type == REFRESH) {
                            // Each reply ends the indicator of its own mode; leaving it running
                            // would keep the layout stuck refreshing or loading.
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            binding.refreshLayout.finishLoadMore();
                        }

                        adapter.notifyDataSetChanged();

                        if (topBean != null) {
                            binding.tvTopTitle.setText(topBean.getAttachName());
                            // Crops the frame to fill and rounds its corners by 5. The banner
                            // drawable shows while loading and when loading fails.
                            RequestOptions options = new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .transforms(new CenterCrop(), new RoundedCorners(5))
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .error(R.drawable.ic_default_banner)
                                    .placeholder(R.drawable.ic_default_banner);
                            Glide.with(binding.ivTop).load(topBean.getFrameUrl()).apply(options).into(binding.ivTop);
                        } else {
                            // With no top video, the title is blanked and any earlier Glide load
                            // into the image is cleared, so a stale frame is not left showing.
                            binding.tvTopTitle.setText("");
                            Glide.with(binding.ivTop).clear(binding.ivTop);
                        }

                        // the first item of the first page is shown as the top video, not in the list
                        binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum - 1);
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            // Undoes the increment made before the request, so the next load-more
                            // asks for the same page.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                        // The second argument is false only when the error code is "-1". The first
                        // shows whether any items remain to display.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
}
