/*
 * Builds camera and crop intents that write into new cache files, and re-encodes images into new
 * cache files after downsampling them and optionally stamping a text watermark. newImageFile names
 * each output by the current time and the format's extension, and uriOf hands that file to other
 * apps. The three re-encoding methods share one path: decodeScaled, then drawWatermark, then
 * saveToNewFile. deleteTempFileNextStart keeps a newline-joined list of paths in SpUtil from one
 * call to the next.
 */
package com.valvovik.publicwelfare.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * 拍照、裁剪、压缩、加水印。
 * <p>
 * New images are written to the app's cache folder; the methods that write one return its path,
 * or the source path when it could not be written.
 */
public class ImageUtil {

    public static final Bitmap.CompressFormat DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Authority passed to FileProvider.getUriForFile; that call fails if no provider with this
     * authority is configured.
     */
    private static final String AUTHORITY = "com.valvovik.publicwelfare.provider";
    /** 压缩后图片的最长边 */
    private static final int COMPRESS_MAX_SIDE = 1920;
    /**
     * SpUtil key holding the paths recorded by the previous call, joined by newlines.
     */
    private static final String KEY_TEMP_FILES = "image_util_temp_files";

    /**
     * 拍照：打开相机，照片存到返回的路径，结果以 requestCode 回到 activity。
     */
    public static String takePhoto(Activity activity, int requestCode, Bitmap.CompressFormat format) {
        // The file is only named here; the camera app creates it by writing to the uri, so the
        // returned path holds a photo only after the result comes back with requestCode.
        File file = newImageFile(activity, format);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The read and write grants let the camera app write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(activity, file));
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * 裁剪：按 aspectX:aspectY 裁剪 uri 的图片，结果存到返回的路径，以 requestCode 回到 activity。
     */
    public static String cropImage(Activity activity, Uri uri, int requestCode, int aspectX, int aspectY,
                                   Bitmap.CompressFormat format) {
        File file = newImageFile(activity, format);
        Uri output = uriOf(activity, file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        // The write grant reaches the output uri through the clip data.
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("scale", true);
        // With return-data false, the crop app writes to EXTRA_OUTPUT instead of putting the
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // toString on the format enum gives its name, such as JPEG.
        intent.putExtra("outputFormat", format.toString());
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    /**
     * 压缩：缩小到最长边不超过 1920 像素，按 quality 存成新文件。
     */
    public static String compressImageToFile(String path, Bitmap.CompressFormat format, int quality) {
        Bitmap bitmap = decodeScaled(path, COMPRESS_MAX_SIDE);
        return saveToNewFile(bitmap, path, format, quality);
    }

    /**
     * 压缩并在右下角加上水印文字。
     */
    public static String compressImageWithWatermarkToFile(String path, Bitmap.CompressFormat format, int quality,
                                                          String watermark) {
        Bitmap bitmap = decodeScaled(path, COMPRESS_MAX_SIDE);
        return saveToNewFile(drawWatermark(bitmap, watermark), path, format, quality);
    }

    /**
     * 不缩小，只在右下角加上水印文字。
     */
    public static String drawWatermarkImage(String path, Bitmap.CompressFormat format, int quality, String watermark) {
        // Integer.MAX_VALUE keeps the sample at 1, so the image is decoded at full size.
        Bitmap bitmap = decodeScaled(path, Integer.MAX_VALUE);
        return saveToNewFile(drawWatermark(bitmap, watermark), path, format, quality);
    }

    /**
     * 临时文件在下一次调用时删除：先删掉上一次记下的文件，再记下这一次的。
     */
    public static void deleteTempFileNextStart(List<String> paths) {
        // Files recorded by the previous call are deleted before the new list is stored, so each
        // list is deleted by the next call.
        String last = SpUtil.getStringData(KEY_TEMP_FILES);
        if (!TextUtils.isEmpty(last)) {
            for (String path : last.split("\n")) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // A null list stores an empty string, so the next call deletes nothing.
        SpUtil.setData(KEY_TEMP_FILES, paths == null ? "" : TextUtils.join("\n", paths));
    }

    private static Uri uriOf(Context context, File file) {
        //android 7.0 起用 FileProvider
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    private static File newImageFile(Context context, Bitmap.CompressFormat format) {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // Any format other than PNG or JPEG gets the .webp extension.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        return new File(dir, "IMG_" + System.currentTimeMillis() + ext);
    }

    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until the longer side divided by it fits maxSide: 4000x3000 with 1920
        // gives 4000, 2000, then 1000, so sample 4 and a 1000x750 bitmap. If the file can't be
        // read, outWidth and outHeight are -1, the loop stops at 1 and the next decode returns
        // null.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A null result is passed on unchanged, and saveToNewFile then returns the source path.
        return BitmapFactory.decodeFile(path, options);
    }

    private static Bitmap drawWatermark(Bitmap source, String watermark) {
        if (source == null || TextUtils.isEmpty(watermark)) {
            return source;
        }
        // A Canvas needs a mutable bitmap, so an immutable one is copied as ARGB_8888 first.
        Bitmap bitmap = source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is a twenty-fifth of the width, at least 12 px; a 1000 px wide image gets 40
        // px text, 20 px in from the right and bottom edges.
        paint.setTextSize(Math.max(12, bitmap.getWidth() / 25f));
        // The black shadow keeps the white text readable over light areas.
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextAlign(Paint.Align.RIGHT);
        float margin = paint.getTextSize() / 2;
        canvas.drawText(watermark, bitmap.getWidth() - margin, bitmap.getHeight() - margin, paint);
        return bitmap;
    }

    private static String saveToNewFile(Bitmap bitmap, String sourcePath, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return sourcePath;
        }
        // The caller gives only a path, so the application supplies the context for the cache
        // folder.
        File file = newImageFile(Application.getApp(), format);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // quality is passed straight to compress; PNG is lossless and ignores it.
            bitmap.compress(format, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return sourcePath;
        } finally {
            // The stream is closed whether or not the write succeeded; errors from close are
            // dropped.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
