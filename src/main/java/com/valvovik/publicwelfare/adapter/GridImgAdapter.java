/*
 * Binds String URLs into the nine-grid image view. Glide loads each cell with a default drawable
 * as placeholder and error image. A tap rebuilds the whole URL list as ImageInfo objects for
 * ImagePreviewUtil, starting at the tapped cell.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：格子里显示图片，点一张就从这一张开始看大图。
 */
public class GridImgAdapter extends NineGridImageViewAdapter<String> {

    @Override
    protected void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.icon_home_one_default)
                        .error(R.drawable.icon_home_one_default))
                .into(imageView);
    }

    @Override
    protected void onItemImageClick(Context context, int index, List<String> list) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (String url : list) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(url);
            imageInfo.setOriginUrl(url);
            imageInfos.add(imageInfo);
        }
        // index is the tapped cell's position in list, and imageInfos keeps that order, so the
        // preview opens on the same image.
        ImagePreviewUtil.showImage(context, imageInfos, index);
    }
}
