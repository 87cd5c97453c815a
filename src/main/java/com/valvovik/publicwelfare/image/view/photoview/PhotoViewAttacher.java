/*
 * The drawable is first fitted and centered into the padded area of the view by the base matrix,
 * which is recomputed when the image or the layout changes; recomputing it resets zoom. The user's
 * zoom and pan live in the second matrix, and the draw matrix is the base followed by that one.
 * Each touch goes to CustomGestureDetector for drag, fling and pinch, and to a GestureDetector for
 * taps and double taps. After each change, checkMatrixBounds moves the image so it is centered on
 * an axis where it fits and leaves no gap where it is larger. It also records which horizontal
 * edge was reached, which onDrag uses to give the gesture back to the parent. Zoom animations and
 * flings are Runnables that post themselves once per frame.
 */
package com.valvovik.publicwelfare.image.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * The zoom / pan logic of a {@link PhotoView}: the drawable is fitted to the view (base matrix),
 * and pinch, double tap, drag and fling change a second matrix on top of it, kept inside the
 * view's bounds. While the photo is at an edge, horizontal drags are left to the parent (a
 * ViewPager).
 */
class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are relative to the fitted size, so 1 means fitted to the view.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final int ZOOM_DURATION = 200;

    /**
     * Which horizontal edge the image reached in the last bounds check; BOTH means it is no wider
     * than the view.
     */
    private static final int HORIZONTAL_EDGE_NONE = -1;
    private static final int HORIZONTAL_EDGE_LEFT = 0;
    private static final int HORIZONTAL_EDGE_RIGHT = 1;
    private static final int HORIZONTAL_EDGE_BOTH = 2;

    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final CustomGestureDetector scaleDragDetector;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array refilled by getValue on every call.
     */
    private final float[] matrixValues = new float[9];

    private OnViewTapListener viewTapListener;
    private OnViewDragListener viewDragListener;
    private FlingRunnable currentFlingRunnable;
    /**
     * Starts at BOTH, so until the first bounds check a drag lets the parent take the gesture.
     */
    private int horizontalScrollEdge = HORIZONTAL_EDGE_BOTH;

    private final OnGestureListener onGestureListener = new OnGestureListener() {
        @Override
        public void onDrag(float dx, float dy) {
            // While two fingers are pinching, their movement does not also pan the image.
            if (scaleDragDetector.isScaling()) {
                return;
            }
            if (viewDragListener != null) {
                viewDragListener.onDrag(dx, dy);
            }
            // The translation is applied first and then corrected by the bounds check, so dragging
            // past an edge leaves the image at that edge.
            suppMatrix.postTranslate(dx, dy);
            checkAndDisplayMatrix();
            // At an edge (or not zoomed in), a drag towards that edge goes to the parent.
            ViewParent parent = imageView.getParent();
            // Example: at the left edge a drag with dx of 5 lets the parent intercept and turn the
            // page, while a dx of -5 pans the image; moves under 1 pixel never release it.
            if (parent != null && (horizontalScrollEdge == HORIZONTAL_EDGE_BOTH
                    || (horizontalScrollEdge == HORIZONTAL_EDGE_LEFT && dx >= 1f)
                    || (horizontalScrollEdge == HORIZONTAL_EDGE_RIGHT && dx <= -1f))) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {
            // Kept so that the next ACTION_DOWN can stop it.
            currentFlingRunnable = new FlingRunnable();
            currentFlingRunnable.fling(getImageViewWidth(), getImageViewHeight(), (int) velocityX, (int) velocityY);
            imageView.post(currentFlingRunnable);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            // A pinch may only move back toward the range: at 3.0 a factor of 1.1 is ignored and
            // 0.9 applied; one step can still overshoot, e.g. 2.9 × 1.1 = 3.19, which onTouch
            // animates back on release.
            if ((getScale() < MAX_SCALE || scaleFactor < 1f) && (getScale() > MIN_SCALE || scaleFactor > 1f)) {
                suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                checkAndDisplayMatrix();
            }
        }
    };

    PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The view's touch listener is taken over, and layout changes trigger a refit.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDragDetector = new CustomGestureDetector(imageView.getContext(), onGestureListener);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                // 双击：1 倍 -> 中等 -> 最大 -> 1 倍
                float scale = getScale();
                float x = ev.getX();
                float y = ev.getY();
                // Scales between the steps move up to the next one: 1.2 goes to 1.75, 2.0 goes to
                // 3.0, and 3.0 goes back to 1.0.
                if (scale < MID_SCALE) {
                    setScale(MID_SCALE, x, y);
                } else if (scale < MAX_SCALE) {
                    setScale(MAX_SCALE, x, y);
                } else {
                    setScale(MIN_SCALE, x, y);
                }
                return true;
            }
        });
    }

    void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    void setOnViewDragListener(OnViewDragListener listener) {
        viewDragListener = listener;
    }

    float getScale() {
        // Length of the first column of the user matrix; since only uniform scales and
        // translations are applied, this is the zoom, e.g. 1.75 after one double tap.
        return (float) Math.sqrt(Math.pow(getValue(suppMatrix, Matrix.MSCALE_X), 2)
                + Math.pow(getValue(suppMatrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * The drawable changed: fit it to the view again.
     */
    void update() {
        updateBaseMatrix(imageView.getDrawable());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Only an actual change of bounds refits, which also drops the user's zoom and pan.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(imageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;
        if (imageView.getDrawable() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Keep the parent from taking the gesture until we know it is a page swipe.
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        // Each touch first stops the parent from intercepting; onDrag releases it
                        // when the image is at an edge.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // Touching the image stops a running fling.
                    cancelFling();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Back inside the scale range after a pinch beyond it.
                    if (getScale() < MIN_SCALE || getScale() > MAX_SCALE) {
                        RectF rect = getDisplayRect();
                        if (rect != null) {
                            // Example: a pinch that ends at 3.4 animates back to 3.0 around the
                            // center of the displayed image.
                            float target = getScale() < MIN_SCALE ? MIN_SCALE : MAX_SCALE;
                            v.post(new AnimatedZoomRunnable(getScale(), target, rect.centerX(), rect.centerY()));
                            handled = true;
                        }
                    }
                    break;
            }
            if (scaleDragDetector.onTouchEvent(ev)) {
                handled = true;
            }
        }
        // Taps are reported also while there is no image (yet).
        if (gestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        // Consuming ACTION_DOWN is needed for the view to receive the rest of the gesture.
        return handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void setScale(float scale, float focalX, float focalY) {
        // Animates from the current scale toward the target instead of jumping.
        imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
    }

    private RectF getDisplayRect() {
        // Bounds are corrected first, so the rect describes where the image will actually be
        // drawn.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // Base first, then user: the user matrix acts in view pixels, so focal points and drag
        // deltas can be used as they are.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(matrixValues);
        return matrixValues[whichValue];
    }

    private void resetMatrix() {
        // The user matrix goes back to identity, so the image shows exactly as fitted; the
        // following check then refreshes horizontalScrollEdge.
        suppMatrix.reset();
        imageView.setImageMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private void checkAndDisplayMatrix() {
        // false only when there is no drawable; then nothing is pushed to the view.
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    private RectF getDisplayRect(Matrix matrix) {
        Drawable d = imageView.getDrawable();
        if (d != null) {
            // The intrinsic size mapped through the matrix gives the on-screen rect; the same
            // RectF is returned each time and overwritten by the next call.
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }
        return null;
    }

    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        float viewWidth = getImageViewWidth();
        float viewHeight = getImageViewHeight();
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        baseMatrix.reset();
        // An unknown intrinsic size (-1) or a view not yet measured leaves the base matrix as
        // identity.
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // Example: a 1000×500 drawable in a 500×800 view is scaled by 0.5 to 500×250 and moved
            // down by (800 − 250) / 2 = 275.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        resetMatrix();
    }

    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return false;
        }
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0;
        float deltaY = 0;
        int viewHeight = getImageViewHeight();
        // Example with a view height of 800 and an image height of 1200: a top at 50 gives deltaY
        // −50, and a bottom at 700 gives +100; an image of 600 or less is centered.
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        int viewWidth = getImageViewWidth();
        // The edge is recorded before the correction, so it is LEFT or RIGHT only when this
        // movement pushed past that edge; an image resting exactly at an edge (left == 0) gives
        // NONE.
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            horizontalScrollEdge = HORIZONTAL_EDGE_BOTH;
        } else if (rect.left > 0) {
            horizontalScrollEdge = HORIZONTAL_EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalScrollEdge = HORIZONTAL_EDGE_RIGHT;
        } else {
            horizontalScrollEdge = HORIZONTAL_EDGE_NONE;
        }
        // Applied to the user matrix, so both zoom and pan end up inside the bounds.
        suppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    private int getImageViewWidth() {
        // Width of the content area, excluding padding.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight() {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancelFling();
            currentFlingRunnable = null;
        }
    }

    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX;
        private final float focalY;
        private final long startTime;
        private final float zoomStart;
        private final float zoomEnd;

        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            startTime = System.currentTimeMillis();
            zoomStart = currentZoom;
            zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            // Fraction of the 200 ms elapsed, capped at 1 and then eased.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            t = interpolator.getInterpolation(t);
            float scale = zoomStart + t * (zoomEnd - zoomStart);
            // Relative to the current scale, so each frame lands on the absolute value: at eased t
            // 0.5 from 1 to 1.75 the target is 1.375; from a current 1.2 the step is about 1.146.
            float deltaScale = scale / getScale();
            // Straight on the matrix: the range check of onScale would stop a zoom back into range.
            suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();
            if (t < 1f) {
                // Reposted each frame until t reaches 1, so the last frame lands exactly on
                // zoomEnd.
                imageView.postOnAnimation(this);
            }
        }
    }

    private class FlingRunnable implements Runnable {
        /**
         * Works in scroll offsets: the offset is −rect.left, i.e. how far the image's left edge
         * lies left of the view.
         */
        private final OverScroller scroller = new OverScroller(imageView.getContext());
        private int currentX;
        private int currentY;

        void cancelFling() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Example: an image 1500 wide in a 500 view with left at −300 starts at 300 with the
            // range 0 to 1000; the reversed velocity from the detector means a finger moving right
            // lowers the offset.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // An axis on which the image fits cannot scroll, so its range is the start alone.
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            // No fling when the start already equals the maximum on both axes; a new OverScroller
            // is finished, so run then returns at once.
            if (startX != maxX || startY != maxY) {
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // The offset change is applied with the opposite sign: an offset that grows by 10
                // moves the image 10 pixels left.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                checkAndDisplayMatrix();
                currentX = newX;
                currentY = newY;
                // Reposted each frame while the scroller still moves; cancelFling finishes it so
                // the next run stops.
                imageView.postOnAnimation(this);
            }
        }
    }
}
