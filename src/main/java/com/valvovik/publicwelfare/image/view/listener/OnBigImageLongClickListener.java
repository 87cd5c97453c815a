/*
 * Long-press callback that carries the page position and returns a boolean.
 */
package com.valvovik.publicwelfare.image.view.listener;

import android.view.View;

/**
 * 长按
 */
public interface OnBigImageLongClickListener {

    boolean onLongClick(View view, int position);

}
