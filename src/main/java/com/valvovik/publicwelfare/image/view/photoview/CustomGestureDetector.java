/*
 * Detects pinch scaling, one-finger dragging and flings from touch events and reports them to an
 * OnGestureListener. Every event goes first to a ScaleGestureDetector, whose factors are passed on
 * as onScale, and then to processTouchEvent. processTouchEvent follows one active pointer at a
 * time. A movement becomes a drag once its distance from the last position reaches the touch slop,
 * and every later move then reports its delta. On release after a drag, the velocity decides
 * whether to report a fling. When the active finger lifts, another pointer takes over. The pointer
 * index is recomputed after each event and used when reading coordinates from the next one.
 */
package com.valvovik.publicwelfare.image.view.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touch events into the drag, fling and pinch-scale calls of an {@link OnGestureListener}.
 */
class CustomGestureDetector {

    /**
     * Pointer ids are never negative, so -1 marks that no pointer is active.
     */
    private static final int INVALID_POINTER_ID = -1;

    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Index of the active pointer, taken from the previous event at the end of processTouchEvent;
     * it can be invalid for the current event, which getActiveX and getActiveY handle.
     */
    private int activePointerIndex = 0;
    private final ScaleGestureDetector scaleDetector;

    private VelocityTracker velocityTracker;
    private boolean isDragging;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Both thresholds come from ViewConfiguration, already scaled for the screen density.
     */
    private final float touchSlop;
    private final float minimumVelocity;
    private final OnGestureListener listener;

    CustomGestureDetector(Context context, OnGestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false means ScaleGestureDetector treats the event as not handled and
                // keeps accumulating the span change until a usable factor comes.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A negative factor is consumed but not passed on.
                if (scaleFactor >= 0) {
                    CustomGestureDetector.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    boolean isDragging() {
        return isDragging;
    }

    boolean onTouchEvent(MotionEvent ev) {
        try {
            // The scale detector sees every event, even during a drag, so isScaling stays current
            // for callers.
            scaleDetector.onTouchEvent(ev);
            return processTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Fix for support lib bug, happening when onDestroy is called
            return true;
        }
    }

    private float getActiveX(MotionEvent ev) {
        try {
            // When reading at the stored index throws, for example with -1 from findPointerIndex,
            // the first pointer's coordinate is used instead.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    private boolean processTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                // One tracker per gesture, released again on up or cancel.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getActiveX(ev);
                float y = getActiveY(ev);
                float dx = x - lastTouchX;
                float dy = y - lastTouchY;
                if (!isDragging) {
                    // Example with a slop of 8: a move of (3, 4) is 5 and no drag yet; since the
                    // last position is not updated, a later total of (6, 8) reaches 10, the drag
                    // starts, and that whole delta is reported.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    listener.onDrag(dx, dy);
                    lastTouchX = x;
                    lastTouchY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                if (isDragging && velocityTracker != null) {
                    lastTouchX = getActiveX(ev);
                    lastTouchY = getActiveY(ev);
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // Either axis reaching the minimum starts a fling; the signs are reversed, so
                    // a finger moving right gives a negative velocityX.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumVelocity) {
                        listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new one and adjust.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
            }
        }
        // After up or cancel the id is -1, so the index of pointer id 0 is looked up instead.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }
}
