/*
 * Shows article entries in rows that reuse the home list item layout. For each entry it chooses an
 * inline video player, a plain description, one rounded image or a grid of up to three images. The
 * player, description, image and grid get their visibility set on every path, so a reused holder
 * shows only what the current entry needs. A tap on the row opens the article's detail screen by
 * id.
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
import com.valvovik.publicwelfare.bean.ArticleHistoryBean;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeOneBinding;

import java.util.List;

public class ArticleHistoryAdapter extends RecyclerView.Adapter<ArticleHistoryAdapter.ArticleHistoryViewHolder> {

    private List<ArticleHistoryBean> data;
    private Context context;

    public ArticleHistoryAdapter(Context mActivity, List<ArticleHistoryBean> data) {
        this.context = mActivity;
        this.data = data;
    }

    @Override
    public ArticleHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeDataTypeOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_data_type_one, parent, false);
        return new ArticleHistoryViewHolder(oneBinding);
    }

    @Override
    public void onBindViewHolder(ArticleHistoryViewHolder holder, int position) {
        final ArticleHistoryBean article = data.get(position);
        holder.oneBinding.tvTitle.setText(article.getTitle());
        holder.oneBinding.tvReadCount.setText("阅读量  " + article.getReadCount());
        holder.oneBinding.tvDesc.setText(article.getContent());
        holder.oneBinding.tvTime.setText(article.getReleaseTime());

        if (article.getVideo() != null) {
            holder.oneBinding.gridview.setVisibility(View.GONE);
            holder.oneBinding.ivImg.setVisibility(View.GONE);
            holder.oneBinding.tvDesc.setVisibility(View.GONE);
            // For video entries this play-count label replaces the read-count text set above.
            holder.oneBinding.tvReadCount.setText("播放量  " + article.getReadCount());
            holder.oneBinding.videoPlayer.setVisibility(View.VISIBLE);
            // The data source carries the video URL with an empty title, and the article is stored
            // in objects so the player keeps the entry it was set up for.
            JZDataSource dataSource = new JZDataSource(article.getVideo().getUrl(), "");
            dataSource.objects = new Object[]{article};
            // The player is set up in Jzvd's list screen mode, and positionInList below records
            // which row it belongs to.
            holder.oneBinding.videoPlayer.setUp(dataSource, Jzvd.SCREEN_WINDOW_LIST);
            // The thumbnail is the video's frame image, loaded into the player's own thumb view.
            Glide.with(context).load(article.getVideo().getFrameUrl()).into(holder.oneBinding.videoPlayer.thumbImageView);
            holder.oneBinding.videoPlayer.positionInList = position;
            // The player's title and back button are hidden inside the row.
            holder.oneBinding.videoPlayer.titleTextView.setVisibility(View.GONE);
            holder.oneBinding.videoPlayer.backButton.setVisibility(View.GONE);

        } else {
            // Non-video entries hide the player explicitly, because a holder last used for a video
            // would still show it.
            holder.oneBinding.videoPlayer.setVisibility(View.GONE);
            if (StringUtil.isEmpty(article.getUrls())) {
                holder.oneBinding.tvDesc.setVisibility(View.VISIBLE);
                holder.oneBinding.ivImg.setVisibility(View.GONE);
                holder.oneBinding.gridview.setVisibility(View.GONE);

            } else {
                if (article.getUrls().size() == 1) {
                    holder.oneBinding.ivImg.setVisibility(View.VISIBLE);
                    holder.oneBinding.tvDesc.setVisibility(View.GONE);
                    holder.oneBinding.gridview.setVisibility(View.GONE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    // Center crop runs before 5 px rounded corners, and the default home image
                    // covers both loading and errors.
                    requestOptions.transforms(new CenterCrop(), new RoundedCorners(5));
                    requestOptions.error(R.drawable.icon_home_one_default)
                            .placeholder(R.drawable.icon_home_one_default);
                    Glide.with(context).load(article.getUrls().get(0)).apply(requestOptions).into(holder.oneBinding.ivImg);
                } else {
                    holder.oneBinding.gridview.setVisibility(View.VISIBLE);
                    holder.oneBinding.ivImg.setVisibility(View.GONE);
                    holder.oneBinding.tvDesc.setVisibility(View.GONE);
                    // Only the first three URLs go to the grid; for example, four URLs give
                    // subList(0, 3).
                    if (article.getUrls().size() > 3) {
                        holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, article.getUrls().subList(0, 3)));
                    } else {
                        holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, article.getUrls()));
                    }
                }
            }
        }

        // A fresh listener is set on each bind and captures this entry, so a reused holder opens
        // the article it now shows.
        holder.oneBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startActivity(context, article.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class ArticleHistoryViewHolder extends RecyclerView.ViewHolder {

        private ItemHomeDataTypeOneBinding oneBinding;

        public ArticleHistoryViewHolder(ItemHomeDataTypeOneBinding oneBinding) {
            super(oneBinding.getRoot());
            this.oneBinding = oneBinding;
        }
    }
}
