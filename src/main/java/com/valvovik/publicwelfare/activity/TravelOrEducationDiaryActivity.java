/*
 * Shows a paged list of articles for one article type, given by the typeId and title that
 * startActivity puts in the intent, with a banner above the list for some types. init builds the
 * view: the refresh layout, the list adapter, the banner adapter and the retry view. initData then
 * starts the first refresh. initListData keeps pageNum and the shared data list in step with
 * pull-to-refresh and load-more. Each server reply appends to that list, closes the refresh or
 * load-more gesture and switches the empty or error view. Video players are released when the
 * activity pauses.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.databinding.ActivityTravelOrEducationDiaryBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 *自如行游记、成长教育日记
 *
 */
public class TravelOrEducationDiaryActivity extends BaseActivity {


    /**
     * One-based number of the page last requested. A load-more raises it before the request, a
     * failed load-more lowers it again, and a refresh resets it to 1.
     */
    private int pageNum=1;
    /**
     * Sent to the server as the page size, and also used to judge whether another page may exist.
     */
    private int pageSize=10;
    /**
     * REFRESH and LOAD are request kinds passed to initListData and compared by value, so they
     * must stay different.
     */
    private int REFRESH=0;
    private int LOAD=1;
    /**
     * Given to the adapter when it is built and only changed in place here, never reassigned, so
     * clearing it or appending to it is what the list shows after a notify.
     */
    private  List<ArticleEntity> data=new ArrayList<>();
    private HomeDataAdapter adapter;
    private ActivityTravelOrEducationDiaryBinding binding;
    /**
     * typeId picks the article type sent to the server and whether a banner is fetched. title is
     * shown in the toolbar.
     */
    private String typeId,title;


    /**
     * Puts the values under the keys that initVar reads back, so the keys in both places must
     * match.
     */
    public static void startActivity(Context mActivity, String typeId, String title) {
        Intent intent=new Intent(mActivity,TravelOrEducationDiaryActivity.class);
        intent.putExtra("typeId",typeId);
        intent.putExtra("title",title);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initVar() {
        typeId=getIntent().getStringExtra("typeId");
        title=getIntent().getStringExtra("title");

    }

    @Override
    protected void init() {
        // The binding is kept in a field because the refresh, list and network callbacks all reach
        // their views through it.
        binding=DataBindingUtil.setContentView(mActivity,R.layout.activity_travel_or_education_diary);
        //设置标题
        ToolBarUtil.getInstance(mActivity).setTitle(title).build();
        //配置下拉刷新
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
        adapter = new HomeDataAdapter(mActivity, data, false);
        binding.rvView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When the row that holds the playing video scrolls out of the list, all videos
                // are released so playback doesn't continue from a detached row. A player in
                // fullscreen is left running.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                // Only the row whose player holds the URL now playing counts, so other rows
                // scrolling away leave playback alone.
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    if (jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        // Starts the banner with a default drawable. Real banner items arrive later through
        // getBannerData.
        binding.banner.setAdapter(new BannerAdapter(mActivity,R.drawable.ic_default_banner,true));
        binding.rvView.setAdapter(adapter);
        //设置重新加载
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying goes through autoRefresh, so it ends in onRefresh and a full REFRESH
                // load from page 1.
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the activity stops any video in the list.
        JzvdStd.releaseAllVideos();
    }
    @Override
    protected void initData() {
        // The first load is a refresh, so it starts at page 1 and, for types "5" and "8", also
        // fetches the banner.
        initListData(REFRESH);
    }

    /**
     * 获取列表数据
     */
    private void initListData(final int type) {

        // LOAD moves on to the next page. Any other type clears the list, tells the adapter, and
        // restarts at page 1.
        if (type==LOAD){
            pageNum++;
        }else {
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum=1;
        }
        // The banner is fetched only on refresh and only for typeId "5" or "8". Other types never
        // request one, so their banner stays in the state the layout gives it.
        if (type==REFRESH) {
            if (TextUtils.equals(typeId, "5")){
                getBannerData("5");
            }else if (TextUtils.equals(typeId, "8")){
                getBannerData("8");
            }

        }
        // Request body: the page number, the page size and the article type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        map.put("articleTypeId", typeId);
        HttpUtil.getDefault(UrlService.class)
                .findArticleList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<ArticleListEntity>(mActivity) {
                    @Override
                    public void onSuccess(ArticleListEntity articleListEntity) {
                        // Only a non-empty article list is appended. An empty page adds nothing,
                        // but the rest of the callback still runs.
                        if (!StringUtil.isEmpty(articleListEntity.getArticleList())){
                            data.addAll(articleListEntity.getArticleList());
                        }
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            binding.refreshLayout.finishLoadMore();
                        }
                        adapter.notifyDataSetChanged();
                        // Load-more stays on only while every page so far came back full. For
                        // example, after page 2 with 10 + 10 rows, 20 >= 2 * 10 keeps it on. If
                        // page 2 brings 7 rows, 17 < 20 turns it off.
                        binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        // The empty view is used when no rows exist, and a success always passes
                        // true as the second flag.
                        updateEmptyOrNetErrorView(data.size()>0,true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            // The list was already cleared before the request, so this notify
                            // shows an empty list after a failed refresh.
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            // The failed page is asked for again by the next load-more.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                        // Rows already loaded stay shown. The second flag is false only when the
                        // code is "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }
    /**
     * Fetches banners with the fixed first argument "2" and the given topic id. On an empty result
     * or on failure the banner is hidden. Otherwise it is filled and shown.
     */
    private void getBannerData(String topicId) {
        HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("2",topicId)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntity) {
                        if (!StringUtil.isEmpty(bannerEntity)){
                            // A single banner item does not auto-play. Two or more items do.
                            if (bannerEntity.size()==1){
                                binding.banner.setAutoPlayAble(false);
                            }else {
                                binding.banner.setAutoPlayAble(true);
                            }
                            binding.banner.setData(R.layout.banner_item_view,bannerEntity,null);
                            binding.banner.setVisibility(View.VISIBLE);
                        }else {
                            binding.banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.banner.setVisibility(View.GONE);
                    }
                });
    }
}
