/*
 * Backs a GridView of image URLs. Each cell is a SquareImageView, reused through convertView, into
 * which Glide loads its URL center-cropped with rounded corners, with a default drawable while
 * loading or on error. The square shape comes from measuring the height with the width spec, so
 * row height follows the column width.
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

import java.util.List;

/**
 * 列表条目里的图片宫格：每格一张方形图片。
 */
public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> urls;

    public GridViewAdapter(Context context, List<String> urls) {
        mContext = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid instead of an exception.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A view is created only when none is recycled; the scale type set here stays on the view
        // when it is reused.
        if (convertView == null) {
            imageView = new SquareImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView = (ImageView) convertView;
        }
        // CenterCrop runs before RoundedCorners(5), so the corners are rounded on the already
        // cropped image; the radius is 5 pixels, not dp.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5))
                .error(R.drawable.icon_home_one_default)
                .placeholder(R.drawable.icon_home_one_default);
        Glide.with(mContext)
                .load(urls.get(position))
                .apply(options)
                .into(imageView);
        return imageView;
    }

    /**
     * As tall as the column is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing widthMeasureSpec twice makes the measured height equal the width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
