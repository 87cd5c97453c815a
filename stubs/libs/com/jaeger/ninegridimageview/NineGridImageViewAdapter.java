package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for NineGridImageViewAdapter (com.jaeger.ninegridimageview), which no registry serves:
 * fills the image views of a NineGridImageView and answers taps on them.
 */
public abstract class NineGridImageViewAdapter<T> {

    /** Shows one item in its image view. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** Called when the image at index is tapped; does nothing unless overridden. */
    protected void onItemImageClick(Context context, int index, List<T> list) {
    }

    /** Makes the image view for one cell: a centre-cropped ImageView. */
    protected ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
