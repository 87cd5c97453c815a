/*
 * A screen built from four parts: a banner strip, a teaching-center header with a title and an
 * introduction, a two-column video grid, and a paged list of articles filtered by typeId. initData
 * starts two requests: one for the banners and one for the center data. Only a successful,
 * non-null center response refreshes the video grid and then reloads page 1 of the article list
 * through initListData. Pull-to-refresh runs initData again, and load-more asks initListData for
 * the next page. pageNum, diaryList, videoList and centerBean are shared between these
 * asynchronous callbacks. onPause releases every video player.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.MoreVideoActivity;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.adapter.MoreVideoAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.bean.EducationActiveBean;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.databinding.FragmentEducationActiveBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 助学动态页
 */

public class EducationActiveFragment extends BaseFragment {

    private FragmentEducationActiveBinding binding;

    /**
     * Current 1-based page of the article list. A load raises it before the request, a failed load
     * lowers it back, and a refresh sets it to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    private MoreVideoAdapter videoAdapter;
    private HomeDataAdapter diaryAdapter;

    private String typeId;
    private String typeName;

    /**
     * Mode flags passed to initListData. Any value other than LOAD follows the refresh branch when
     * the page number is set.
     */
    private int REFRESH = 0;
    private int LOAD = 1;

    /**
     * Backing lists given to the adapters. They are changed in place with clear and addAll, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<VideoBean> videoList = new ArrayList<>();
    private List<ArticleEntity> diaryList = new ArrayList<>();

    /**
     * Latest center response. It stays null until a request succeeds with a body, and while it is
     * null a click on the news row does nothing.
     */
    private EducationActiveBean centerBean;

    /**
     * The arguments travel in a Bundle because the platform restores a fragment's arguments when
     * it recreates the fragment.
     */
    public static EducationActiveFragment getInstance(String typeId, String typeName) {
        EducationActiveFragment activeFragment = new EducationActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        activeFragment.setArguments(bundle);
        return activeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_education_active, container, false);
        // The fragment must be created through getInstance, so that the arguments and both keys
        // are present.
        typeId = getArguments().getString("typeId");
        typeName = getArguments().getString("typeName");
        initView();
        return binding.getRoot();
    }

    private void initView() {

        // A refresh reruns the whole initData, so the banners, header, videos and list all reload,
        // not only the list.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initListData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        // The banner gets its adapter here, before getBannerData supplies any data.
        binding.banner.setAdapter(new BannerAdapter(mActivity, R.drawable.ic_default_banner, true));

        binding.rlNews.setOnClickListener(new View.OnClickListener() {    //最新动态
            @Override
            public void onClick(View v) {
                if (centerBean != null) {
                    AidEducationDetailActivity.startActivity(mActivity, centerBean.getTeachId());
                }
            }
        });

        binding.rlMoreVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreVideoActivity.startActivity(mActivity);
            }
        });

        //视频
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        // Each video cell gets a 10-pixel gap on the left and the bottom. Even positions are the
        // left column of the two-span grid, so their left gap is removed. For example, position 4
        // gets left 0 and position 3 gets left 10.
        binding.rvVideo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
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
        videoAdapter = new MoreVideoAdapter(mActivity, videoList);
        binding.rvVideo.setAdapter(videoAdapter);

        //教育日志
        diaryAdapter = new HomeDataAdapter(mActivity, diaryList, false);
        binding.rvEducationDiary.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvEducationDiary.setAdapter(diaryAdapter);

        // The first load starts straight from onCreateView, so content appears without a pull.
        initData();
    }


    private void initData() {

        getBannerData();

        // The article list is reloaded only from inside this success callback. If the center
        // request fails or returns null, the list keeps its old contents.
        HttpUtil.getDefault(UrlService.class)
                .teachCenter()
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<EducationActiveBean>(mActivity) {
                    @Override
                    public void onSuccess(EducationActiveBean educationActiveBean) {

                        // The refresh indicator stops here, and initListData stops it again once
                        // the list responds.
                        binding.refreshLayout.finishRefresh(true);

                        centerBean = educationActiveBean;

                        if (educationActiveBean != null) {
                            binding.tvTitle.setText(educationActiveBean.getTeachTitle());
                            binding.tvDesc.setText(educationActiveBean.getIntroduction());

                            videoList.clear();
                            // An empty or missing video list hides both the more-video header and
                            // the grid. Either way, the old videos were cleared just above.
                            if (!StringUtil.isEmpty(educationActiveBean.getVideoList())) {
                                videoList.addAll(educationActiveBean.getVideoList());
                                binding.rlMoreVideo.setVisibility(View.VISIBLE);
                                binding.rvVideo.setVisibility(View.VISIBLE);
                            } else {
                                binding.rlMoreVideo.setVisibility(View.GONE);
                                binding.rvVideo.setVisibility(View.GONE);
                            }

                            videoAdapter.notifyDataSetChanged();

                            // The list reload is chained after the header, so a refresh always
                            // restarts the articles from page 1.
                            initListData(REFRESH);

                        }

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.refreshLayout.finishRefresh(false);
                    }
                });
    }

    /**
     * A refresh clears the list and notifies the adapter before the request is sent, so the old
     * rows disappear at once. A load raises pageNum first, and the request then uses the new
     * value.
     */
    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            diaryList.clear();
            diaryAdapter.notifyDataSetChanged();
            pageNum = 1;
        }
        // The request sends the page number, the page size and the article type taken from typeId.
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

                        // Results are appended, so each loaded page adds to the rows already held.
                        if (!StringUtil.isEmpty(articleListEntity.getArticleList())) {
                            diaryList.addAll(articleListEntity.getArticleList());
                        }

                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();

                            // The list view is hidden when a refresh finds no articles.
                            if (diaryList.size() > 0) {
                                binding.rvEducationDiary.setVisibility(View.VISIBLE);
                            } else {
                                binding.rvEducationDiary.setVisibility(View.GONE);
                            }

                        } else if (type == LOAD) {
                            binding.refreshLayout.finishLoadMore();
                        }

                        diaryAdapter.notifyDataSetChanged();
                        // Load-more stays on only while the total count reaches a full set of
                        // pages. For example, with pageSize 10 and pageNum 2, 20 items keep it on
                        // and 15 items turn it off, because 15 is below 20.
                        binding.refreshLayout.setEnableLoadMore(diaryList.size() >= pageSize * pageNum);

                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            // On a failed refresh the list was already cleared before the request,
                            // so this notify shows the empty list.
                            diaryAdapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            // pageNum is rolled back so that the next load-more asks for the same
                            // page again.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取banner 数据
     */
    private void getBannerData() {
        // Banners are asked for by typeId, together with a fixed first argument.
        HttpUtil.getDefault(UrlService.class)
                .queryDifferentBannerList("2", typeId)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        if (!StringUtil.isEmpty(bannerEntities)) {
                            binding.banner.setVisibility(View.VISIBLE);
                            // A single banner is shown without auto-play, and two or more banners
                            // rotate.
                            if (bannerEntities.size() == 1) {
                                binding.banner.setAutoPlayAble(false);
                            } else {
                                binding.banner.setAutoPlayAble(true);
                            }
                            binding.banner.setData(R.layout.banner_item_view, bannerEntities, null);
                        } else {
                            // An empty result hides the banner strip, and so does a failed request
                            // below.
                            binding.banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.banner.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video in the grid is stopped and released when the fragment leaves the
        // foreground.
        JzvdStd.releaseAllVideos();
    }
}
