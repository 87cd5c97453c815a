/*
 * Shows donated materials in one refreshable list: all of them, or only type "2" when opened with
 * isArmy. initData fetches the whole list in a single request and replaces the contents of the
 * data list on success. There is no paging, so load-more stays off and pull-to-refresh just runs
 * initData again. isArmy also picks the bar title and the share title. Tapping the header opens
 * the totals dialog, and sharing first checks permissions as in the other screens.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.BaseEntity;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.SupportMaterialAdapter;
import com.valvovik.publicwelfare.bean.SupportMaterialBean;
import com.valvovik.publicwelfare.databinding.ActivitySupportMaterialBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.CommonDialog;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import rx.Observable;

/**
 * Donated materials: all of them, or (isArmy) those of the army-support type "2". The header opens
 * the material totals dialog; the title bar shares the materials page.
 */
public class SupportMaterialActivity extends BaseActivity {

    private ActivitySupportMaterialBinding binding;
    /**
     * Chooses the request, the bar title and the share title; a missing extra means false, which
     * shows all materials.
     */
    private boolean isArmy;
    private SupportMaterialAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<SupportMaterialBean.MaterialsBean> data = new ArrayList<>();

    public static void startActivity(Context context, boolean isArmy) {
        Intent intent = new Intent(context, SupportMaterialActivity.class);
        intent.putExtra("isArmy", isArmy);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        isArmy = getIntent().getBooleanExtra("isArmy", false);
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_support_material);
        ToolBarUtil.getInstance(mActivity).setTitle(isArmy ? "拥军物资" : "支持物资").build();
        // The share icon is looked up by id in the content view just set, not through binding, so
        // this line must come after setContentView.
        findViewById(R.id.iv_share).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        binding.rlSupportMaterial.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new dialog is built on every tap.
                new CommonDialog(mActivity).show();
            }
        });
        // Each request returns the whole list, so there is never a next page to load.
        binding.refreshView.setEnableLoadMore(false);
        binding.refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh runs the full request again rather than a paged one.
                initData();
            }
        });
        binding.rvSupportMaterial.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SupportMaterialAdapter(mActivity, data);
        binding.rvSupportMaterial.setAdapter(adapter);
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshView.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The one-argument findMaterialList asks for type "2"; the no-argument overload asks for
        // everything.
        Observable<BaseEntity<SupportMaterialBean>> observable = isArmy
                ? HttpUtil.getDefault(UrlService.class).findMaterialList("2")
                : HttpUtil.getDefault(UrlService.class).findMaterialList();
        observable.compose(Api.handlerResult())
                .subscribe(new RequestCallBack<SupportMaterialBean>(mActivity) {
                    @Override
                    public void onSuccess(SupportMaterialBean result) {
                        // The list is cleared only on success, so a failed refresh keeps the items
                        // already shown.
                        data.clear();
                        if (result != null && !StringUtil.isEmpty(result.getMaterials())) {
                            data.addAll(result.getMaterials());
                        }
                        binding.refreshView.finishRefresh();
                        adapter.notifyDataSetChanged();
                        // The first flag is whether any material came back; an empty list still
                        // counts as a success, so the second flag is true.
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        binding.refreshView.finishRefresh();
                        // Failure leaves data untouched, so the first flag reflects the previous
                        // list; the second is false only for error code "-1".
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // Shares one fixed materials address in both modes; only the title changes with
            // isArmy.
            UMWeb web = new UMWeb(UrlService.ShareSupportMaterial);
            web.setTitle(isArmy ? "拥军物资" : "支持物资");
            UMImage umImage = new UMImage(mActivity, R.drawable.ic_share_welfare);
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
            // Nothing is shared on this path; the panel opens once the grant callback calls
            // share() again.
            EasyPermissions.requestPermissions(this, "需要先同意相关权限，才可以分享成功哦！",
                    10, ConstantUtil.mUMSharePermissionList);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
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
        // Hands every result to the share SDK so it can finish share flows started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }
}
