/*
 * Shows the installed version name and opens two web pages in ShowWebActivity, each from its own
 * row in the layout.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.databinding.ActivityAboutUsBinding;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

/**
 * 关于我们: the app version and the two pages about the charity (about us, its founder).
 */
public class AboutUsActivity extends BaseActivity {

    private ActivityAboutUsBinding binding;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // The content is set before ToolBarUtil builds, since build looks up or wraps the layout's
        // views.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_about_us);
        // The toolbar's back arrow calls onBackPressed, which closes this screen.
        ToolBarUtil.getInstance(mActivity).setTitle("关于我们").build();
        try {
            // versionName comes from the installed package; if the lookup throws
            // NameNotFoundException, the label shows the app name with no version.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.tvVersion.setText("水象公益 V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            binding.tvVersion.setText("水象公益");
        }
        // Both rows use OnNoDoubleClickListener, so their action goes in onNoDoubleClick rather
        // than in onClick.
        binding.tvAboutUs.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShowWebActivity.show(mActivity, UrlService.AboutUsUrl, "关于我们", true);
            }
        });
        binding.tvCreator.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShowWebActivity.show(mActivity, UrlService.CreatorInfoUrl, "公益创始人", true);
            }
        });
    }

    @Override
    protected void initData() {

    }
}
