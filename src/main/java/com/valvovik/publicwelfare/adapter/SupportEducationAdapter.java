/*
 * Renders article entries with one of four row layouts, chosen per item. An article with a video
 * gets an inline list-mode video player. Otherwise an article with no photos shows its text
 * description, one with a single photo shows a rounded cropped image, and one with several photos
 * shows a grid. Every branch sets the visibility of each alternative view explicitly, because
 * holders are recycled across rows of different kinds. Tapping the row opens ArticleDetailActivity
 * with the article id.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeOneBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class SupportEducationAdapter extends RecyclerView.Adapter<SupportEducationAdapter.SupportEducationViewHolder> {

     private List<ArticleEntity> list;

     private Context context;


     public SupportEducationAdapter(Context mActivity, List<ArticleEntity> data) {
          context = mActivity;
          list = data;
     }

     @Override
     public SupportEducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          ItemHomeDataTypeOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_data_type_one, parent, false);
          return new SupportEducationViewHolder(oneBinding);
     }

     @Override
     public void onBindViewHolder(SupportEducationViewHolder holder, int position) {
          final ArticleEntity articleEntity = list.get(position);
          // A null entry is skipped, so its holder keeps whatever the previous bind set.
          if (articleEntity != null) {
               holder.oneBinding.tvTitle.setText(articleEntity.getActicleTitle());
               holder.oneBinding.tvDesc.setText(articleEntity.getDeLabelContent());
               holder.oneBinding.tvTime.setText(articleEntity.getReleaseTime());
               // This read-count label is overwritten below with play-count wording when the
               // article has a video.
               holder.oneBinding.tvReadCount.setText("阅读量  " + articleEntity.getReadCount());
               if (articleEntity.getVideo() != null) {
                    // The grid, image and description are all hidden here so the player is the
                    // only media view shown.
                    holder.oneBinding.gridview.setVisibility(View.GONE);
                    holder.oneBinding.ivImg.setVisibility(View.GONE);
                    holder.oneBinding.tvDesc.setVisibility(View.GONE);
                    holder.oneBinding.tvReadCount.setText("播放量  " + articleEntity.getReadCount());
                    holder.oneBinding.videoPlayer.setVisibility(View.VISIBLE);
                    // The source takes the video URL and an empty title; objects carries the
                    // entity along with the source.
                    JZDataSource jzDataSource = new JZDataSource(articleEntity.getVideo().getUrl(), "");
                    jzDataSource.objects = new Object[]{articleEntity};
                    // SCREEN_WINDOW_LIST sets the Jzvd player up in its in-list mode rather than
                    // fullscreen.
                    holder.oneBinding.videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_LIST);
                    // The video's frame URL is loaded as the player thumbnail, shown before
                    // playback starts.
                    Glide.with(context).load(articleEntity.getVideo().getFrameUrl()).into(holder.oneBinding.videoPlayer.thumbImageView);
                    // The row position is recorded on the player itself.
                    holder.oneBinding.videoPlayer.positionInList = position;
                    holder.oneBinding.videoPlayer.titleTextView.setVisibility(View.GONE);
                    holder.oneBinding.videoPlayer.backButton.setVisibility(View.GONE);
               } else {
                    // The player is hidden first, so a recycled row that last held a video shows
                    // none here.
                    holder.oneBinding.videoPlayer.setVisibility(View.GONE);
                    // When StringUtil reports the photo list empty, only the text description is
                    // shown.
                    if (StringUtil.isEmpty(articleEntity.getPhoto())) {
                         holder.oneBinding.tvDesc.setVisibility(View.VISIBLE);
                         holder.oneBinding.ivImg.setVisibility(View.GONE);
                         holder.oneBinding.gridview.setVisibility(View.GONE);
                    } else {
                         if (articleEntity.getPhoto().size() == 1) {
                              holder.oneBinding.ivImg.setVisibility(View.VISIBLE);
                              holder.oneBinding.tvDesc.setVisibility(View.GONE);
                              holder.oneBinding.gridview.setVisibility(View.GONE);
                              // CenterCrop runs before RoundedCorners(5), so the corners are
                              // rounded on the already cropped bitmap.
                              RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                      .transforms(new CenterCrop(), new RoundedCorners(5)).error(R.drawable.icon_home_one_default)
                                      .placeholder(R.drawable.icon_home_one_default);
                              Glide.with(context).load(articleEntity.getPhoto().get(0)).apply(requestOptions).into(holder.oneBinding.ivImg);
                         } else {
                              holder.oneBinding.gridview.setVisibility(View.VISIBLE);
                              holder.oneBinding.ivImg.setVisibility(View.GONE);
                              holder.oneBinding.tvDesc.setVisibility(View.GONE);
                              // A new GridViewAdapter is built on each bind from this article's
                              // photo list.
                              holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, articleEntity.getPhoto()));
                         }
                    }
               }
               // The listener captures this bind's entity, so a tap opens the article most
               // recently bound to the row; the id is passed as a string.
               holder.oneBinding.llItem.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                         ArticleDetailActivity.startActivity(context, String.valueOf(articleEntity.getActicleId()));
                    }
               });
          }
     }

     @Override
     public int getItemCount() {
          return list != null ? list.size() : 0;
     }

     public class SupportEducationViewHolder extends RecyclerView.ViewHolder {

          private ItemHomeDataTypeOneBinding oneBinding;

          public SupportEducationViewHolder(ItemHomeDataTypeOneBinding oneBinding) {
               super(oneBinding.getRoot());
               this.oneBinding = oneBinding;
          }
     }


}
