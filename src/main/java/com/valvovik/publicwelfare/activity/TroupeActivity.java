/*
 * Shows one organization's troupe page: a banner on top and four TroupeDataFragment pages switched
 * by a radio group. The four fragments are built once in init, each with its own index from 1 to 4
 * and the same organizationId. A fragment is added to layout_data the first time its tab is
 * checked; after that, switching tabs only hides the current fragment and shows the chosen one,
 * and currentFragment records which is on display. initData fills the banner. The other overrides
 * stop video on pause, let the video player take back presses, and pass activity results to
 * UMShareAPI and release it on destroy.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.jzvd.JzvdStd;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.ToolBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.BannerAdapter;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.databinding.ActivityTroupeBinding;
import com.valvovik.publicwelfare.fragment.TroupeDataFragment;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;

import java.util.List;

public class TroupeActivity extends BaseActivity {
    private TroupeDataFragment newsFragment,introduceFragment,honorFragment,liveFragment;
    /**
     * The fragment hidden on the next tab switch. It must be non-null before any tab is checked.
     */
    private BaseFragment currentFragment=null;
    private String organizationId;
    private ActivityTroupeBinding binding;


    /**
     * Puts the id under the key that initVar reads back.
     */
    public static void startActivity(Context mActivity,String organizationId) {
        Intent intent=new Intent(mActivity,TroupeActivity.class);
        intent.putExtra("organizationId",organizationId);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initVar() {
        // Passed to every page fragment in init.
        organizationId = getIntent().getStringExtra("organizationId");

    }

    @Override
    protected void init() {
        binding=DataBindingUtil.setContentView(mActivity, R.layout.activity_troupe);
        //设置标题
        ToolBarUtil.getInstance(mActivity).setTitle("艺术团").build();
        binding.banner.setAutoPlayAble(true);
        binding.banner.setAdapter(new BannerAdapter(mActivity,R.drawable.ic_banner_yishutuan_default,true));
        // The index given to each fragment tells its page apart. Which tab shows which fragment is
        // fixed by the checked button id in the listener below.
        newsFragment=TroupeDataFragment.getInstance(1,organizationId);
        introduceFragment=TroupeDataFragment.getInstance(2,organizationId);
        honorFragment=TroupeDataFragment.getInstance(3,organizationId);
        liveFragment=TroupeDataFragment.getInstance(4,organizationId);

        // For each tab, the fragment is first added in its own transaction if needed, then a
        // second transaction hides the current fragment and shows the chosen one.
        binding.rgTroupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.tv_news) {
                    // Adding only when not yet added keeps each fragment from being put into the
                    // container twice on repeat clicks.
                    if (!newsFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.layout_data, newsFragment).commit();
                    }
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment).show(newsFragment).commit();
                    currentFragment = newsFragment;
                } else if (checkedId == R.id.tv_introduce) {
                    if (!introduceFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.layout_data, introduceFragment).commit();
                    }
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment).show(introduceFragment).commit();
                    currentFragment = introduceFragment;
                } else if (checkedId == R.id.tv_honer) {
                    if (!honorFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.layout_data, honorFragment).commit();
                    }
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment).show(honorFragment).commit();
                    currentFragment = honorFragment;
                } else  if (checkedId == R.id.tv_moments) {
                    if (!liveFragment.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(R.id.layout_data, liveFragment).commit();
                    }
                    getSupportFragmentManager().beginTransaction()
                            .hide(currentFragment).show(liveFragment).commit();
                    currentFragment = liveFragment;
                }
            }
        });
        // Set before the first button is checked, because checking it fires the listener, which
        // hides currentFragment. On that first event the news fragment is hidden and shown in the
        // same transaction, so it ends up visible.
        currentFragment=newsFragment;
        ((RadioButton) binding.rgTroupe.getChildAt(0)).setChecked(true);
    }

    @Override
    protected void initData() {
        // Loads banners with the fixed arguments "1" and "1". A failure changes nothing, so the
        // banner keeps its default drawable.
        HttpUtil.getDefault(UrlService.class).queryDifferentBannerList("1","1")
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<BannerEntity>>(mActivity) {
                    @Override
                    public void onSuccess(List<BannerEntity> bannerEntity) {

                        // The list is handed over as received, with no check for empty.
                        binding.banner.setData(R.layout.banner_item_view,bannerEntity,null);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any video playing in the page fragments.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the video player takes the back press, the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI so it can finish its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // UMShareAPI is released when the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
