/*
 * Hosts a one-page ViewPager that always shows the same WelfareFootprintFragment instance, and
 * turns the share icon into a web-link share of UrlService.ShareWelfareFootprintUrl. share() opens
 * the share panel only when every permission in ConstantUtil.mUMSharePermissionList is already
 * granted. Otherwise it asks for them, and the EasyPermissions callbacks either call share() again
 * or show a toast. Activity results are forwarded to UMShareAPI so the share SDK can finish its
 * callback, and onDestroy releases it.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.databinding.ActivityWelfareFootprintBinding;
import com.valvovik.publicwelfare.fragment.WelfareFootprintFragment;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 公益足迹: the timeline of the charity's trips (WelfareFootprintFragment), shared from the title
 * bar.
 */
public class WelfareFootprintActivity extends BaseActivity {

    private ActivityWelfareFootprintBinding binding;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WelfareFootprintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {

    }

    @Override
    protected void init() {
        // binding must be set here, before the pager adapter below is attached to
        // binding.viewPager.
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_welfare_footprint);
        ToolBarUtil.getInstance(mActivity).setTitle("公益足迹").build();
        findViewById(R.id.iv_share).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        // One fragment instance is created up front and returned by getItem; with getCount at 1,
        // only position 0 is ever asked for.
        final WelfareFootprintFragment footprintFragment = WelfareFootprintFragment.getInstance();
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return footprintFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // The shared item is a web link with a fixed title, a bundled thumbnail and a short
            // description, not the page contents.
            UMWeb web = new UMWeb(UrlService.ShareWelfareFootprintUrl);
            web.setTitle("公益足迹");
            UMImage umImage = new UMImage(mActivity, R.drawable.ic_share_welfare);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(umImage);
            web.setDescription("点击查看");
            // Only the five listed targets appear in the panel, and UmengShareListener receives
            // the outcome for whichever one is picked.
            new ShareAction(mActivity)
                    .withMedia(web)
                    .setDisplayList(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.SINA)
                    .setCallback(new UmengShareListener(mActivity))
                    .open();
        } else {
            // If the user then grants the permissions, onPermissionsGranted calls share() again,
            // so the panel opens without a second tap.
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！",
                    10, ConstantUtil.mUMSharePermissionList);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The super call keeps the base activity's own permission handling ahead of the
        // request-code check.
        super.onPermissionsGranted(requestCode, perms);
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (requestCode == 10) {
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, share targets that return through an activity result would
        // never reach the callback set in share().
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees what UMShareAPI.get(this) holds for this activity once the activity is gone.
        UMShareAPI.get(this).release();
    }
}
