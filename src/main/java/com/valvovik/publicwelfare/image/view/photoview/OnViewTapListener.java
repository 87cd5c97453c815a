package com.valvovik.publicwelfare.image.view.photoview;

import android.view.View;

/**
 * A callback to be invoked when the ImageView is tapped by a single tap event.
 * This implementation differs from PhotoViewAttacher's OnClickListener in
 * that it reports taps that occur outside the bounds of the photo.
 */
public interface OnViewTapListener {

    /**
     * Callback for when the ImageView is tapped with a single tap.
     *
     * @param view ImageView the user tapped.
     * @param x    where the user tapped from the of the Drawable's bounds, as percentage of the
     *             Drawable width.
     * @param y    where the user tapped from the top of the Drawable's bounds, as percentage of the
     *             Drawable height.
     */
    void onViewTap(View view, float x, float y);
}
