/*
 * Draws a determinate ProgressBar as a white circle outline around a white pie wedge that grows
 * clockwise from the top by getProgress over getMax. onMeasure forces a square size so the ring
 * and wedge are circles, and onDraw does not call the base drawing, so only progress and max come
 * from the base class.
 */
package com.valvovik.publicwelfare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 饼状进度条：白色圆环里，已完成的部分按进度从 12 点方向顺时针填满。
 */
public class BGAProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style makes the bar determinate, so progress values take effect.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setMax(100);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square, so the pie is a circle.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size <= 0) {
            // If either side measures zero, the larger side is used for both.
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float stroke = Math.max(2f, getWidth() / 20f);
        // The oval is inset by the padding plus half the stroke so the outline stays inside the
        // view.
        oval.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawOval(oval, paint);

        float sweep = getMax() > 0 ? 360f * getProgress() / getMax() : 0;
        // The pie is shrunk by one and a half strokes on each side, leaving a gap one stroke wide
        // between the wedge and the ring's inner edge.
        oval.inset(stroke * 1.5f, stroke * 1.5f);
        paint.setStyle(Paint.Style.FILL);
        // useCenter true closes the arc through the centre into a filled wedge; 25 of 100 draws a
        // quarter circle.
        canvas.drawArc(oval, -90, sweep, true, paint);
    }
}
