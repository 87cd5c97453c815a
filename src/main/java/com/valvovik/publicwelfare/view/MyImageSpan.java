/*
 * Draws a drawable inside text; for any alignment other than ALIGN_BOTTOM and ALIGN_BASELINE it
 * centres the image on the text's vertical midpoint and, in getSize, widens the line's metrics so
 * the image fits, leaving the other two alignments to ImageSpan.
 */
package com.valvovik.publicwelfare.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图文混排的图片：ALIGN_BOTTOM / ALIGN_BASELINE 按 ImageSpan 自己的方式对齐，其他对齐值
 * （列表里传的 3）让图片与文字竖直居中。
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    private boolean centred() {
        return getVerticalAlignment() != ALIGN_BOTTOM && getVerticalAlignment() != ALIGN_BASELINE;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!centred()) {
            return super.getSize(paint, text, start, end, fm);
        }
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // Keeps the line at least as tall as the image, centred on the text.
            int centre = pfm.ascent + fontHeight / 2;
            // Example: ascent -30 and descent 8 give centre -11; a 50 px image makes ascent -36
            // and descent 14.
            fm.ascent = Math.min(pfm.ascent, centre - drHeight / 2);
            fm.descent = Math.max(pfm.descent, centre + drHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The space the span takes in the line is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        if (!centred()) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        // Example: baseline y 100, ascent -30 and descent 8 give a text centre of 89; a 50 px
        // image is translated to 64 and spans 64 to 114.
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text on this line, measured from the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
