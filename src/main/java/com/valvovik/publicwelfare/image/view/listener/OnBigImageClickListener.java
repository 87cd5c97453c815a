/*
 * Click callback that reports the clicked view and its page position.
 */
package com.valvovik.publicwelfare.image.view.listener;

import android.view.View;

/**
 * 点击
 */
public interface OnBigImageClickListener {

    void onClick(View view, int position);
}
