/*
 * Copies the ImagePreview settings in onCreate and finishes at once when there are no images.
 * ImagePreviewAdapter inflates one PhotoView page per position and hands it to loadImage.
 * loadImage pairs a Glide request with a ProgressManager listener keyed by the origin URL;
 * showProgress adds the listener, and finishProgress and onDestroy remove it. PhotoView drag
 * callbacks move the page through dragPage, and dispatchTouchEvent decides on release whether to
 * close or spring back. Saving runs on a worker thread and posts its result back to the UI thread.
 */
package com.valvovik.publicwelfare.image;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.skn.framework.util.ToastUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.image.glide.ImageLoader;
import com.valvovik.publicwelfare.image.glide.OkHttpUrlLoader;
import com.valvovik.publicwelfare.image.glide.sunfusheng.progress.OnProgressListener;
import com.valvovik.publicwelfare.image.glide.sunfusheng.progress.ProgressManager;
import com.valvovik.publicwelfare.image.view.listener.OnOriginProgressListener;
import com.valvovik.publicwelfare.image.view.photoview.OnViewDragListener;
import com.valvovik.publicwelfare.image.view.photoview.OnViewTapListener;
import com.valvovik.publicwelfare.image.view.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览页：按 {@link ImagePreview} 的设置左右翻看图片（可缩放），单击或上下拖动关闭，
 * "保存"把当前图片的原图存到设置的文件夹。
 */
