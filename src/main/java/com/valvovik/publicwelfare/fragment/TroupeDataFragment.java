/*
 * Shows one of four kinds of troupe content in a single fragment, chosen by the int type read from
 * its arguments. Type 1 fills a paged RecyclerView of articles from the network. A pull down
 * clears and reloads it, a pull up appends a page, and an inline video stops when its row scrolls
 * away. Every other type hides the list, turns off both refresh gestures and loads a detail page
 * into a WebView, holding back network images until the page reports full progress. initListData
 * also has requests for types 2 to 4 that fill organizationData, but in this file it is reached
 * only through the refresh layout's listener.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.ArtTextOrImageAdapter;
import com.valvovik.publicwelfare.adapter.HomeDataAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.OrganizationHonorBean;
import com.valvovik.publicwelfare.databinding.FragmentTroubeDataBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TroupeDataFragment extends BaseFragment {
    private FragmentTroubeDataBinding binding;
    /**
     * Read from the arguments, 0 if absent. A value of 1 selects the article list and any other
     * value the WebView, which loads nothing unless the value is 2, 3 or 4.
     */
    private int type;//1：文艺动态 2：组织介绍 3：组织荣誉 4：组织活动
    /**
     * Built only when type is not 1, so it stays null for the article list.
     */
    private ArtTextOrImageAdapter artTextOrImageAdapter;
    private List<OrganizationHonorBean> organizationData = new ArrayList<>();
    /**
     * Built only when type is 1; every use of it sits behind a type 1 check or inside the type 1
     * request.
     */
    private HomeDataAdapter dynamicAdapter;
    /**
     * Handed to dynamicAdapter and filled in place by the type 1 request, which notifies the
     * adapter after each change.
     */
    private List<ArticleEntity> articleData = new ArrayList<>();

    /**
     * 1-based page sent as pageNo. It is raised before a load-more request, lowered again if that
     * request fails, and reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Sent with each request, and also the unit used to decide whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * REFRESH and LOAD are the modes passed to initListData; they pick which refresh-layout finish
     * call and which failure handling run.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    /**
     * Sent as is with the type 2 to 4 requests; the WebView URLs do not use it.
     */
    private String organizationId;

    /**
     * Stores both values in the arguments bundle, which onCreateView reads back each time the view
     * is built.
     */
    public static TroupeDataFragment getInstance(int type, String organizationId) {
        TroupeDataFragment fragment = new TroupeDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("organizationId", organizationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() is assumed non-null, which holds for instances made by getInstance.
        type = getArguments().getInt("type", 0);
        organizationId = getArguments().getString("organizationId");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_troube_data, container, false);

        initView();
        return binding.getRoot();
    }

    /**
     * Wires the list, the error view and the refresh listener, then splits by type. It reads
     * binding, so onCreateView must inflate before calling it.
     */
    private void initView() {
        binding.rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        if (type == 1) {
            dynamicAdapter = new HomeDataAdapter(mActivity, articleData, false);
            // Article list only: each row that holds a video player is checked as it leaves the
            // window.
            binding.rvView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    Jzvd jzvd = view.findViewById(R.id.video_player);
                    // Acts only on rows whose player has a data source containing the URL that is
                    // playing. Rows without a player return null and are skipped.
                    if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        // keep playing while full screen
                        if (jzvd.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });

            binding.rvView.setAdapter(dynamicAdapter);
        } else {
            artTextOrImageAdapter = new ArtTextOrImageAdapter(mActivity, organizationData, type);
            binding.rvView.setAdapter(artTextOrImageAdapter);
        }

        //网络出错显示的view
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view runs autoRefresh, which calls onRefresh below and
                // reloads from page 1.
                binding.refreshLayout.autoRefresh();
            }
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment happens before the request; the LOAD failure branch of
                // initListData undoes it.
                pageNum++;
                initListData(LOAD);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the old rows before the request so a reload does not append to them. Only
                // type 1 has dynamicAdapter, so the guard also keeps a null adapter from being
                // notified.
                if (type == 1) {
                    articleData.clear();
                    dynamicAdapter.notifyDataSetChanged();
                }
                pageNum = 1;
                initListData(REFRESH);
            }
        });

        if (type == 1) {
            binding.llWebview.setVisibility(View.GONE);
            binding.rvView.setVisibility(View.VISIBLE);
            // Starts the first load: autoRefresh fires onRefresh, which resets pageNum and calls
            // initListData(REFRESH).
            binding.refreshLayout.autoRefresh();
        } else {
            binding.llWebview.setVisibility(View.VISIBLE);
            binding.rvView.setVisibility(View.GONE);
            // With both gestures off, pulling does not fire the refresh listener for the WebView
            // types.
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
            WebSettings settings = binding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            //设置自适应屏幕，两者合用
            settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
            settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            binding.webView.setWebViewClient(new WebViewClient());
            //禁止打开图片
            settings.setBlockNetworkImage(true);
            //网络和缓存模式
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Replaces the plain client set above; this one shows the progress bar on page start
            // and hides it on page finish.
            binding.webView.setWebViewClient(new MyWebViewClient());
            binding.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar tracks load progress from 0 to 100.
                    binding.progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        // Network images were blocked before loading and are released only once
                        // progress reaches 100, so they start after the rest of the page.
                        settings.setBlockNetworkImage(false);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            // The URL suffix is the type minus one: 2 gives "1", 3 gives "2" and 4 gives "3". No
            // other type loads a page.
            if (type == 2) {
                binding.webView.loadUrl(UrlService.OrganizationDetailUrl + "1");
            } else if (type == 3) {
                binding.webView.loadUrl(UrlService.OrganizationDetailUrl + "2");
            } else if (type == 4) {
                binding.webView.loadUrl(UrlService.OrganizationDetailUrl + "3");
            }
        }
    }

    /**
     * The parameter type is the REFRESH or LOAD mode and hides the field, so the fragment's kind
     * is read as this.type in the branch tests.
     */
    private void initListData(int type) {
        if (this.type == 1) {
            //文艺动态
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNum);
            map.put("pageSize", pageSize);
            HttpUtil.getDefault(UrlService.class).getArtTroupDynamic(map)
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<List<ArticleEntity>>(mActivity) {
                        @Override
                        public void onSuccess(List<ArticleEntity> articleEntities) {
                            // An empty result adds nothing, but the refresh or load still
                            // completes and load-more is recomputed.
                            if (!StringUtil.isEmpty(articleEntities)) {
                                articleData.addAll(articleEntities);
                            }
                            dynamicAdapter.notifyDataSetChanged();

                            if (type == REFRESH) {
                                binding.refreshLayout.finishRefresh();
                            } else if (type == LOAD) {
                                binding.refreshLayout.finishLoadMore();
                            }
                            // Load-more stays on only while every page so far came back full: on
                            // page 2 with size 10, 20 items keep it on and 15 turn it off.
                            binding.refreshLayout.setEnableLoadMore(articleData.size() >= pageSize * pageNum);
                            updateEmptyOrNetErrorView(articleData.size() > 0, true);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            if (type == REFRESH) {
                                // The list was cleared in onRefresh, so notifying here shows it
                                // empty. A failed load leaves the rows as they were.
                                dynamicAdapter.notifyDataSetChanged();
                                binding.refreshLayout.finishRefresh();
                            } else if (type == LOAD) {
                                // Rolls back the increment from onLoadMore so the next pull asks
                                // for the same page again.
                                pageNum--;
                                binding.refreshLayout.finishLoadMore();
                            }
                            // The second argument is false only when the failure code is "-1"; the
                            // first still reflects any rows already shown.
                            updateEmptyOrNetErrorView(articleData.size() > 0, !TextUtils.equals(code, "-1"));
                        }
                    });
        } else if (this.type == 2) {
            //组织的简介
            HttpUtil.getDefault(UrlService.class).getOrganizationIntroduce(organizationId)
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<List<OrganizationHonorBean.RowContentDtoListBean>>(mActivity) {
                        @Override
                        public void onSuccess(List<OrganizationHonorBean.RowContentDtoListBean> rowContentDtoListBeans) {
                            // The whole returned row list is wrapped in one OrganizationHonorBean,
                            // so each successful call adds a single item to organizationData.
                            if (!StringUtil.isEmpty(rowContentDtoListBeans)) {
                                List<OrganizationHonorBean> rows = new ArrayList<>();
                                OrganizationHonorBean bean = new OrganizationHonorBean();
                                bean.setRowContentDtoList(rowContentDtoListBeans);
                                rows.add(bean);
                                organizationData.addAll(rows);
                            }
                            artTextOrImageAdapter.notifyDataSetChanged();
                            updateEmptyOrNetErrorView(organizationData.size() > 0, true);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            artTextOrImageAdapter.notifyDataSetChanged();
                            // Unlike success, failure reports no data even if organizationData
                            // already holds items.
                            updateEmptyOrNetErrorView(false, !TextUtils.equals(code, "-1"));
                        }
                    });
        } else if (this.type == 3 || this.type == 4) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("organizationId", organizationId);
            // Maps the fragment kind onto the request's type: 3 sends 1 and 4 sends 2.
            map.put("type", this.type - 2);
            HttpUtil.getDefault(UrlService.class).getOrganizationEventList(map)
                    .compose(Api.handlerResult())
                    .subscribe(new RequestCallBack<List<OrganizationHonorBean>>(mActivity) {
                        @Override
                        public void onSuccess(List<OrganizationHonorBean> organizationEntities) {
                            if (!StringUtil.isEmpty(organizationEntities)) {
                                organizationData.addAll(organizationEntities);
                            }
                            artTextOrImageAdapter.notifyDataSetChanged();
                            updateEmptyOrNetErrorView(organizationData.size() > 0, true);
                        }

                        @Override
                        public void onFailure(String code, String errorMsg) {
                            artTextOrImageAdapter.notifyDataSetChanged();
                            updateEmptyOrNetErrorView(false, !TextUtils.equals(code, "-1"));
                        }
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player when the fragment pauses, including one in full screen.
        JzvdStd.releaseAllVideos();
    }

    /**
     * Keeps the progress bar visible from page start to page finish; URL handling is left to the
     * default.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            binding.progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
