/*
 * Shows one sponsored child, fetched by recipientId, with a feed of related entries, and lets the
 * user share the child's page. initData makes one recipientDetail request. On success it keeps the
 * entity for sharing, fills the header through showChild, replaces the feed list the adapter draws
 * from, and updates the empty/error view. Sharing first checks the share permissions; if any are
 * missing it asks for them and retries from onPermissionsGranted. The share SDK and the video
 * player are tied to the screen's lifecycle through onActivityResult, onDestroy, onPause and
 * onBackPressed.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.SpUtil;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.HelpKidsInfoAdapter;
import com.valvovik.publicwelfare.bean.RecipientArticleOrDynamicBean;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.databinding.ActivityHelpKidsInfoBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A sponsored child's profile: photos (or the configured detail image), name, sex, age, nation,
 * home, school, description and the growth feed (articles and dynamics). The title bar shares the
 * child's page.
 */
public class HelpKidsInfoActivity extends BaseActivity {

    private ActivityHelpKidsInfoBinding binding;
    /**
     * Read from the intent extra; it is 0 when the caller passed none.
     */
    private int recipientId;
    /**
     * Null until the first successful load; share falls back to a fixed title while it is null.
     */
    private RecipientChildEntity childEntity;
    private HelpKidsInfoAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<RecipientArticleOrDynamicBean> data = new ArrayList<>();

    public static void startActivity(Context context, int recipientId) {
        Intent intent = new Intent(context, HelpKidsInfoActivity.class);
        intent.putExtra("recipientId", recipientId);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        recipientId = getIntent().getIntExtra("recipientId", 0);
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_help_kids_info);
        ToolBarUtil.getInstance(mActivity).setTitle("助学儿童").build();
        findViewById(R.id.iv_share).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        // Each banner model is an image address; a failed image shows the default child picture.
        binding.banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(itemView.getContext())
                        .load(model)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_help_kid_info_default)
                                .error(R.drawable.ic_help_kid_info_default))
                        .into(itemView);
            }
        });
        binding.rvEvolve.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HelpKidsInfoAdapter(mActivity, data);
        binding.rvEvolve.setAdapter(adapter);
        // The retry view reruns the whole detail request.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtil.getDefault(UrlService.class).recipientDetail(recipientId)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<RecipientChildEntity>(mActivity) {
                    @Override
                    public void onSuccess(RecipientChildEntity result) {
                        // Cleared before the null check, so a null result empties the feed but
                        // leaves the header as it was last shown.
                        data.clear();
                        if (result != null) {
                            childEntity = result;
                            showChild(result);
                            if (!StringUtil.isEmpty(result.getDynamicList())) {
                                data.addAll(result.getDynamicList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The second argument is true on every success, so an empty feed after a
                        // good load is reported with that flag set.
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // data still holds the last successful load, so a failed reload with
                        // entries on screen reports them as present; the second flag is false only
                        // for code "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }

    private void showChild(RecipientChildEntity child) {
        // Without photos of the child the banner shows the image configured as recipient.detail.
        List<String> images = new ArrayList<>();
        if (!StringUtil.isEmpty(child.getImgList())) {
            images.addAll(child.getImgList());
        } else {
            images.add(SpUtil.getStringData("recipient.detail"));
        }
        // Autoplay runs only with two or more images; a single image, including the fallback,
        // stays still.
        binding.banner.setAutoPlayAble(images.size() > 1);
        binding.banner.setData(images, null);
        binding.tvChildName.setText(child.getName());
        // Sex 1 shows the boy icon; every other value shows the girl icon.
        binding.ivSex.setImageResource(child.getSex() == 1 ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
        binding.tvAge.setText(child.getCorrectAge());
        binding.tvNation.setText(child.getNation());
        // For example, province "四川" and city "成都" give "四川 成都"; with no province only the city
        // shows, and with no city the province shows with a trailing space.
        binding.tvProvinceCity.setText((StringUtil.isEmpty(child.getProvinceName()) ? "" : child.getProvinceName() + " ")
                + (StringUtil.isEmpty(child.getCityName()) ? "" : child.getCityName()));
        binding.tvSchool.setText(child.getSchool());
        // An empty description hides the whole row instead of leaving a blank label.
        if (StringUtil.isEmpty(child.getDescribe())) {
            binding.rlDescribe.setVisibility(View.GONE);
        } else {
            binding.rlDescribe.setVisibility(View.VISIBLE);
            binding.tvDescribe.setText(child.getDescribe());
        }
    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // The page address is the fixed share address with the id appended, e.g. id 12 adds
            // "12".
            UMWeb web = new UMWeb(UrlService.ShareHelpKidInfoUrl + recipientId);
            web.setTitle(childEntity != null ? childEntity.getName() : "助学儿童");
            // The thumbnail is always the bundled default picture, not the child's photo.
            UMImage umImage = new UMImage(mActivity, R.drawable.ic_help_kid_info_default);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(umImage);
            web.setDescription("点击查看");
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
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！",
                    10, ConstantUtil.mUMSharePermissionList);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Only code 10 is this screen's share request; on grant, share runs again from the start
        // and now passes the permission check.
        if (requestCode == 10) {
            share();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A denial only shows a hint; the share is not retried.
        if (requestCode == 10) {
            ToastUtil.show("请同意分享所需要的权限!");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the share SDK so it can finish its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video playing in the feed when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The inline player of a video article handles back first, e.g. to leave full screen.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
