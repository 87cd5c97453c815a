/*
 * Shows one recipient update on a detail page: title, release time, text, up to nine images and an
 * optional video. The item is handed over through the static dynamicBean field that startActivity
 * sets, not through the Intent extras, so the value is shared at class level. init finishes the
 * page when the field is null, initData fills the views only when it is set, and onDestroy clears
 * it. Video players are released whenever the page is paused.
 */
package com.valvovik.publicwelfare.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.skn.framework.base.BaseActivity;
import com.example.skn.framework.util.ToolBarUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.adapter.GridImgAdapter;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.RecipientDynamicBean;
import com.valvovik.publicwelfare.databinding.ActivityRecipientDynamicDetailBinding;

public class RecipientDynamicDetailActivity extends BaseActivity {

    private ActivityRecipientDynamicDetailBinding binding;
    /**
     * Static hand-off slot: it holds the last bean passed to startActivity until onDestroy of any
     * instance resets it to null.
     */
    public static RecipientDynamicBean dynamicBean;

    public static void startActivity(Context context, RecipientDynamicBean dynamicBean) {
        RecipientDynamicDetailActivity.dynamicBean = dynamicBean;
        Intent intent = new Intent(context, RecipientDynamicDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initVar() {
        binding = DataBindingUtil.setContentView(mActivity, R.layout.activity_recipient_dynamic_detail);
        ToolBarUtil.getInstance(mActivity).setTitle("详情").build();
    }

    @Override
    protected void init() {
        // Guards against opening without startActivity or after the field was cleared. initData
        // checks the field again before reading it.
        if (dynamicBean == null) {
            finish();
        }
    }

    @Override
    protected void initData() {
        if (dynamicBean != null) {
            binding.tvActicleTitle.setText(dynamicBean.getTitle());
            binding.tvActicleTime.setText(dynamicBean.getReleaseTime());
            binding.tvActicleContent.setText(dynamicBean.getContent());
            // A null or empty image list hides the grid entirely instead of showing an empty one.
            if (dynamicBean.getImgList() == null || dynamicBean.getImgList().size() == 0) {
                binding.nineGrid.setVisibility(View.GONE);
            } else {
                binding.nineGrid.setVisibility(View.VISIBLE);
                binding.nineGrid.setAdapter(new GridImgAdapter());
                // The grid shows at most nine images. A list of 12 is cut with subList(0, 9) to
                // indices 0–8, while a list of 9 or fewer is passed whole.
                if (dynamicBean.getImgList().size() > 9) {
                    binding.nineGrid.setImagesData(dynamicBean.getImgList().subList(0, 9));
                } else {
                    binding.nineGrid.setImagesData(dynamicBean.getImgList());
                }
            }
            if (dynamicBean.getVideo() != null) {
                binding.videoView.setVisibility(View.VISIBLE);
                binding.videoView.setVisibility(View.VISIBLE);
                JZDataSource jzDataSource = new JZDataSource(dynamicBean.getVideo().getUrl(), "");
                ArticleEntity article = new ArticleEntity();
                article.setVideo(dynamicBean.getVideo());
                // The video is wrapped in an ArticleEntity and stored as the data source's only
                // extra object.
                jzDataSource.objects = new Object[]{
                    article};
                binding.videoView.setUp(jzDataSource, JzvdStd.SCREEN_WINDOW_NORMAL);
                Glide.with(mActivity).load(dynamicBean.getVideo().getFrameUrl()).into(binding.videoView.thumbImageView);
                binding.videoView.positionInList = 0;
                binding.videoView.titleTextView.setVisibility(View.GONE);
                binding.videoView.backButton.setVisibility(View.GONE);
            } else {
                binding.videoView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every JZ video player, so playback stops once the page leaves the foreground.
        JzvdStd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dynamicBean = null;
    }
}
