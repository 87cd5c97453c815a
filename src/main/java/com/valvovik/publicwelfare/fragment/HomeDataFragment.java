/*
 * Shows a paged, pull-to-refresh list of articles for one category whose id arrives in the
 * fragment arguments, choosing among three list endpoints by that id. onCreateView reads the
 * arguments and calls initView, which wires the refresh layout, the adapter and a row-detach video
 * listener, then starts the first page fetch. initListData appends each page to the data list that
 * the adapter was built with, steps pageNum back when a load-more fails, and keeps load-more
 * enabled only while every requested page came back full. For some ids a refresh also fetches a
 * banner, an inserted image or a travel notice, and onPause releases all video playback.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.SupportEducationActivity;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.bean.HomeTopBean;
import com.valvovik.publicwelfare.bean.TravelNoticeBean;
import com.valvovik.publicwelfare.databinding.FragmentHomeDataBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeDataFragment extends BaseFragment {
    /**
     * 1-based page last requested: onLoadMore raises it before fetching and a failed load-more
     * lowers it again, so after a failure it points at the last page that succeeded.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * REFRESH and LOAD tag the kind of request so each callback finishes the matching animation of
     * the refresh layout; they are compared with == against the type passed to initListData.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    /**
     * Every callback appends here and refresh clears it; the adapter is constructed with this same
     * list object.
     */
    private List<ArticleEntity> data = new ArrayList<>();
    private FragmentHomeDataBinding binding;
    private HomeDataAdapter adapter;
    /**
     * isHeadLine, typeId and typeName are copied from the arguments in onCreateView; typeId alone
     * picks the endpoint in initListData.
     */
    private boolean isHeadLine;
    private String typeId;
    private String typeName;
    /**
     * Optional; the adapter's travelClick is forwarded only while this is set.
     */
    private HomeTravelClickListener clickListener;

    /**
     * Stores the three values in the argument bundle that onCreateView reads back, so the system
     * can rebuild the fragment with the same arguments.
     */
    public static HomeDataFragment getInstance(boolean isHeadLine, String typeId, String typeName) {
        HomeDataFragment fragment = new HomeDataFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHeadLine", isHeadLine);
        bundle.putString("typeId", typeId);
        bundle.putString("typeName", typeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setHomeTravelClickListener(HomeTravelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment is built through getInstance; created
        // any other way, these reads would throw.
        isHeadLine = getArguments().getBoolean("isHeadLine");
        typeId = getArguments().getString("typeId");
        typeName = getArguments().getString("typeName");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_data, container, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Both gestures go through initListData; they differ only in whether pageNum steps up or
        // the list is emptied and pageNum reset to 1.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so the map carries the next page number; onFailure for
                // LOAD undoes it.
                ++pageNum;
                initListData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Emptying and notifying first clears the visible rows at once, so page 1 is not
                // appended after stale rows.
                data.clear();
                adapter.notifyDataSetChanged();
                pageNum = 1;
                initListData(REFRESH);
            }
        });
        binding.rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the same list the network callbacks fill, plus the headline flag from
        // the arguments.
        adapter = new HomeDataAdapter(mActivity, data, isHeadLine);
        // Travel clicks in the adapter are relayed to whichever host listener is set.
        adapter.setTravelClickListener(new HomeDataAdapter.HomeTravelClickListener() {
            @Override
            public void travelClick() {
                if (clickListener != null) {
                    clickListener.travelClick();
                }
            }
        });
        // Attaching does nothing; only a detached row can stop playback.
        binding.rvView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {


            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player return null here and are skipped. Playback is released
                // only when the detached row's player holds the URL that is playing.
                Jzvd jzvd = view.findViewById(R.id.video_player);
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    // full-screen playback keeps running
                    if (jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                        // releaseAllVideos stops every player, not only the one in this row.
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        binding.rvView.setAdapter(adapter);
        // Retrying from the empty or network-error view calls autoRefresh, which runs the
        // onRefresh path above.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshLayout.autoRefresh();
            }
        });

        // The banner starts with a default drawable; getBannerData fills or hides it later for ids
        // "5" and "9".
        binding.banner.setAdapter(new BannerAdapter(mActivity, R.drawable.ic_default_banner, true));
        // The first page is requested directly as a REFRESH, so its callback still calls
        // finishRefresh.
        data.clear();
        pageNum = 1;
        initListData(REFRESH);
    }

    /**
     * Branches on typeId: "3" uses the troupe dynamic list, "1" the headline list, whose result
     * also carries headline data for the adapter, and any other id the general article list
     * filtered by articleTypeId. Every branch appends results, finishes the matching animation and
     * updates load-more and the empty view the same way.
     */
    private void initListData(final int type) {
        if (TextUtils.equals(typeId, "3")) {//演出队动态
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNum);
            map.put("pageSize", pageSize);
            // This endpoint takes only the paging keys.
            HttpUtil.getDefault(UrlService.class).getArtTroupDynamic(map)
                    .compose(Api.<List<ArticleEntity>>handlerResult())
                    .subscribe(new RequestCallBack<List<ArticleEntity>>(mActivity) {
                        @Override
                        public void onSuccess(List<ArticleEntity> articleEntities) {
                            // A null or empty page adds nothing and keeps the rows already loaded.
                            if (!StringUtil.isEmpty(articleEntities)) {
                                data.addAll(articleEntities);
                            }
                            // Non-headline lists pass no headline data to the adapter.
                            adapter.setHeadLineData(null, null);
                            if (type == REFRESH) {
                                binding.refreshLayout.finishRefresh();
                            } else if (type == LOAD) {
                                binding.refreshLayout.finishLoadMore();
                            }
                            // Load-more stays on only while every page came back full: with
                            // pageSize 10 and pageNum 2, 20 items keep it on and 17 turn it off.
                            binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                            // On success the second argument is always true.
                            updateEmptyOrNetErrorView(data.size() > 0, true);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            if (type == REFRESH) {
                                // A failed refresh also clears headline data; a failed load-more
                                // leaves the adapter's headline data as it was.
                                adapter.setHeadLineData(null, null);
                                binding.refreshLayout.finishRefresh();
                            } else if (type == LOAD) {
                                // Undo the increment from onLoadMore so the next load-more asks
                                // for the same page again.
                                pageNum--;
                                binding.refreshLayout.finishLoadMore();
                            }
                            // Earlier pages still in the list count as data. The second argument is
                            // false only for code "-1".
                            updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                        }
                    });


        } else {
            if (TextUtils.equals(typeId, "1")) {
                Map<String, Object> map = new HashMap<>();
                map.put("pageNo", pageNum);
                map.put("pageSize", pageSize);
                // The headline list uses the same paging keys without a type filter.
                HttpUtil.getDefault(UrlService.class).findArticleHeadline(map)
                        .compose(Api.<HomeTopBean>handlerResult())
                        .subscribe(new RequestCallBack<HomeTopBean>(mActivity) {
                            @Override
                            public void onSuccess(HomeTopBean homeTopBean) {
                                // The nested article list may be missing; only its articles go
                                // into data, while the whole bean goes to the adapter.
                                if (homeTopBean.getTbArticleListOutDto() != null && !StringUtil.isEmpty(homeTopBean.getTbArticleListOutDto().getArticleList())) {
                                    data.addAll(homeTopBean.getTbArticleListOutDto().getArticleList());
                                }
                                HomeDataFragment.this.adapter.setHeadLineData(null, homeTopBean);
                                if (type == REFRESH) {
                                    binding.refreshLayout.finishRefresh();
                                    // The travel notice is fetched only after a successful refresh
                                    // of the headline list, never on load-more or failure.
                                    getTravelNotice();
                                } else if (type == LOAD) {
                                    binding.refreshLayout.finishLoadMore();
                                }
                                binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                                updateEmptyOrNetErrorView(data.size() > 0, true);
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                if (type == REFRESH) {
                                    adapter.setHeadLineData(null, null);
                                    binding.refreshLayout.finishRefresh();
                                } else if (type == LOAD) {
                                    pageNum--;
                                    binding.refreshLayout.finishLoadMore();
                                }
                                updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                            }
                        });
            } else {
                // Ids "5" and "9" request banners only on refresh, so paging does not reload them.
                if (type == REFRESH && TextUtils.equals(typeId, "5")) {
                    getBannerData("5");
                }
                if (type == REFRESH && TextUtils.equals(typeId, "9")) {//插图
                    getBannerData("9");
                    binding.ivInsert.setVisibility(View.VISIBLE);
                    // The image URL is read from a stored preference; the placeholder and error
                    // drawables cover loading and a failed load.
                    String url = SpUtil.getStringData("china.backbone");
                    Glide.with(getContext())
                            .load(url)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.ic_default_banner)
                                    .error(R.drawable.ic_default_banner))
                            .into(binding.ivInsert);
                    // The inserted image opens SupportEducationActivity with type id "10" and a
                    // fixed title.
                    binding.ivInsert.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            SupportEducationActivity.startActivity(mActivity, "10", "中国脊梁");
                        }
                    });
                } else {
                    binding.ivInsert.setVisibility(View.GONE);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("pageNo", pageNum);
                map.put("pageSize", pageSize);
                // Only this general branch filters by articleTypeId; the other two endpoints take
                // just the paging keys.
                map.put("articleTypeId", typeId);
                HttpUtil.getDefault(UrlService.class).findArticleList(map)
                        .compose(Api.<ArticleListEntity>handlerResult())
                        .subscribe(new RequestCallBack<ArticleListEntity>(mActivity) {
                            @Override
                            public void onSuccess(ArticleListEntity articleListEntity) {
                                if (!StringUtil.isEmpty(articleListEntity.getArticleList())) {
                                    data.addAll(articleListEntity.getArticleList());
                                }
                                adapter.setHeadLineData(null, null);
                                if (type == REFRESH) {
                                    binding.refreshLayout.finishRefresh();
                                } else if (type == LOAD) {
                                    binding.refreshLayout.finishLoadMore();
                                }
                                binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                                updateEmptyOrNetErrorView(data.size() > 0, true);
                            }

                            @Override
                            public void onFailure(String code, String errorMsg) {
                                if (type == REFRESH) {
                                    adapter.setHeadLineData(null, null);
                                    binding.refreshLayout.finishRefresh();
                                } else if (type == LOAD) {
                                    pageNum--;
                                    binding.refreshLayout.finishLoadMore();
                                }
                                updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                            }
                        });
            }
        }

    }

    /**
     * 获取游走信息
     */
    private void getTravelNotice() {
        // Failure is ignored, leaving the adapter with whatever notice it already had.
        HttpUtil.getDefault(UrlService.class).travelNotice()
                .compose(Api.<TravelNoticeBean>handlerResult())
                .subscribe(new RequestCallBack<TravelNoticeBean>(mActivity) {
                    @Override
                    public void onSuccess(TravelNoticeBean travelNoticeBean) {
                        adapter.setNoticeBean(travelNoticeBean);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name; banners are requested with the fixed first
     * argument "2" and this type id. At least one banner shows the view, while an empty result or
     * a failure hides it.
     */
    private void getBannerData(final String typeId) {
        HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("2", typeId)
                .compose(Api.<List<BannerEntity>>handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        if (!StringUtil.isEmpty(bannerEntities)) {
                            // Auto-play is off for exactly one banner and on for two or more.
                            if (bannerEntities.size() == 1) {
                                binding.banner.setAutoPlayAble(false);
                            } else {
                                binding.banner.setAutoPlayAble(true);
                            }
                            binding.banner.setData(R.layout.banner_item_view, bannerEntities, null);
                            binding.banner.setVisibility(View.VISIBLE);
                        } else {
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
        // Unlike the row-detach listener, which spares full-screen playback, this stops every
        // video whenever the fragment is paused.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Set through setHomeTravelClickListener; HomeFragment sets it for id "1" to jump to the tab
     * with id "4".
     */
    public interface HomeTravelClickListener {
        void travelClick();
    }
}
