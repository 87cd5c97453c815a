package com.umeng.social.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

/**
 * Stand-in for Umeng share's UMImageMark (com.umeng.social.tool), which no registry serves: a
 * watermark bitmap that UMImage draws onto its image, placed by a Gravity value, with an alpha
 * read as View alpha (0 to 1; larger values draw it opaque).
 */
public class UMImageMark {

    private Bitmap mMarkBitmap;
    private int mGravity = Gravity.CENTER;
    private float mAlpha = 1f;

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public void setMarkBitmap(Bitmap markBitmap) {
        mMarkBitmap = markBitmap;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    /** A copy of the image with the mark drawn on it (the image itself when there is no mark). */
    public Bitmap apply(Bitmap image) {
        if (mMarkBitmap == null) {
            return image;
        }
        Bitmap marked = image.copy(Bitmap.Config.ARGB_8888, true);
        Rect place = new Rect();
        Gravity.apply(mGravity, mMarkBitmap.getWidth(), mMarkBitmap.getHeight(),
                new Rect(0, 0, marked.getWidth(), marked.getHeight()), place);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha((int) (Math.max(0f, Math.min(1f, mAlpha)) * 255));
        new Canvas(marked).drawBitmap(mMarkBitmap, null, place, paint);
        return marked;
    }
}
