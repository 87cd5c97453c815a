/*
 * Builds a travel screen from three requests: a banner carousel, a travel summary with up to three
 * photo groups, and a paged article list filtered by the type ID passed in through getInstance.
 * onCreateView reads the arguments and calls initView, which wires the refresh controls and
 * adapters and then starts initData. initData asks for banners and the summary separately, and
 * starts page one of the article list only after a non-null summary arrives. pageNum, diaryList
 * and centerBean are shared across these callbacks and the click listeners. Video players are
 * released whenever the fragment pauses.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.LoveHeartImageActivity;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.bean.LovePhotoBean;
import com.valvovik.publicwelfare.bean.TravelCenterBean;
import com.valvovik.publicwelfare.databinding.FragmentTravelBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TravelFragment extends BaseFragment {
    private FragmentTravelBinding binding;

    /**
     * 分页相关
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server, also used at the end of each list response to judge whether
     * another page can exist.
     */
    private int pageSize = 10;
    /**
     * REFRESH and LOAD are mode flags passed to initListData and compared with ==; REFRESH
     * restarts at page one, LOAD fetches the next page.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    /**
     * 文章类型ID
     */
    private String typeId;
    /**
     * 文章类型名称
     */
    private String typeName;
    /**
     * banner集合
     */
    private List<BannerEntity> bannerList = new ArrayList<>();
    /**
     * 旅途日志数据
     */
    private HomeDataAdapter diaryAdapter;
    /**
     * 旅途日志文章集合
     */
    private List<ArticleEntity> diaryList = new ArrayList<>();
    /**
     * 旅途中心数据
     */
    private TravelCenterBean centerBean;

    /**
     * The bundle keys written here must match the keys onCreateView reads back, or typeId and
     * typeName come out null.
     */
    public static TravelFragment getInstance(String typeId, String typeName) {
        TravelFragment travelFragment = new TravelFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        travelFragment.setArguments(bundle);
        return travelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel, container, false);
        // Expects arguments set through getInstance; a fragment built any other way has no
        // arguments bundle to read.
        typeId = getArguments().getString("typeId");
        typeName = getArguments().getString("typeName");
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Load-more only fetches the next article page, while pull-to-refresh reloads the banner,
        // the summary and then page one.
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
        binding.banner.setAdapter(new BannerAdapter(mActivity, R.drawable.ic_default_banner, true));
        binding.rlNews.setOnClickListener(new View.OnClickListener() {//最新新闻
            @Override
            public void onClick(View v) {
                // centerBean stays null until the first successful summary response, so taps
                // before then do nothing.
                if (centerBean != null) {
                    PublicTravelDetailActivity.startActivity(mActivity, centerBean.getTravelId());
                }
            }
        });
        binding.rlLove.setOnClickListener(new View.OnClickListener() {//爱心瞬间更多
            @Override
            public void onClick(View v) {
                LoveHeartImageActivity.startActivity(mActivity, 1);
            }
        });
        binding.rlTravelDiary.setOnClickListener(new View.OnClickListener() {//更多旅途日志
            @Override
            public void onClick(View v) {
            }
        });
        // diaryList is cleared and appended in place later, followed by notifyDataSetChanged, so
        // the adapter is expected to read from this same list.
        diaryAdapter = new HomeDataAdapter(mActivity, diaryList, false);
        binding.rvTravelDiary.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvTravelDiary.setAdapter(diaryAdapter);
        // First load as soon as the view is built; later reloads come from pull-to-refresh.
        initData();
    }

    private void initData() {
        getBannerData();
        // The banner request above and this summary request run independently; only this one ends
        // the pull-to-refresh indicator and chains the article list.
        HttpUtil.getDefault(UrlService.class).travelCenter()
                .compose(Api.<TravelCenterBean>handlerResult())
                .subscribe(new RequestCallBack<TravelCenterBean>(mActivity) {
                    @Override
                    public void onSuccess(final TravelCenterBean travelCenterBean) {
                        // The refresh indicator is finished before the null check, so it also
                        // stops when the body is null.
                        binding.refreshLayout.finishRefresh(true);
                        centerBean = travelCenterBean;
                        if (travelCenterBean != null) {
                            // The title shows the trip count returned by the server inside a fixed
                            // phrase.
                            binding.tvTitle.setText("第" + travelCenterBean.getTravelConunt() + "次出行");
                            binding.tvDesc.setText(travelCenterBean.getTravelTitle());
                            // Unless StringUtil.isEmpty reports the photo list empty, the photo
                            // section is shown and filled according to how many groups came back.
                            if (!StringUtil.isEmpty(travelCenterBean.getPhotoList())) {
                                binding.rlLove.setVisibility(View.VISIBLE);
                                binding.llLoveMoment.setVisibility(View.VISIBLE);
                                // Three layouts: one group hides the right column, two hide the
                                // third tile, and three or more fill all tiles. With five groups
                                // only the first three are shown.
                                if (travelCenterBean.getPhotoList().size() == 1) {
                                    binding.llLoveRight.setVisibility(View.GONE);
                                    binding.tvLove1.setText(travelCenterBean.getPhotoList().get(0).getPhotoName());
                                    Glide.with(binding.ivLove1).load(travelCenterBean.getPhotoList().get(0).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.ic_default_banner).placeholder(R.drawable.ic_default_banner)).into(binding.ivLove1);
                                } else if (travelCenterBean.getPhotoList().size() == 2) {
                                    binding.llLoveRight.setVisibility(View.VISIBLE);
                                    binding.rlLove3.setVisibility(View.GONE);
                                    binding.tvLove1.setText(travelCenterBean.getPhotoList().get(0).getPhotoName());
                                    binding.tvLove2.setText(travelCenterBean.getPhotoList().get(1).getPhotoName());
                                    Glide.with(binding.ivLove1).load(travelCenterBean.getPhotoList().get(0).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.ic_default_banner).placeholder(R.drawable.ic_default_banner)).into(binding.ivLove1);
                                    Glide.with(binding.ivLove2).load(travelCenterBean.getPhotoList().get(1).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.iv_default_comment_content).placeholder(R.drawable.iv_default_comment_content)).into(binding.ivLove2);
                                } else {
                                    binding.llLoveRight.setVisibility(View.VISIBLE);
                                    binding.rlLove3.setVisibility(View.VISIBLE);
                                    binding.tvLove1.setText(travelCenterBean.getPhotoList().get(0).getPhotoName());
                                    binding.tvLove2.setText(travelCenterBean.getPhotoList().get(1).getPhotoName());
                                    binding.tvLove3.setText(travelCenterBean.getPhotoList().get(2).getPhotoName());
                                    Glide.with(binding.ivLove1).load(travelCenterBean.getPhotoList().get(0).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.ic_default_banner).placeholder(R.drawable.ic_default_banner)).into(binding.ivLove1);
                                    Glide.with(binding.ivLove2).load(travelCenterBean.getPhotoList().get(1).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.iv_default_comment_content).placeholder(R.drawable.iv_default_comment_content)).into(binding.ivLove2);
                                    Glide.with(binding.ivLove3).load(travelCenterBean.getPhotoList().get(2).getFirstPhotoUrl()).apply(new RequestOptions().error(R.drawable.iv_default_comment_content).placeholder(R.drawable.iv_default_comment_content)).into(binding.ivLove3);
                                }
                                // Each listener captures this response's bean, so a tap opens the
                                // photos of the response that set the listener, and the next
                                // refresh replaces it.
                                binding.rlLove1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ImagePreviewUtil.showImage(mActivity, travelCenterBean.getPhotoList().get(0).getPhotoList());
                                    }
                                });
                                binding.rlLove2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ImagePreviewUtil.showImage(mActivity, travelCenterBean.getPhotoList().get(1).getPhotoList());
                                    }
                                });
                                binding.rlLove3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Checked at tap time because this listener is set even
                                        // when fewer than three groups came back.
                                        if (travelCenterBean.getPhotoList().size() > 2) {
                                            ImagePreviewUtil.showImage(mActivity, travelCenterBean.getPhotoList().get(2).getPhotoList());
                                        }
                                    }
                                });
                            } else {
                                binding.rlLove.setVisibility(View.GONE);
                                binding.llLoveMoment.setVisibility(View.GONE);
                            }
                            // The article list reloads only when the summary request succeeds with
                            // a non-null body; otherwise the previous articles stay.
                            initListData(REFRESH);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Reports a failed refresh; the article list is left unchanged.
                        binding.refreshLayout.finishRefresh(false);
                    }
                });
    }

    private void initListData(final int type) {
        if (type == LOAD) {
            // The page number moves forward before the request and is moved back in onFailure if
            // the request fails.
            pageNum++;
        } else {
            // Clearing before the request removes old items from the screen at once and restarts
            // paging at one.
            diaryList.clear();
            diaryAdapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        map.put("articleTypeId", typeId);
        HttpUtil.getDefault(UrlService.class).findArticleList(map)
                .compose(Api.<ArticleListEntity>handlerResult())
                .subscribe(new RequestCallBack<ArticleListEntity>(mActivity) {
                    @Override
                    public void onSuccess(ArticleListEntity articleListEntity) {
                        // Articles are appended in both modes; for a refresh the list was already
                        // emptied above.
                        if (!StringUtil.isEmpty(articleListEntity.getArticleList())) {
                            diaryList.addAll(articleListEntity.getArticleList());
                        }
                        // After a refresh the section and its header are shown only when at least
                        // one article exists.
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                            if (diaryList.size() > 0) {
                                binding.rvTravelDiary.setVisibility(View.VISIBLE);
                                binding.rlTravelDiary.setVisibility(View.VISIBLE);
                            } else {
                                binding.rlTravelDiary.setVisibility(View.GONE);
                                binding.rvTravelDiary.setVisibility(View.GONE);
                            }
                        } else if (type == LOAD) {
                            binding.refreshLayout.finishLoadMore();
                        }
                        diaryAdapter.notifyDataSetChanged();
                        // Load-more stays on only while every page so far came back full. Example:
                        // after page 2 with 10 + 7 = 17 items, 17 < 10 × 2, so it turns off; with
                        // 20 items it stays on.
                        binding.refreshLayout.setEnableLoadMore(diaryList.size() >= pageSize * pageNum);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            // The list was already cleared before the request, so a failed refresh
                            // leaves it empty on screen.
                            diaryAdapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else if (type == LOAD) {
                            // Undoes the earlier increment so the next load-more asks for the same
                            // page again.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private void getBannerData() {
        // The banner list is requested for the current type ID; it runs alongside the summary
        // request.
        HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("2", typeId)
                .compose(Api.<List<BannerEntity>>handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        // Cleared on every success so banners from an earlier refresh never pile
                        // up.
                        bannerList.clear();
                        if (!StringUtil.isEmpty(bannerEntities)) {
                            binding.banner.setVisibility(View.VISIBLE);
                            bannerList.addAll(bannerEntities);
                            // A single banner has nothing to rotate to, so auto-play is switched
                            // off for it.
                            if (bannerEntities.size() == 1) {
                                binding.banner.setAutoPlayAble(false);
                            } else {
                                binding.banner.setAutoPlayAble(true);
                            }
                            // The banner gets the response list itself; bannerList holds a
                            // separate copy of the same items.
                            binding.banner.setData(R.layout.banner_item_view, bannerEntities, null);
                        } else {
                            binding.banner.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // A failed request hides the carousel instead of showing stale or empty
                        // slides.
                        binding.banner.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases any playing video when the fragment leaves the foreground.
        JzvdStd.releaseAllVideos();
    }
}
