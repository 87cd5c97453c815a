/*
 * ImageView that always draws through its image matrix and leaves zoom and pan to a
 * PhotoViewAttacher. Every new image, and every change of the view's frame, makes the attacher fit
 * the image again. Listener setters and getScale only forward to the attacher.
 */
package com.valvovik.publicwelfare.image.view.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 可缩放的图片：双指缩放、双击放大、放大后拖动与惯性滑动（见 {@link PhotoViewAttacher}）。
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Assigned in the constructor; the null checks below are needed because the superclass
     * constructor can call setImageDrawable, for example for an android:src attribute, before this
     * field is set.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new PhotoViewAttacher(this);
        // The attacher draws through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of position or size refits, which also resets the user's zoom.
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    /**
     * 单击（图片内外都算）
     */
    public void setOnViewTapListener(OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /**
     * 拖动
     */
    public void setOnViewDragListener(OnViewDragListener listener) {
        attacher.setOnViewDragListener(listener);
    }

    /**
     * 当前缩放倍数，1 为适应屏幕
     */
    public float getScale() {
        return attacher.getScale();
    }
}
