package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.social.tool.UMImageMark;

/**
 * Stand-in for Umeng share's UMImage (com.umeng.socialize.media), which no registry serves: a share
 * thumbnail given as an image link, a drawable resource, or a bitmap with a watermark. ShareAction
 * attaches the resource or bitmap image; an image link is not downloaded, so it is not attached.
 * compressStyle is kept as the app sets it; the share sheet takes the image as it is.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    private final Context mContext;
    private final int mResId;
    private final Bitmap mBitmap;
    private final UMImageMark mMark;

    public UMImage(Context context, String url) {
        this(context, 0, null, null);
    }

    public UMImage(Context context, int resId) {
        this(context, resId, null, null);
    }

    public UMImage(Context context, Bitmap bitmap, UMImageMark mark) {
        this(context, 0, bitmap, mark);
    }

    private UMImage(Context context, int resId, Bitmap bitmap, UMImageMark mark) {
        mContext = context;
        mResId = resId;
        mBitmap = bitmap;
        mMark = mark;
    }

    /** The image as a bitmap (watermarked if a mark was given), or null for an image link or a missing bitmap. */
    public Bitmap asBitmap() {
        if (mResId != 0) {
            return BitmapFactory.decodeResource(mContext.getResources(), mResId);
        }
        if (mBitmap != null) {
            return mMark != null ? mMark.apply(mBitmap) : mBitmap;
        }
        return null;
    }
}
