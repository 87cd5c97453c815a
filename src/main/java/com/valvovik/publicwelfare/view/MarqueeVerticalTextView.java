/*
 * Holds one single-line TextView per string and, when there are at least two, flips through them
 * every INTERVAL_MS, sliding the new line up from below while the old one leaves upwards. setData
 * rebuilds all lines and restarts the cycle, and each line reports its own position when tapped.
 */
package com.valvovik.publicwelfare.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖直方向滚动的文字：一次显示一行，每 3 秒由下往上换到下一行，循环播放。
 */
public class MarqueeVerticalTextView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500;

    public MarqueeVerticalTextView(Context context) {
        this(context, null);
    }

    public MarqueeVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // Enters from one own height below into place.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        // Leaves from place to one own height above; both slides take ANIM_MS, well inside the
        // flip interval.
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the lines shown. The listener (may be null) gets the position of the tapped line.
     */
    public void setData(List<String> data, final OnItemClickListener listener) {
        // Stopping before clearing keeps the flip timer from running over the old or partly built
        // lines.
        stopFlipping();
        removeAllViews();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(data.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#333333"));
            // 13 in sp, the unit setTextSize(float) uses.
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            if (listener != null) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(position);
                    }
                });
            }
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A single line stays still; with an empty list the view is left empty.
        if (data.size() > 1) {
            startFlipping();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
