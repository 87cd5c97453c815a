/*
 * Holds the preview settings in one process-wide instance that the holder class creates on first
 * use. Callers chain the setters from getInstance and end with start; ImagePreviewActivity copies
 * the package-private getters in its onCreate. start needs setContext first and does nothing when
 * that context was never set or has been collected. reset puts every field back to its initial
 * value.
 */
package com.valvovik.publicwelfare.image;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.image.view.listener.OnOriginProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：设置好图片与选项后 {@link #start()} 打开 {@link ImagePreviewActivity}。
 * <p>
 * The settings live in this singleton until the preview screen closes, which resets them, so each
 * chain starts from the defaults.
 */
public class ImagePreview {

    /**
     * 加载策略
     */
    public enum LoadStrategy {
        /**
         * 先显示缩略图，同时加载原图（显示进度），加载完换成原图；原图已缓存时直接显示原图
         */
        Default
    }

    /**
     * Weak, so the long-lived instance does not keep a closed Activity alive.
     */
    private WeakReference<Context> contextWeakReference;
    /**
     * Null until setImage or setImageInfoList; the preview screen finishes at once when it is null
     * or empty.
     */
    private List<ImageInfo> imageInfoList;
    /**
     * Not checked against the list size here.
     */
    private int index = 0;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    // 保存图片的文件夹（在外部存储根目录下）
    private String folderName = "Download";
    private boolean isEnableDragClose = false;
    private boolean isEnableClickClose = true;
    /**
     * -1 means no progress layout; the screen then skips progress display, as it also does when
     * the listener is null.
     */
    private int progressLayoutId = -1;
    private OnOriginProgressListener progressListener;

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes that creation happen once.
     */
    private static class InnerClass {
        private static final ImagePreview instance = new ImagePreview();
    }

    public static ImagePreview getInstance() {
        return InnerClass.instance;
    }

    public ImagePreview setContext(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
        return this;
    }

    /**
     * 第一张显示的图片
     */
    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * 只看一张图片：它既是缩略图也是原图
     */
    public ImagePreview setImage(String image) {
        List<ImageInfo> list = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setThumbnailUrl(image);
        imageInfo.setOriginUrl(image);
        list.add(imageInfo);
        this.imageInfoList = list;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        // The list is kept by reference; later changes by the caller show in the preview.
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        this.folderName = folderName;
        return this;
    }

    /**
     * 上下拖动关闭
     */
    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.isEnableDragClose = enableDragClose;
        return this;
    }

    /**
     * 点击关闭
     */
    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.isEnableClickClose = enableClickClose;
        return this;
    }

    /**
     * 原图加载进度的布局：加载原图时放到图片上，进度交给 listener 显示
     */
    public ImagePreview setProgressLayoutId(@LayoutRes int progressLayoutId, OnOriginProgressListener listener) {
        this.progressLayoutId = progressLayoutId;
        this.progressListener = listener;
        return this;
    }

    List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    int getIndex() {
        return index;
    }

    LoadStrategy getLoadStrategy() {
        return loadStrategy;
    }

    String getFolderName() {
        return folderName;
    }

    boolean isEnableDragClose() {
        return isEnableDragClose;
    }

    boolean isEnableClickClose() {
        return isEnableClickClose;
    }

    int getProgressLayoutId() {
        return progressLayoutId;
    }

    OnOriginProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * 打开大图预览
     */
    public void start() {
        // Null when setContext was never called or the context was collected.
        Context context = contextWeakReference == null ? null : contextWeakReference.get();
        if (context == null) {
            return;
        }
        ImagePreviewActivity.activityStart(context);
    }

    /**
     * 恢复默认设置（预览页关闭时调用）
     */
    void reset() {
        // Each value here must match its field initialiser; a new setting needs a line here too,
        // or it leaks into the next preview.
        contextWeakReference = null;
        imageInfoList = null;
        index = 0;
        loadStrategy = LoadStrategy.Default;
        folderName = "Download";
        isEnableDragClose = false;
        isEnableClickClose = true;
        progressLayoutId = -1;
        progressListener = null;
    }
}
