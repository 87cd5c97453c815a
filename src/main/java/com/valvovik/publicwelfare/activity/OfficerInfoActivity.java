/*
 * Shows one officer's profile and the articles tied to them, with pull-to-refresh and sharing. The
 * officer passed in the intent is drawn in init before any request, so the header fills at once.
 * initData then calls getOfficerInfo with that officer's id, and if the answer holds an officer it
 * replaces the field and redraws. The article list is replaced in place on each success, and a
 * no-data row shows whenever it is empty. Sharing reads the current officer field, so after a load
 * it shares the server's copy, and it asks for missing permissions under request code 10.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.OfficerArticleAdapter;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;
import com.valvovik.publicwelfare.databinding.ActivityOfficerInfoBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * An officer's (or volunteer's) profile: name, duty, introduction, photo and the articles about
 * them. The passed officer is shown at once; getOfficerInfo then fills in the rest. The title bar
 * shares the officer's page.
 */
public class OfficerInfoActivity extends BaseActivity {

    private ActivityOfficerInfoBinding binding;
    /**
     * Read from the intent in initVar and replaced by the server's copy when a load returns one;
     * showOfficer, initData and share all read it.
     */
    private WelfareOfficerEntity officer;
    private OfficerArticleAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    private List<WelfareOfficerInfoBean.OfficerArticleDtoBean> data = new ArrayList<>();

    public static void startActivity(Context context, WelfareOfficerEntity officer) {
        Intent intent = new Intent(context, OfficerInfoActivity.class);
        intent.putExtra("officer", officer);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        officer = (WelfareOfficerEntity) getIntent().getSerializableExtra("officer");
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_officer_info);
        ToolBarUtil.getInstance(mActivity).setTitle("人物档案").build();
        findViewById(R.id.iv_share).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        // Pull-down refresh only; the article list is loaded whole, never paged.
        binding.refreshView.setEnableLoadMore(false);
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reruns the same request as the first load.
                initData();
            }
        });
        binding.rvArticle.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new OfficerArticleAdapter(mActivity, data);
        binding.rvArticle.setAdapter(adapter);
        // Draws the officer that came with the intent; a null officer leaves the layout's
        // defaults.
        showOfficer(officer);
    }

    @Override
    protected void initData() {
        // Uses the id of the officer currently held, which after a successful load is the server's
        // copy.
        HttpUtil.getDefault(UrlService.class).getOfficerInfo(officer.getId())
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<WelfareOfficerInfoBean>(mActivity) {
                    @Override
                    public void onSuccess(WelfareOfficerInfoBean result) {
                        // The refresh spinner is stopped on both success and failure, so a pull
                        // never stays spinning.
                        binding.refreshView.finishRefresh();
                        data.clear();
                        if (result != null) {
                            // A result without an officer keeps the one already shown instead of
                            // clearing it.
                            if (result.getWelfareOfficer() != null) {
                                officer = result.getWelfareOfficer();
                                showOfficer(officer);
                            }
                            if (!StringUtil.isEmpty(result.getOfficerArticleDto())) {
                                data.addAll(result.getOfficerArticleDto());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // For example, a result with zero articles clears the list and shows the
                        // no-data row.
                        binding.rlNoData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.refreshView.finishRefresh();
                        // On failure the list keeps the last loaded articles, so the no-data row
                        // appears only if none were loaded.
                        binding.rlNoData.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                    }
                });
    }

    private void showOfficer(WelfareOfficerEntity entity) {
        if (entity == null) {
            return;
        }
        binding.tvOfficerName.setText(entity.getName());
        binding.tvJobPosition.setText(entity.getDuty());
        binding.tvDescribe.setText(entity.getContent());
        Glide.with(mActivity)
                .load(entity.getUrl())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_welfare_officer_default)
                        .error(R.drawable.ic_welfare_officer_default))
                .into(binding.ivOfficer);
    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // The officer's id is appended to the fixed share address.
            UMWeb web = new UMWeb(UrlService.ShareOfficerInfoUrl + officer.getId());
            web.setTitle(officer.getName());
            UMImage umImage = new UMImage(mActivity, R.drawable.ic_default_head_officer);
            umImage.compressStyle = UMImage.CompressStyle.SCALE;
            web.setThumb(umImage);
            // An empty duty falls back to "点击查看", so the share card always has a description.
            web.setDescription(TextUtils.isEmpty(officer.getDuty()) ? "点击查看" : officer.getDuty());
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
        // When code 10 is granted, share runs again and now passes the permission check.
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
}
