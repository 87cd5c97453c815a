/*
 * Page callbacks for selection, scroll offset and scroll state, each given a page position.
 */
package com.valvovik.publicwelfare.image.view.listener;

/**
 * 页码改变
 */
public interface OnBigImagePageChangeListener {

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
