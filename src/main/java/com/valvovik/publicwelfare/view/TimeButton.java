package com.valvovik.publicwelfare.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * 获取短信验证码的按钮。
 * <p>
 * It starts with the text "获取验证码" (the screens only enable it while it shows exactly that
 * text). A tap hands the button to the OnLoadDataListener, which sends the code and calls
 * {@link #time()} once it was sent; the button then counts down 60 seconds, disabled, and shows
 * "获取验证码" again at the end.
 */
public class TimeButton extends AppCompatButton implements View.OnClickListener {

    private static final String TEXT_NORMAL = "获取验证码";
    private static final int COUNT_SECONDS = 60;

    private OnLoadDataListener onLoadDataListener;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                setText(secondsLeft + "s后重新获取");
                postDelayed(this, 1000);
            } else {
                setText(TEXT_NORMAL);
                setEnabled(true);
            }
        }
    };

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(TEXT_NORMAL);
        setOnClickListener(this);
    }

    public void setOnLoadDataListener(OnLoadDataListener onLoadDataListener) {
        this.onLoadDataListener = onLoadDataListener;
    }

    @Override
    public void onClick(View v) {
        if (onLoadDataListener != null) {
            onLoadDataListener.load(this);
        }
    }

    /**
     * 开始倒计时
     */
    public void time() {
        removeCallbacks(tick);
        secondsLeft = COUNT_SECONDS;
        setEnabled(false);
        setText(secondsLeft + "s后重新获取");
        postDelayed(tick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnLoadDataListener {
        void load(TimeButton timeButton);
    }
}
