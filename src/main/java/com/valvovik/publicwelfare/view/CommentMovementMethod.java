/*
 * Handles touches on a comment TextView that has clickable spans. ACTION_DOWN records the span
 * under the finger and highlights it, or tints the whole view when there is none; moving off that
 * span, UP and CANCEL clear the highlight through clearPressed, and UP fires onClick only when the
 * finger lifts on the same span. The pressed state lives in instance fields across the events of
 * one gesture.
 */
package com.valvovik.publicwelfare.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论文字的点击处理：点在可点击的文字（名字、"查看图片"）上时，按下期间给这段文字加背景色，抬起时
 * 触发它的点击；点在别处时，按下期间给整个 TextView 加背景色，并通过 {@link #isParseTv()} 告诉
 * TextView 自己的点击监听这次点击归它处理。
 */
public class CommentMovementMethod extends LinkMovementMethod {

    private final int clickableSpanBgColor;
    private final int textViewBgColor;

    private BackgroundColorSpan pressedSpanBg;
    private ClickableSpan pressedSpan;
    /**
     * Starts true, so before any touch the view's own click acts.
     */
    private boolean parseTv = true;

    /**
     * @param clickableSpanBgColor background of a clickable span while it is pressed
     * @param textViewBgColor      background of the whole TextView while a tap outside the spans is pressed
     */
    public CommentMovementMethod(int clickableSpanBgColor, int textViewBgColor) {
        this.clickableSpanBgColor = clickableSpanBgColor;
        this.textViewBgColor = textViewBgColor;
    }

    /**
     * true when the last tap was not on a clickable span, so the TextView's own click should act
     */
    public boolean isParseTv() {
        return parseTv;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(widget, buffer, event);
            if (pressedSpan != null) {
                parseTv = false;
                pressedSpanBg = new BackgroundColorSpan(clickableSpanBgColor);
                // The highlight span is kept in a field so clearPressed can remove exactly this
                // one later.
                buffer.setSpan(pressedSpanBg, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            } else {
                parseTv = true;
                // A press outside the spans only tints the view; parseTv is the flag the view's
                // click listener reads.
                widget.setBackgroundColor(textViewBgColor);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                // A click fires only when UP lands on the span that was pressed; lifting anywhere
                // else just clears.
                if (pressedSpan == findSpan(widget, buffer, event)) {
                    pressedSpan.onClick(widget);
                }
            }
            // After clearing, pressedSpan is null, so the return value on UP rests on parseTv:
            // true for a span tap, false otherwise so the TextView's click runs.
            clearPressed(widget, buffer);
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Sliding off the pressed span cancels it: pressedSpan becomes null, so the later UP
            // fires nothing.
            if (pressedSpan != null && pressedSpan != findSpan(widget, buffer, event)) {
                clearPressed(widget, buffer);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            clearPressed(widget, buffer);
        }
        // Span taps are handled here; every other tap goes on to the TextView (click listener).
        return pressedSpan != null || action == MotionEvent.ACTION_UP && !parseTv;
    }

    /**
     * Undoes everything a press set: removes the span highlight and the selection and makes the
     * view's background transparent.
     */
    private void clearPressed(TextView widget, Spannable buffer) {
        if (pressedSpanBg != null) {
            buffer.removeSpan(pressedSpanBg);
            pressedSpanBg = null;
        }
        pressedSpan = null;
        Selection.removeSelection(buffer);
        widget.setBackgroundColor(android.graphics.Color.TRANSPARENT);
    }

    private ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        // Turns the touch point into layout coordinates by removing the total padding and adding
        // the scroll offset.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        // Touches in the empty space beside a line's text count as misses; otherwise
        // getOffsetForHorizontal would snap them to the nearest character.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);
        // Where spans overlap, the first one getSpans returns is taken.
        return spans.length > 0 ? spans[0] : null;
    }
}
