package com.valvovik.publicwelfare.view;

import android.graphics.drawable.Drawable;

/**
 * 与文字竖直居中的图片（如标题前的"置顶"标记），即居中对齐的 {@link MyImageSpan}。
 */
public class VerticalImageSpan extends MyImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        // 3 is the alignment value the list adapters pass to MyImageSpan for a centred image.
        super(drawable, 3);
    }
}