public class ImagePreviewActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_STORAGE = 1;
    /**
     * Static because the Glide registry is process-wide, so the loader is swapped once per
     * process.
     */
    private static boolean progressLoaderRegistered = false;

    /**
     * Copied from the singleton, so resetting it later does not disturb this open screen.
     */
    private List<ImageInfo> imageInfoList;
    private String folderName;
    private boolean enableDragClose;
    private boolean enableClickClose;
    private int progressLayoutId;
    private OnOriginProgressListener progressListener;

    private View rootView;
    private ViewPager viewPager;
    private TextView tvIndicator;
    // origin urls whose progress listener this screen registered
    private final List<String> progressUrls = new ArrayList<>();
    // the page being dragged towards closing, null when none
    private View draggedPage;

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The fade transition can only be set on an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePreview preview = ImagePreview.getInstance();
        imageInfoList = preview.getImageInfoList();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            finish();
            return;
        }
        folderName = preview.getFolderName();
        enableDragClose = preview.isEnableDragClose();
        enableClickClose = preview.isEnableClickClose();
        progressLayoutId = preview.getProgressLayoutId();
        progressListener = preview.getProgressListener();
        // Registered before any page loads, so the first original already goes through the
        // progress client.
        registerProgressLoader(this);

        setContentView(R.layout.image_preview_activity);
        rootView = findViewById(R.id.fl_preview_root);
        viewPager = findViewById(R.id.view_pager_preview);
        tvIndicator = findViewById(R.id.tv_preview_indicator);
        findViewById(R.id.tv_preview_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentImage();
            }
        });

        viewPager.setAdapter(new ImagePreviewAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        int index = preview.getIndex();
        // Jumps without scrolling. For index 0 the page is already current and onPageSelected does
        // not arrive, so the indicator is set directly below.
        viewPager.setCurrentItem(index, false);
        updateIndicator(index);
    }

    /**
     * Glide fetches network images through ProgressManager's client from now on, so the original's
     * download reports its progress.
     */
    private static void registerProgressLoader(Context context) {
        if (!progressLoaderRegistered) {
            progressLoaderRegistered = true;
            // Swaps Glide's network loader for one built on ProgressManager's OkHttp client.
            Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                    new OkHttpUrlLoader.Factory(ProgressManager.getOkHttpClient()));
        }
    }

    private void updateIndicator(int position) {
        // 一张图时不显示页码
        if (imageInfoList.size() > 1) {
            tvIndicator.setVisibility(View.VISIBLE);
            // With 3 images, position 0 shows "1/3".
            tvIndicator.setText((position + 1) + "/" + imageInfoList.size());
        } else {
            tvIndicator.setVisibility(View.GONE);
        }
    }

    private static String originOf(ImageInfo info) {
        // Falls back to the thumbnail when no original is set; setImage fills both with the same
        // URL.
        return TextUtils.isEmpty(info.getOriginUrl()) ? info.getThumbnailUrl() : info.getOriginUrl();
    }

    /**
     * LoadStrategy.Default: an original already in the disk cache shows at once; otherwise the
     * thumbnail shows while the original downloads, with the progress layout over it.
     */
    private void loadImage(PhotoView photoView, FrameLayout progressContainer, ImageInfo info) {
        final String origin = originOf(info);
        String thumb = info.getThumbnailUrl();
        RequestBuilder<Drawable> request = Glide.with(this).load(origin);
        View progressView = null;
        // A null cache file is taken to mean the original is not cached yet.
        if (ImageLoader.getGlideCacheFile(this, origin) == null) {
            // The thumbnail is requested only when it differs from the original, so the same URL
            // is not loaded twice.
            if (!TextUtils.isEmpty(thumb) && !TextUtils.equals(thumb, origin)) {
                request = request.thumbnail(Glide.with(this).load(thumb));
            }
            progressView = showProgress(origin, progressContainer);
        }
        final View finalProgressView = progressView;
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                        boolean isFirstResource) {
                // Both outcomes end the progress display; returning false lets Glide still put the
                // result or error on the target.
                finishProgress(origin, finalProgressView);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                finishProgress(origin, finalProgressView);
                return false;
            }
        }).into(photoView);
    }

    private View showProgress(String origin, FrameLayout progressContainer) {
        // Both the layout and the listener are needed; a null return makes finishProgress do
        // nothing.
        if (progressLayoutId == -1 || progressListener == null) {
            return null;
        }
        final View progressView = LayoutInflater.from(this).inflate(progressLayoutId, progressContainer, false);
        // A page's container holds at most one progress view.
        progressContainer.removeAllViews();
        progressContainer.addView(progressView);
        progressListener.progress(progressView, 0);
        progressUrls.add(origin);
        ProgressManager.addListener(origin, new OnProgressListener() {
            @Override
            public void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                if (progressListener != null) {
                    progressListener.progress(progressView, percentage);
                }
            }
        });
        return progressView;
    }

    /**
     * Removes the listener for this origin and lets the caller's listener dismiss its view.
     */
    private void finishProgress(String origin, View progressView) {
        if (progressView == null) {
            return;
        }
        ProgressManager.removeListener(origin);
        if (progressListener != null) {
            progressListener.finish(progressView);
        }
    }

    /**
     * 保存当前图片的原图到 外部存储/folderName
     */
    private void saveCurrentImage() {
        // Below Android 10 writing to the shared storage needs the permission; tap again once granted.
        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_STORAGE);
            return;
        }
        // Saves the original of the page shown when the tap happens.
        final String url = originOf(imageInfoList.get(viewPager.getCurrentItem()));
        final Context appContext = getApplicationContext();
        final File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File saved = null;
                try {
                    // A cached file is copied directly; otherwise Glide downloads it, blocking on
                    // get, which is allowed here only because this is a worker thread.
                    File source = ImageLoader.getGlideCacheFile(appContext, url);
                    if (source == null) {
                        source = Glide.with(appContext).downloadOnly().load(url).submit().get();
                    }
                    folder.mkdirs();
                    // The name comes from the URL's last path segment: "photo" becomes
                    // "photo.jpg", "a.png" stays, and an empty one becomes a timestamp plus
                    // ".jpg". A file of the same name is overwritten.
                    String name = Uri.parse(url).getLastPathSegment();
                    if (TextUtils.isEmpty(name)) {
                        name = System.currentTimeMillis() + ".jpg";
                    } else if (!name.contains(".")) {
                        name = name + ".jpg";
                    }
                    File target = new File(folder, name);
                    copy(source, target);
                    saved = target;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final File result = saved;
                // The toast and the broadcast must run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            // 通知相册
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(result)));
                            ToastUtil.show("图片已保存至" + result.getParent());
                        } else {
                            ToastUtil.show("保存失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies in 8 KB chunks; both streams are closed in finally, even after a read or write error.
     */
    private static void copy(File source, File target) throws Exception {
        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * A page dragged up or down follows the finger while the background fades; released further
     * than a sixth of the screen it closes the preview, otherwise it springs back.
     */
    private void dragPage(View page, float dy) {
        // A non-null draggedPage marks a drag in progress, which dispatchTouchEvent settles on
        // release.
        draggedPage = page;
        page.setTranslationY(page.getTranslationY() + dy);
        // Translation against half the root height, capped at 1. At height 2000 and translation
        // 500 the fraction is 0.5, so alpha becomes 127; mutate keeps the change off other users
        // of the drawable.
        float fraction = Math.min(1f, Math.abs(page.getTranslationY()) / (rootView.getHeight() / 2f));
        rootView.getBackground().mutate().setAlpha((int) (255 * (1 - fraction)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Checked before super dispatches the release, using the page's final offset; the event is
        // still passed on afterwards.
        if (draggedPage != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            View page = draggedPage;
            draggedPage = null;
            // At a root height of 1800 a drag past 300 px closes the preview.
            if (Math.abs(page.getTranslationY()) > rootView.getHeight() / 6f) {
                finish();
            } else {
                page.animate().translationY(0).setDuration(200).start();
                rootView.getBackground().mutate().setAlpha(255);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // Also fades out when the screen closes by tap, drag or back.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Removes every listener this screen added, including loads that never finished.
        for (String url : progressUrls) {
            ProgressManager.removeListener(url);
        }
        // Resets only on a real finish; an activity recreated after a configuration change still
        // finds the settings in onCreate.
        if (isFinishing()) {
            ImagePreview.getInstance().reset();
        }
        super.onDestroy();
    }

    /**
     * Builds each page on demand and clears its Glide request when the page leaves.
     */
    private class ImagePreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View page = LayoutInflater.from(ImagePreviewActivity.this)
                    .inflate(R.layout.image_preview_item, container, false);
            final PhotoView photoView = page.findViewById(R.id.photo_view_preview);
            FrameLayout progressContainer = page.findViewById(R.id.fl_preview_progress);
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (enableClickClose) {
                        // A tap closes the screen only when click-close is enabled.
                        finish();
                    }
                }
            });
            photoView.setOnViewDragListener(new OnViewDragListener() {
                @Override
                public void onDrag(float dx, float dy) {
                    // Only a vertical drag of an image that is not zoomed in moves the page.
                    if (enableDragClose && photoView.getScale() <= 1.01f
                            && (draggedPage != null || Math.abs(dy) > Math.abs(dx))) {
                        dragPage(page, dy);
                    }
                }
            });
            // The page is attached before its load starts.
            container.addView(page);
            loadImage(photoView, progressContainer, imageInfoList.get(position));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View page = (View) object;
            // Clearing the request stops loading into a removed view and releases its image.
            Glide.with(ImagePreviewActivity.this).clear((PhotoView) page.findViewById(R.id.photo_view_preview));
            container.removeView(page);
        }
    }
}
