package com.valvovik.publicwelfare.activity;

import android.view.MotionEvent;

import com.example.skn.framework.base.BaseActivity;

/**
 * Activity whose screen a swipe from the left edge closes: a press that starts within the edge
 * strip and then moves right by a third of the screen width, more across than up or down,
 * finishes the activity. Other touches reach the content as usual.
 */
public abstract class SwipeBackActivity extends BaseActivity {

    private float swipeDownX;
    private float swipeDownY;
    private boolean swipeFromEdge;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swipeDownX = ev.getX();
                swipeDownY = ev.getY();
                swipeFromEdge = swipeDownX < 20 * getResources().getDisplayMetrics().density;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeFromEdge) {
                    float dx = ev.getX() - swipeDownX;
                    float dy = Math.abs(ev.getY() - swipeDownY);
                    if (dx > getResources().getDisplayMetrics().widthPixels / 3f && dx > dy) {
                        swipeFromEdge = false;
                        finish();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeFromEdge = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
