/*
 * Binds video records into RecyclerView rows showing a title, a description and a frame image.
 * Glide center-crops the image and rounds its corners. Tapping a row opens VideoDetailActivity
 * with that record's video id.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.VideoDetailActivity;
import com.valvovik.publicwelfare.bean.VideoBean;
import com.valvovik.publicwelfare.databinding.ItemVideoLayoutBinding;

import java.util.List;

public class MoreVideoAdapter extends RecyclerView.Adapter<MoreVideoAdapter.MoreVideoViewHolder> {

    private Context context;
    private List<VideoBean> data;

    public MoreVideoAdapter(Context context, List<VideoBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MoreVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVideoLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_video_layout, parent, false);
        return new MoreVideoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreVideoViewHolder holder, int position) {
        final VideoBean bean = data.get(position);
        holder.binding.tvVideoTitle.setText(bean.getAttachName());
        holder.binding.tvVideoDesc.setText(bean.getDescribe());
          /*刷新图片缩略图*/
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transforms(new CenterCrop(), new RoundedCorners(5)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.icon_home_one_default).placeholder(R.drawable.icon_home_one_default);
        Glide.with(holder.binding.iv).load(bean.getFrameUrl()).apply(options).into(holder.binding.iv);
        // The click listener is replaced on each bind and captures that binding's record.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoDetailActivity.startActivity(context, bean.getVideoId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data != null ? data.size() : 0;
    }

    class MoreVideoViewHolder extends RecyclerView.ViewHolder {

        ItemVideoLayoutBinding binding;

        public MoreVideoViewHolder(ItemVideoLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
