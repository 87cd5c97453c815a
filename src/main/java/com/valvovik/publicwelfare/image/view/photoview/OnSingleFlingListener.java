package com.valvovik.publicwelfare.image.view.photoview;

import android.view.MotionEvent;

/**
 * Callback when the user flings the ImageView
 */
public interface OnSingleFlingListener {

    /**
     * Callback for when the photo is flinged
     *
     * @param e1        MotionEvent the user first touch.
     * @param e2        MotionEvent the user last touch.
     * @param velocityX velocity of user's horizontal fling.
     * @param velocityY velocity of user's vertical fling.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

}
