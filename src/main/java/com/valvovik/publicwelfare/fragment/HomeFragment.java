/*
 * Builds the home screen: a search bar whose text comes from a recommendation request, and a tab
 * strip paired with a pager (bound as videoPlayer) that holds one child fragment per article type
 * from the server. onCreateView inflates the layout, wires the click handlers, then sends the
 * article-type and recommendation requests. A non-empty type list hides the error bar and calls
 * initData, which builds the tabs, the fragments and the pager adapter and keeps tab and page
 * selection in step. Type "2" maps to EducationActiveFragment, "4" to TravelFragment and any other
 * id to HomeDataFragment, with id "1" flagged as headline and given a callback that jumps to the
 * "4" tab.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.SearchActivity;
import com.valvovik.publicwelfare.bean.ArticleTypeEntity;
import com.valvovik.publicwelfare.bean.RecommendBean;
import com.valvovik.publicwelfare.databinding.FragmentHomeBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * mArticleTypes drives the tab count, titles, pager count and jumpToPage lookups; fragments
     * holds the page for the type at the same index.
     */
    private List<ArticleTypeEntity> mArticleTypes = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentHomeBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two requests are independent; the retry button on the error bar sends both again.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initView();
        getArticleType();
        getRecommendData();
        return binding.getRoot();
    }

    private void getRecommendData() {
        HttpUtil.getDefault(UrlService.class).findDefaultRecommendInfo()
                .compose(Api.<RecommendBean>handlerResult())
                .subscribe(new RequestCallBack<RecommendBean>(mActivity) {
                    @Override
                    public void onSuccess(RecommendBean recommendBean) {
                        // Only the recommended article's title is used, as the search bar text; a
                        // null bean or failure leaves the text unchanged.
                        if (recommendBean != null && recommendBean.getArticleRecommendInfoDto() != null) {
                            binding.tvSearch.setText(recommendBean.getArticleRecommendInfoDto().getArticleTitle());
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    private void initView() {
        // Tapping the search text opens the search screen whatever title it shows.
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(mActivity);
            }
        });
        binding.tvNetErrorClick.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A successful type request hides the error bar again inside getArticleType.
                getArticleType();
                getRecommendData();
            }
        });
    }

    private void getArticleType() {
        HttpUtil.getDefault(UrlService.class).findArticleType()
                .compose(Api.<List<ArticleTypeEntity>>handlerResult())
                .subscribe(new RequestCallBack<List<ArticleTypeEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<ArticleTypeEntity> types) {
                        if (!StringUtil.isEmpty(types)) {
                            binding.llNetError.setVisibility(View.GONE);
                            // The list outlives the view, so a recreated view starts it afresh.
                            mArticleTypes.clear();
                            mArticleTypes.addAll(types);
                            initData();
                        } else {
                            binding.llNetError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.llNetError.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Inflates one tab's custom view showing the type name; id "4" gets the selector_hot drawable
     * on the left.
     */
    private View makeTabView(int position) {
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.item_title_home, null);
        TextView textview = tabView.findViewById(R.id.textview);
        textview.setText(mArticleTypes.get(position).getName());
        if (TextUtils.equals(mArticleTypes.get(position).getId(), "4")) {
            Drawable drawable = getResources().getDrawable(R.drawable.selector_hot);
            // setCompoundDrawables uses the bounds as set, unlike the WithIntrinsicBounds variant,
            // so the drawable needs its intrinsic size here or it would not show.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textview.setCompoundDrawables(drawable, null, null, null);//只放左边
        } else {
            textview.setCompoundDrawables(null, null, null, null);
        }
        return tabView;
    }


    /**
     * Called after mArticleTypes is filled; tabs and fragments are built in the same index order
     * so tab i, page i and type i line up.
     */
    private void initData() {
        // More than four types make the strip scrollable, while four or fewer share the width: 5
        // types scroll and 4 do not.
        if (mArticleTypes.size() > 4) {
            binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        for (int i = 0; i < mArticleTypes.size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(makeTabView(i)));
        }
        // Rebuilt from scratch so that fragments.get(i) belongs to mArticleTypes.get(i).
        fragments.clear();
        for (int i = 0; i < mArticleTypes.size(); i++) {
            ArticleTypeEntity articleTypeEntity = mArticleTypes.get(i);
            Fragment fragment;
            if (TextUtils.equals(articleTypeEntity.getId(), "2")) {
                fragment = EducationActiveFragment.getInstance(articleTypeEntity.getId(), articleTypeEntity.getName());
            } else if (TextUtils.equals(articleTypeEntity.getId(), "4")) {
                fragment = TravelFragment.getInstance(articleTypeEntity.getId(), articleTypeEntity.getName());
            } else {
                // The headline flag is true only for id "1", the same id HomeDataFragment uses to
                // pick its headline endpoint.
                HomeDataFragment dataFragment = HomeDataFragment.getInstance(TextUtils.equals("1", articleTypeEntity.getId()),
                        articleTypeEntity.getId(), articleTypeEntity.getName());
                if (TextUtils.equals("1", articleTypeEntity.getId())) {
                    dataFragment.setHomeTravelClickListener(new HomeDataFragment.HomeTravelClickListener() {
                        @Override
                        public void travelClick() {
                            jumpToPage("4");
                        }
                    });
                }
                fragment = dataFragment;
            }
            fragments.add(fragment);
        }
        // A limit equal to the type count keeps every page alive once created, so switching tabs
        // does not recreate the child lists.
        binding.videoPlayer.setOffscreenPageLimit(mArticleTypes.size());
        // The adapter hands out the prebuilt instances, while the count and titles come from
        // mArticleTypes, so both lists must keep the same length.
        binding.videoPlayer.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mArticleTypes.get(position).getName();
            }

            @Override
            public int getCount() {
                return mArticleTypes.size();
            }
        });
        binding.videoPlayer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab; the tab listener then sets the pager to the
                // item it already shows.
                binding.tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.videoPlayer.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    TextView textview = (TextView) tab.getCustomView().findViewById(R.id.textview);
                    // Both handlers pick bold or normal from the text view's own selected state,
                    // so the same code serves selection and unselection.
                    if (textview.isSelected()) {
                        textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textview = (TextView) tab.getCustomView().findViewById(R.id.textview);
                    if (textview.isSelected()) {
                        textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The first tab is already selected when it is added, so selecting it again below
                // lands here; it gets the same typeface.
                onTabSelected(tab);
            }
        });
        // getTabAt(0) returns null when no tabs exist, so the list is checked first.
        if (mArticleTypes.size() > 0) {
            binding.tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Selects the first tab whose type id matches and moves the pager with it; with no match
     * nothing changes.
     */
    public void jumpToPage(String typeId) {
        if (mArticleTypes != null) {
            for (int i = 0; i < mArticleTypes.size(); i++) {
                if (TextUtils.equals(mArticleTypes.get(i).getId(), typeId)) {
                    binding.tabLayout.getTabAt(i).select();
                    binding.videoPlayer.setCurrentItem(i);
                    return;
                }
            }
        }
    }
}
