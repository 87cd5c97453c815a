/*
 * Draws a ring progress indicator: a grey full circle, a red arc over it whose sweep is progress
 * divided by max, and an optional line of text centred inside. Each setter stores its value and
 * calls invalidate, so onDraw recomputes all geometry from the current view size on the next
 * frame.
 */
package com.valvovik.publicwelfare.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * CircleProgressDialog 的圆环进度条：灰色底环上按 progress / max 画出红色进度弧，中间显示文字（如 "18%"）。
 */
public class CircleProgressBar extends View {

    private int max = 100;
    private int progress;
    private String text = "";

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the shorter side but at least 4 px; a 120 px view gets a 10
        // px ring.
        float stroke = Math.max(4f, size / 12f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is pulled in by half the stroke so the ring's outer edge meets the shorter
        // side of the view instead of being clipped.
        float radius = size / 2f - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(Color.parseColor("#CE3334"));
        // The arc starts at 12 o'clock (-90 degrees) and runs clockwise; progress 18 of 100 sweeps
        // 64.8 degrees. A max of zero or less draws no arc instead of dividing by zero.
        float sweep = max > 0 ? 360f * progress / max : 0;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        if (text != null) {
            textPaint.setTextSize(size / 5f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so moving the baseline by half of ascent plus descent centres
            // the glyphs vertically on cy.
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
