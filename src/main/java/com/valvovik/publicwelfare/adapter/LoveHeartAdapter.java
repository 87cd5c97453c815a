/*
 * Shows photo albums as image cards whose height follows the first photo's aspect ratio, with a
 * caption, a location line and a photo count. onBindViewHolder computes each card's size from the
 * screen width, resizes the ImageView and asks Glide for an image of exactly that size. Tapping a
 * card hands the album's whole photo list to ImagePreviewUtil.showImage. The Activity passed in
 * serves inflation, resources, Glide and the preview.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.LovePhotoBean;
import com.valvovik.publicwelfare.databinding.ItemLoveHeartBinding;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class LoveHeartAdapter extends RecyclerView.Adapter<LoveHeartAdapter.LoveHeartViewHolder> {

    private Activity context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<LovePhotoBean> data;

    public LoveHeartAdapter(Activity context, List<LovePhotoBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public LoveHeartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLoveHeartBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_love_heart, parent, false);
        return new LoveHeartViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(LoveHeartViewHolder holder, int position) {
        LovePhotoBean lovePhotoBean = data.get(position);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Half the screen width after removing 20 pixels of spacing; the subtraction and halving
        // are integer math, so an odd remainder loses its half pixel. Example: 1080 px gives (1080
        // - 20) / 2 = 530.
        float itemWidth = (width - 5 * 2 - 5 * 2) / 2;
        ViewGroup.LayoutParams params = holder.binding.ivImg.getLayoutParams();
        params.width = (int) itemWidth;
        // Scales the first photo's original size to the card width, keeping its aspect ratio.
        // Example: a 1000 x 750 photo in a 530 px card gives rate 0.53 and height 397. The photo
        // list must hold at least one entry, or get(0) throws.
        float rate = itemWidth / lovePhotoBean.getPhotoList().get(0).getProtoWidth();
        params.height = (int) (lovePhotoBean.getPhotoList().get(0).getProtoHeight() * rate);
        // The size is reapplied on each bind because recycled holders still carry the previous
        // card's dimensions.
        holder.binding.ivImg.setLayoutParams(params);
        // override makes Glide decode to the computed width and height, so the bitmap matches the
        // resized ImageView.
        Glide.with(context).load(lovePhotoBean.getFirstCurtailUrl()).apply(new RequestOptions().override(params.width, params.height)).into(holder.binding.ivImg);
        holder.binding.tvDesc.setText(lovePhotoBean.getPhotoName());
        // Joins province and city, showing whichever one is present when the other is empty, and
        // showing the name once when both are equal rather than repeating it.
        if (StringUtil.isEmpty(lovePhotoBean.getProvinceName()) && StringUtil.isEmpty(lovePhotoBean.getCityName())) {
            holder.binding.tvLocation.setVisibility(View.GONE);
        }else if (StringUtil.isEmpty(lovePhotoBean.getProvinceName()) && !StringUtil.isEmpty(lovePhotoBean.getCityName())) {
            holder.binding.tvLocation.setVisibility(View.VISIBLE);
            holder.binding.tvLocation.setText(lovePhotoBean.getCityName());
        }else if(!StringUtil.isEmpty(lovePhotoBean.getProvinceName()) && StringUtil.isEmpty(lovePhotoBean.getCityName())){
            holder.binding.tvLocation.setVisibility(View.VISIBLE);
            holder.binding.tvLocation.setText(lovePhotoBean.getProvinceName());
        } else{
            holder.binding.tvLocation.setVisibility(View.VISIBLE);
            if(TextUtils.equals(lovePhotoBean.getProvinceName(),lovePhotoBean.getCityName())){
                holder.binding.tvLocation.setText(lovePhotoBean.getCityName());
            }else{
                holder.binding.tvLocation.setText(lovePhotoBean.getProvinceName()+" "+lovePhotoBean.getCityName());
            }
        }

        // Hides the location line when the city is empty and otherwise shows the city name.
        if (StringUtil.isEmpty(lovePhotoBean.getCityName())) {
            holder.binding.tvLocation.setVisibility(View.GONE);
        } else {
            holder.binding.tvLocation.setVisibility(View.VISIBLE);
            holder.binding.tvLocation.setText(lovePhotoBean.getCityName());
        }
        // Appends 张 to the count, so a photo number of 8 shows as "8张".
        holder.binding.tvImageNum.setText(lovePhotoBean.getPhotoNum() + "张");
        // A new listener on each bind captures this album's photo list, so the preview opens the
        // photos of the card that was tapped.
        holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ImagePreviewUtil.showImage(context, lovePhotoBean.getPhotoList());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class LoveHeartViewHolder extends RecyclerView.ViewHolder {

        private ItemLoveHeartBinding binding;

        public LoveHeartViewHolder(ItemLoveHeartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
