/*
 * Backs a grid of up to three picked feedback images. With fewer than three images, cell 0 is an
 * add button and cell p shows image p-1. With exactly three, the add cell disappears and cells map
 * straight to images. Taps are reported as add requests, or as delete requests carrying the image
 * index. The caller changes the list and then refreshes the adapter.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class FeedBackImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> data;

    private OnItemClickListener onItemClickListener;


    public FeedBackImageAdapter(Context context, List<String> imgs) {
        mContext = context;
        this.data = imgs;
    }

    @Override
    public int getCount() {
        // Cell counts: a null list or 0 images give 1 cell (add only), 2 images give 3, and 3
        // images give 3 with no add cell.
        return data == null ? 1 : data.size() == 3 ? 3 : data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position; getView reads the data list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when none is recycled. The holder rides in the view's
            // tag, so recycled rows skip findViewById.
            convertView = View.inflate(mContext, R.layout.item_feed_back_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With three images there is no add cell. Position maps straight to the data index, and
        // delete reports the position unchanged. A null list has only the add cell.
        if (data != null && data.size() == 3) {
            // The image is center-cropped to the cell first, then its corners are rounded with a
            // radius of 5 pixels.
            RequestOptions options = new RequestOptions()
                    // 设置缓存策略
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transforms(new CenterCrop(), new RoundedCorners(5))
                    // 设置错误占位符图
                    .error(R.drawable.icon_home_one_default)
                    //加载中图片
                    .placeholder(R.drawable.icon_home_one_default);
            Glide.with(mContext)
                    .load(data.get(position))
                    .apply(options)
                    .into(viewHolder.imageView);
            // Clears the add-cell click listener that a recycled view may still hold.
            viewHolder.imageView.setOnClickListener(null);
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteImageClick(position);
                    }
                }
            });
        } else {
            // Position 0 is the add cell whenever there are fewer than three images, a null list
            // included.
            if (position == 0) {
                viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
                viewHolder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_add_image));

                viewHolder.deleteView.setVisibility(View.GONE);

                viewHolder.imageView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onAddImageClick();
                        }
                    }
                });
            } else {
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                viewHolder.imageView.setOnClickListener(null);
                RequestOptions options = new RequestOptions()
                        // 设置缓存策略
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop(), new RoundedCorners(5))
                        // 设置错误占位符图
                        .error(R.drawable.icon_home_one_default)
                        //加载中图片
                        .placeholder(R.drawable.icon_home_one_default);
                Glide.with(mContext)
                        .load(data.get(position - 1))
                        .apply(options)
                        .into(viewHolder.imageView);
            }
            // Set for every cell in this branch. On the add cell it would report -1, but that
            // cell's delete icon is hidden.
            viewHolder.deleteView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the image index rather than the cell position, so the caller
                        // removes that index directly. With two images, deleting from cell 2
                        // reports 1.
                        onItemClickListener.onDeleteImageClick(position - 1);
                    }
                }
            });
        }


        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder {
        private ImageView imageView;
        private ImageView deleteView;

        public ViewHolder(View v) {
            imageView = v.findViewById(R.id.iv_image);
            deleteView = v.findViewById(R.id.iv_delete_image);


        }

    }

    public interface OnItemClickListener {
        void onAddImageClick();

        void onDeleteImageClick(int position);
    }
}
