/*
 * Search screen that shows recommendations and a suggested query first, then switches to keyword
 * search results once the user searches. The editor listener and the clear button maintain the
 * shared searchText field, and searchData reads it to send the query, falling back to the hint
 * that initData fills in. Two panes alternate: svRecommend holds the recommendation lists, and
 * flSearch holds the results plus the empty or error view. The network callbacks in both
 * searchData and initData write into binding, which init assigns when it inflates the layout.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.ArticleAdapter;
import com.valvovik.publicwelfare.adapter.RecommendAdapter;
import com.valvovik.publicwelfare.adapter.SearchDataAdapter;
import com.valvovik.publicwelfare.bean.RecommendBean;
import com.valvovik.publicwelfare.bean.SearchDot;
import com.valvovik.publicwelfare.databinding.ActivitySearchBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.KeyboardUtils;
import com.valvovik.publicwelfare.util.UrlService;

public class SearchActivity extends BaseActivity {

    private ActivitySearchBinding binding;
    /**
     * Current query. It is refreshed on every editor action, not only on search, emptied by the
     * clear button, and replaced by the hint inside searchData when it is empty.
     */
    private String searchText;

    /**
     * Convenience launcher that starts this screen from any Context without extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_search);
        // The text is captured before the action check, so any editor action updates searchText,
        // but only the keyboard's search action starts a request. Returning false leaves the event
        // unconsumed, so the system's default handling still runs.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchText = binding.etSearch.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                }
                return false;
            }
        });
        // Tapping the empty or error view retries searchData with the current searchText, which is
        // how the "tap to retry" messages in onFailure work.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchData();
            }
        });
        // Clear button: it empties both the field and searchText, then swaps back from the result
        // pane to the recommendation pane without cancelling any request in flight.
        binding.ivX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etSearch.setText("");
                searchText = "";
                binding.flSearch.setVisibility(View.GONE);
                binding.svRecommend.setVisibility(View.VISIBLE);
                binding.etSearch.setFocusable(true);
            }
        });
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftKeyboard(mActivity);
                finish();
            }
        });
    }

    /**
     * Sends searchText, or the hint when the text is empty, to the keyword search. For example,
     * with empty text and hint "abc", searchText becomes "abc", so later retries also search
     * "abc". When both the text and the hint are empty, it shows the recommendations and makes no
     * request.
     */
    private void searchData() {
        // 判断是否输入内容,没内容搜索hint
        if (StringUtil.isEmpty(searchText)) {
            if (StringUtil.isEmpty(binding.etSearch.getHint().toString())) {
                binding.flSearch.setVisibility(View.GONE);
                binding.svRecommend.setVisibility(View.VISIBLE);
                return;
            } else {
                searchText = binding.etSearch.getHint().toString();
            }
        }
        KeyboardUtils.hideSoftKeyboard(mActivity);
        HttpUtil.getDefault(UrlService.class)
                .findKeywordSearchList(searchText)
                .compose(Api.<SearchDot>handlerResult())
                .subscribe(new RequestCallBack<SearchDot>(mActivity) {
                    @Override
                    public void onSuccess(SearchDot searchDot) {
                        // Any successful response switches to the result pane, even when nothing
                        // was found.
                        binding.svRecommend.setVisibility(View.GONE);
                        binding.flSearch.setVisibility(View.VISIBLE);
                        // The response counts as empty when the bean is null or all six lists are
                        // empty; then the result scroll view is hidden and the empty view shows
                        // the "no results found" message.
                        if (searchDot == null || (StringUtil.isEmpty(searchDot.getOfficerList())
                                && StringUtil.isEmpty(searchDot.getOrganizationList())
                                && StringUtil.isEmpty(searchDot.getRecipientList())
                                && StringUtil.isEmpty(searchDot.getTravelList())
                                && StringUtil.isEmpty(searchDot.getTeachList())
                                && StringUtil.isEmpty(searchDot.getArticleList()))) {
                            binding.svResult.setVisibility(View.GONE);
                            updateEmptyOrNetErrorView(false, true, "抱歉，未找到相关结果", 0);

                        } else {
                            // The five non-article lists together decide the "you may want"
                            // section, and SearchDataAdapter receives the whole bean along with
                            // the query. Articles are handled separately below.
                            if (StringUtil.isEmpty(searchDot.getOfficerList())
                                    && StringUtil.isEmpty(searchDot.getOrganizationList())
                                    && StringUtil.isEmpty(searchDot.getRecipientList())
                                    && StringUtil.isEmpty(searchDot.getTravelList())
                                    && StringUtil.isEmpty(searchDot.getTeachList())) {
                                // 没有你可能想找的内容
                                binding.llWant.setVisibility(View.GONE);
                            } else {
                                // 你可能想找的内容
                                binding.llWant.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter are set on each search, so
                                // results from the previous query are replaced rather than
                                // appended.
                                binding.rvResult.setLayoutManager(new LinearLayoutManager(mActivity));
                                binding.rvResult.setAdapter(new SearchDataAdapter(mActivity, searchDot, searchText));
                            }

                            if (StringUtil.isEmpty(searchDot.getArticleList())) {
                                binding.llArticle.setVisibility(View.GONE);
                            } else {
                                binding.llArticle.setVisibility(View.VISIBLE);
                                binding.rvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
                                binding.rvArticle.setAdapter(new ArticleAdapter(mActivity, searchDot.getArticleList(), searchText));
                            }
                            // Results are visible here, and the first argument true, unlike the
                            // false passed by the empty and failure branches, tells
                            // updateEmptyOrNetErrorView that content is shown.
                            binding.svResult.setVisibility(View.VISIBLE);
                            updateEmptyOrNetErrorView(true, true, "抱歉，未找到相关结果", 0);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.svRecommend.setVisibility(View.GONE);
                        binding.flSearch.setVisibility(View.VISIBLE);
                        binding.svResult.setVisibility(View.GONE);
                        // Error code "-1" selects the poor-network message; every other code gets
                        // the generic error message. Both invite a tap that reruns searchData.
                        if (TextUtils.equals(code, "-1")) {
                            updateEmptyOrNetErrorView(false, true, "网络不给力，点击屏幕重试~", 0);
                        } else {
                            updateEmptyOrNetErrorView(false, true, "出错了，点击屏幕重试~", 0);
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Loads the default recommendations once. The recommended article title becomes the field
        // hint that searchData falls back to when the user searches with empty text.
        HttpUtil.getDefault(UrlService.class)
                .findDefaultRecommendInfo()
                .compose(Api.<RecommendBean>handlerResult())
                .subscribe(new RequestCallBack<RecommendBean>(mActivity) {
                    @Override
                    public void onSuccess(RecommendBean recommendBean) {
                        if (recommendBean != null) {
                            if (recommendBean.getArticleRecommendInfoDto() != null) {
                                binding.etSearch.setHint(recommendBean.getArticleRecommendInfoDto().getArticleTitle());
                            }

                            // Each section is hidden when its list is empty. The same
                            // RecommendAdapter serves both lists, with true for the recommend list
                            // and false for the hot list.
                            if (StringUtil.isEmpty(recommendBean.getRecommendList())) {
                                binding.llRecommend.setVisibility(View.GONE);
                            } else {
                                binding.llRecommend.setVisibility(View.VISIBLE);
                                binding.rvRecommend.setLayoutManager(new LinearLayoutManager(mActivity));
                                binding.rvRecommend.setAdapter(new RecommendAdapter(mActivity, recommendBean.getRecommendList(), true));
                            }
                            if (StringUtil.isEmpty(recommendBean.getHotRecommendList())) {
                                binding.llHot.setVisibility(View.GONE);
                            } else {
                                binding.llHot.setVisibility(View.VISIBLE);
                                binding.rvHot.setLayoutManager(new LinearLayoutManager(mActivity));
                                binding.rvHot.setAdapter(new RecommendAdapter(mActivity, recommendBean.getHotRecommendList(), false));
                            }
                        }
                    }

                    // Failures are ignored, so the hint and sections keep whatever the layout
                    // defines.
                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }
}
