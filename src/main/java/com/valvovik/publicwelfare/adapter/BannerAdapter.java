/*
 * Fills each page of a BGABanner carousel with either a video player or an image, chosen per
 * BannerEntity. A video page wraps the entry's video in an ArticleEntity attached to the player's
 * data source. It passes play-state changes back to the banner, so auto-scrolling pauses during
 * playback. An image page loads through Glide with the given drawable as placeholder and error
 * image. When skipping is enabled, a tap on it opens a web page or an article, by the entry's jump
 * type.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.ShowWebActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.bean.BannerEntity;
import com.valvovik.publicwelfare.view.CustomJzvd;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

public class BannerAdapter implements BGABanner.Adapter<View, BannerEntity> {
    private Context context;
    private int resourceId;
    /**
     * When false, image pages get no click listener, so tapping a banner image does nothing.
     */
    private boolean canSkip = false;

    public BannerAdapter(Context context, int resourceId, boolean canSkip) {
        this.context = context;
        this.resourceId = resourceId;
        this.canSkip = canSkip;
    }

    @Override
    public void fillBannerItem(final BGABanner banner, View itemView, final BannerEntity model, final int position) {
        ImageView iv = itemView.findViewById(R.id.image_view);
        final CustomJzvd jzvd = itemView.findViewById(R.id.video_player);
        // A page counts as video only if the show type is 2 and a video object exists. Show type 2
        // with a null video falls through to the image branch and loads the image URL instead.
        if (model.getShowType() == 2 && model.getVideo() != null) { // 视频
            jzvd.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            jzvd.setVisibility(View.VISIBLE);
            JZDataSource jzDataSource = new JZDataSource(model.getVideo().getUrl(), "");
            ArticleEntity article = new ArticleEntity();
            article.setVideo(model.getVideo());
            // The player's only extra object is a fresh ArticleEntity holding just this video.
            // Code that reads objects[0] from the data source finds an article with no other
            // fields set.
            jzDataSource.objects = new Object[]{article};
            jzvd.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);
            Glide.with(itemView.getContext())
                    .load(model.getVideo().getFrameUrl())
                    .into(jzvd.thumbImageView);
            jzvd.positionInList = position;
            // Title, share, share-image and back controls are hidden, leaving only the bare player
            // and its frame thumbnail on the page.
            jzvd.titleTextView.setVisibility(View.GONE);
            jzvd.shareBtn.setVisibility(View.GONE);
            jzvd.shareImageBtn.setVisibility(View.GONE);
            jzvd.backButton.setVisibility(View.GONE);

            // 视频未播放时恢复轮播，播放中停止轮播
            jzvd.setOnVideoStatusChangedListener(new CustomJzvd.OnVideoStatusChangedListener() {
                @Override
                public void onVideoStatusChanged(int status) {
                    // The listener captures the banner passed in, so each video page drives the
                    // auto-play of the banner that filled it.
                    if (status == 0) {
                        banner.startAutoPlay();
                    } else {
                        banner.stopAutoPlay();
                    }
                }
            });

        } else { // 图片
            jzvd.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            if (iv != null) {
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            Glide.with(itemView.getContext())
                    .load(model.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(resourceId)
                            .error(resourceId))
                    .into(iv);

            if (canSkip) {
                iv.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Jump types other than 1 or 2 make the tap do nothing. Type 1 passes the
                        // entry's URL and name, and type 2 passes its business id.
                        if (model.getJumpType() == 1) {
                            ShowWebActivity.show(context, model.getUrl(), model.getName());
                        } else if (model.getJumpType() == 2) {
                            ArticleDetailActivity.startActivity(context, model.getBusinessId());
                        }
                    }
                });
            }
        }
    }
}
