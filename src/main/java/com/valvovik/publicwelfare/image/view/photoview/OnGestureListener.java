/*
 * Package-private receiver for drag deltas, fling start point and velocity, and scale factor with
 * its focal point.
 */
package com.valvovik.publicwelfare.image.view.photoview;

interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
