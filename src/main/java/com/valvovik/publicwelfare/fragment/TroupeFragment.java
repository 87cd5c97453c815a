/*
 * Hosts a banner above four tab-selected TroupeDataFragment children of types 1 to 4, shown one at
 * a time in R.id.layout_data. A RadioGroup drives the switch. The chosen child is added on first
 * use with its type as tag, then the visible child is hidden and the chosen one shown, and
 * currentFragment tracks which one is visible. Setup sets currentFragment and checks the first
 * button, which fires the listener to show the first child, and then requests the banner list once
 * per view creation.
 */
package com.valvovik.publicwelfare.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.databinding.FragmentTroupeBinding;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.ArrayList;
import java.util.List;

public class TroupeFragment extends BaseFragment {

    private FragmentTroupeBinding binding;
    private TroupeDataFragment newsFragment;//资讯
    private TroupeDataFragment introduceFragment;//简介
    private TroupeDataFragment honorFragment;//荣誉
    private TroupeDataFragment liveFragment;//活动

    /**
     * The child now visible. The listener hides it before showing the next, so it must be set
     * before any button is checked.
     */
    private BaseFragment currentFragment;
    private List<BannerEntity> bannerList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_troupe, container, false);

        initView();
        return binding.getRoot();
    }

    private void initView() {
        // Banner adapter with a default drawable; the items arrive later from getBannerData.
        binding.banner.setAdapter(new BannerAdapter(mActivity, R.drawable.ic_banner_yishutuan_default, true));

        // All four children get an empty organizationId. It is sent as is by the type 2 to 4
        // requests. A recreated view takes the children its child manager kept, tagged by type.
        newsFragment = child(1);
        introduceFragment = child(2);
        honorFragment = child(3);
        liveFragment = child(4);

        binding.rgTroupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Bolds the checked button and resets the others to normal. Every child of the
                // group is cast to RadioButton.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        ((RadioButton) group.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        ((RadioButton) group.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }

                if (checkedId == R.id.tv_news) {
                    // Each child is added only once, tagged with its type, so child() can find it
                    // again when the view is rebuilt.
                    if (!newsFragment.isAdded()) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.layout_data, newsFragment, "1")
                                .commit();
                    }
                    // Hide and show run in a separate transaction after the add.
                    getChildFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .show(newsFragment)
                            .commit();
                    currentFragment = newsFragment;
                } else if (checkedId == R.id.tv_introduce) {
                    if (!introduceFragment.isAdded()) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.layout_data, introduceFragment, "2")
                                .commit();
                    }
                    getChildFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .show(introduceFragment)
                            .commit();
                    currentFragment = introduceFragment;
                } else if (checkedId == R.id.tv_honer) {
                    if (!honorFragment.isAdded()) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.layout_data, honorFragment, "3")
                                .commit();
                    }
                    getChildFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .show(honorFragment)
                            .commit();
                    currentFragment = honorFragment;
                } else if (checkedId == R.id.tv_moments) {
                    if (!liveFragment.isAdded()) {
                        getChildFragmentManager().beginTransaction()
                                .add(R.id.layout_data, liveFragment, "4")
                                .commit();
                    }
                    getChildFragmentManager().beginTransaction()
                            .hide(currentFragment)
                            .show(liveFragment)
                            .commit();
                    currentFragment = liveFragment;
                }
            }
        });
        // Set before the check below, because checking fires the listener, which hides
        // currentFragment.
        currentFragment = newsFragment;
        ((RadioButton) binding.rgTroupe.getChildAt(0)).setChecked(true);

        getBannerData();
    }

    /**
     * Reuses a child the child manager already holds under this tag, otherwise makes a fresh one.
     * Whatever is found under the tag is cast to TroupeDataFragment.
     */
    private TroupeDataFragment child(int type) {
        Fragment kept = getChildFragmentManager().findFragmentByTag(String.valueOf(type));
        return kept != null ? (TroupeDataFragment) kept : TroupeDataFragment.getInstance(type, "");
    }

    private void getBannerData() {
        HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("1", "1")
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntities) {
                        // The previous banners are dropped on each success.
                        bannerList.clear();
                        if (!StringUtil.isEmpty(bannerEntities)) {
                            bannerList.addAll(bannerEntities);
                            // Autoplay is turned off for a single banner and on for two or more.
                            // An empty result leaves the flag as it was.
                            if (bannerEntities.size() == 1) {
                                binding.banner.setAutoPlayAble(false);
                            } else {
                                binding.banner.setAutoPlayAble(true);
                            }
                        }
                        // The banner gets the response list itself rather than bannerList, and is
                        // set even when that list is empty.
                        binding.banner.setData(R.layout.banner_item_view, bannerEntities, null);
                    }

                    // Failures are ignored, which leaves the banner as it was.
                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video player when this host fragment pauses.
        JzvdStd.releaseAllVideos();
    }
}
