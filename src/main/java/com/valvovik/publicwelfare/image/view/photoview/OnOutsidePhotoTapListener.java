package com.valvovik.publicwelfare.image.view.photoview;

import android.widget.ImageView;

/**
 * A callback to be invoked when the ImageView is tapped by a single tap event.
 * This implementation differs from PhotoViewAttacher's OnPhotoTapListener in
 * that it reports taps that occur outside the bounds of the photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive when the user taps on a ImageView outside of the photo.
     *
     * @param imageView - ImageView that was tapped.
     */
    void onOutsidePhotoTap(ImageView imageView);
}
