/*
 * Opens the full-screen image preview for a single thumbnail/original pair, a list of photo beans,
 * or a prepared list of image infos. Every path ends in the singleton builder, which is given an
 * index, the default load strategy, a download folder name, and drag-to-close and click-to-close
 * enabled. Only the image-info list path attaches a pie progress layout, whose listener updates
 * the progress bar while the original loads and hides it when loading finishes.
 */
package com.valvovik.publicwelfare.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.PhotoBean;
import com.valvovik.publicwelfare.image.ImagePreview;
import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.image.view.listener.OnOriginProgressListener;
import com.valvovik.publicwelfare.view.BGAProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 图片预览工具类
 */
public class ImagePreviewUtil {

    public static void showImage(final Activity context, String thumbUrl, String originalUrl) {
        // When exactly one of the two URLs is present, that single URL is previewed.
        String url = "";
        if (StringUtil.isEmpty(originalUrl) && !StringUtil.isEmpty(thumbUrl)) {
            url = thumbUrl;
        } else if (!StringUtil.isEmpty(originalUrl) && StringUtil.isEmpty(thumbUrl)) {
            url = originalUrl;
        } else {
            // This branch is reached when both URLs are present and also when both are empty.
            // Either way the pair goes into a one-item info list.
            List<ImageInfo> infos = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(originalUrl);
            imageInfo.setThumbnailUrl(thumbUrl);
            infos.add(imageInfo);
            ImagePreviewUtil.showImage(context, infos, 0);
        }
        // url is still empty after the else branch, so this block is skipped there and the preview
        // starts only once.
        if (!StringUtil.isEmpty(url)) {
            ImagePreview.getInstance()
                    .setContext(context)
                    .setIndex(0)
                    .setImage(url)
                    .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                    .setFolderName("Welfare/Download")
                    .setEnableDragClose(true)
                    .setEnableClickClose(true)
                    .start();
        }
    }

    /**
     * 显示图片集合
     * @param context 上下文
     * @param photoBeans List<PhotoBean> 封面图做缩略图,原图做大图显示
     */
    public static void showImage(final Activity context, List<PhotoBean> photoBeans) {
        // No preview opens when StringUtil reports the list as empty.
        if (!StringUtil.isEmpty(photoBeans)) {
            List<ImageInfo> imageInfos = new ArrayList<>();
            for (PhotoBean lovePhotoBean : photoBeans) {
                ImageInfo imageInfo = new ImageInfo();
                // getPhotoCurtail supplies the thumbnail and getProtoUrl supplies the original,
                // and the preview opens at the first photo.
                imageInfo.setThumbnailUrl(lovePhotoBean.getPhotoCurtail());
                imageInfo.setOriginUrl(lovePhotoBean.getProtoUrl());
                imageInfos.add(imageInfo);
            }
            showImage(context, imageInfos, 0);
        }
    }

    public static void showImage(final Context context, List<ImageInfo> imageInfos, int position) {
        ImagePreview.getInstance()
                .setContext(context)
                .setIndex(position)
                .setImageInfoList(imageInfos)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setFolderName("Welfare/Download")
                .setEnableDragClose(true)
                .setEnableClickClose(true)
                .setProgressLayoutId(R.layout.ui_progress_pie_indicator, new OnOriginProgressListener() {
                    @Override
                    public void progress(View parentView, int progress) {
                        Log.d("ImagePreview", "progress: " + progress);
                        // The bar is looked up inside the given parent view on every call, so the
                        // listener keeps no reference to any view.
                        BGAProgressBar progressBar = parentView.findViewById(R.id.progress_bar);
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void finish(View parentView) {
                        Log.d("ImagePreview", "finish: ");
                        BGAProgressBar progressBar = parentView.findViewById(R.id.progress_bar);
                        // The bar is hidden rather than removed, so the progress layout stays in
                        // the hierarchy.
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .start();
    }
}
