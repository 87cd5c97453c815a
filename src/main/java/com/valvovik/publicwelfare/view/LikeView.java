/*
 * Shows a short text with an icon to its left in a transparent, untouchable popup just above an
 * anchor view, then moves it up while fading it out over DURATION_MS and dismisses the popup once
 * the animation ends. setTextInfoAndImage sets what show displays, so it is called before show.
 */
package com.valvovik.publicwelfare.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞时的 "+1" 动画：一段带图标的文字从锚点上方升起并淡出，结束后自行关闭。
 */
public class LikeView extends PopupWindow {

    private static final long DURATION_MS = 800;

    private final TextView textView;

    public LikeView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Gap in pixels between the icon and the text.
        textView.setCompoundDrawablePadding(4);
        setContentView(textView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes neither touches nor focus, so it does not catch taps meant for the views
        // beneath it.
        setTouchable(false);
        setFocusable(false);
        setOutsideTouchable(false);
    }

    /**
     * @param textSize in sp
     */
    public void setTextInfoAndImage(String text, int textColor, int textSize, Drawable drawable) {
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Shows the text just above the anchor, horizontally centred on it, and lets it float up.
     */
    public void show(View anchor) {
        // Measured here because the popup is not laid out yet and the offsets below need the
        // text's size.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the text on the anchor: a 100 px anchor and 40 px text give 30.
        int xOff = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor; lifting it by the anchor's height plus
        // its own puts its bottom on the anchor's top, e.g. -(48 + 20) = -68.
        int yOff = -(anchor.getHeight() + textView.getMeasuredHeight());
        showAsDropDown(anchor, xOff, yOff);

        AnimationSet set = new AnimationSet(true);
        // Rises by one and a half text heights, 30 px for 20 px text.
        set.addAnimation(new TranslateAnimation(0, 0, 0, -textView.getMeasuredHeight() * 1.5f));
        set.addAnimation(new AlphaAnimation(1f, 0f));
        set.setDuration(DURATION_MS);
        // Keeps the faded-out end state until the popup is dismissed.
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissed after the current frame, not from inside the animation callback.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips dismiss when the popup was already closed before the posted
                        // runnable ran.
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(set);
    }
}
