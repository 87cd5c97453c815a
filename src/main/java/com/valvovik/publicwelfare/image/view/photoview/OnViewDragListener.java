/*
 * Callback that receives the horizontal and vertical distance of a drag.
 */
package com.valvovik.publicwelfare.image.view.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
