/*
 * Lists one topic's articles in a pull-to-refresh list and shares a fixed topic page. Both
 * gestures go through initListData. A refresh clears the list and asks for page 1, and a load-more
 * asks for the next page. Either result is appended to the data list that the adapter shows. The
 * page counter and the load-more switch keep paging in step, and a failed load-more winds the
 * counter back. Sharing first checks permissions as the other screens do, and back and pause stop
 * the inline video player first.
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
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.util.ToastUtil;
import com.example.skn.framework.util.ToolBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.SupportEducationAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.ArticleListEntity;
import com.valvovik.publicwelfare.databinding.ActivitySupportEducationBinding;
import com.valvovik.publicwelfare.util.ConstantUtil;
import com.valvovik.publicwelfare.util.HttpUtil;
import com.valvovik.publicwelfare.util.UrlService;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.UmengShareListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jzvd.JzvdStd;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A topic's articles (捐资建校 "2", 强军拥军 "9", 中国脊梁 "10"), paged 10 at a time, with the
 * topic page to share from the title bar.
 */
public class SupportEducationActivity extends BaseActivity {

    private ActivitySupportEducationBinding binding;
    /**
     * Sent as articleTypeId with every page request.
     */
    private String typeId;
    private String title;
    /**
     * The 1-based number of the last page asked for. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * REFRESH and LOAD tag which gesture started a request, so the callbacks know which spinner to
     * finish.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private SupportEducationAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * replaced.
     */
    private List<ArticleEntity> data = new ArrayList<>();

    public static void startActivity(Context context, String typeId, String title) {
        Intent intent = new Intent(context, SupportEducationActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        typeId = getIntent().getStringExtra("typeId");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void init() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_support_education);
        ToolBarUtil.getInstance(mActivity).setTitle(title).build();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initListData(LOAD);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initListData(REFRESH);
            }
        });
        binding.ivShare.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        binding.rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new SupportEducationAdapter(mActivity, data);
        binding.rvView.setAdapter(adapter);
        // Retry on the empty or error view starts the refresh gesture, which runs
        // initListData(REFRESH) through the listener above.
        initEmptyOrNetErrorView(binding.getRoot(), R.id.viewStub, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        initListData(REFRESH);
    }

    /**
     * Refresh clears the list and notifies the adapter before the request, so old items disappear
     * at once and stay gone if the request fails.
     */
    private void initListData(int type) {
        if (type == LOAD) {
            pageNum++;
        } else {
            data.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNum);
        map.put("pageSize", pageSize);
        map.put("articleTypeId", typeId);
        HttpUtil.getDefault(UrlService.class).findArticleList(map)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<ArticleListEntity>(mActivity) {
                    @Override
                    public void onSuccess(ArticleListEntity result) {
                        // A null or empty page adds nothing, but the spinner is still finished and
                        // load-more is still recomputed.
                        if (result != null && !StringUtil.isEmpty(result.getArticleList())) {
                            data.addAll(result.getArticleList());
                        }
                        if (type == REFRESH) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            binding.refreshLayout.finishLoadMore();
                        }
                        // Worked example for the check below: after page 2 with 10 then 7 items,
                        // data holds 17, and 17 >= 10 * 2 fails, so load-more turns off. After a
                        // full page 2, 20 >= 20 keeps it on.
                        adapter.notifyDataSetChanged();
                        // Load-more stays on only while every page so far was full.
                        binding.refreshLayout.setEnableLoadMore(data.size() >= pageSize * pageNum);
                        // The first flag is whether any item is held; on success the second is
                        // always true.
                        updateEmptyOrNetErrorView(data.size() > 0, true);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            adapter.notifyDataSetChanged();
                            binding.refreshLayout.finishRefresh();
                        } else {
                            // Winds back the counter raised at the start, so the next load-more
                            // asks for the same page again; items already shown stay.
                            pageNum--;
                            binding.refreshLayout.finishLoadMore();
                        }
                        // The second flag is false only when the error code is "-1", and true for
                        // every other failure.
                        updateEmptyOrNetErrorView(data.size() > 0, !TextUtils.equals(code, "-1"));
                    }
                });
    }

    private void share() {
        // Request code 10 is checked again in onPermissionsGranted / onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, ConstantUtil.mUMSharePermissionList)) {
            // Shares one fixed topic address from UrlService, the same for every typeId, under
            // this screen's title.
            UMWeb web = new UMWeb(UrlService.ShareSupportEducation);
            web.setTitle(title);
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
            // Nothing is shared on this path; the share panel opens only when the grant callback
            // calls share() again.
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
    public void onPause() {
        super.onPause();
        // Releases any playing video when the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The inline player handles back first, e.g. to leave full screen.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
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
