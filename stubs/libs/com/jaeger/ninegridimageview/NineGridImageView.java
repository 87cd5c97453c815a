package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for NineGridImageView (com.jaeger.ninegridimageview), which no registry serves: only the
 * members the app calls. A grid of square cells, three to a row, one cell per item of the list
 * given to setImagesData (up to nine), each an image view made and filled by the adapter; a tap
 * on a cell goes to the adapter's onItemImageClick with its index.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;
    private static final int COLUMNS = 3;

    private final int mGap;
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImagesData;
    private int mCellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Shows the first nine items of the list, filled through the adapter set before. */
    public void setImagesData(List<T> lists) {
        removeAllViews();
        mImagesData = lists;
        if (lists != null && mAdapter != null) {
            int count = Math.min(lists.size(), MAX_SIZE);
            for (int i = 0; i < count; i++) {
                final int index = i;
                ImageView imageView = mAdapter.generateImageView(getContext());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.onItemImageClick(getContext(), index, mImagesData);
                    }
                });
                addView(imageView);
                mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        mCellSize = Math.max(0, (inner - mGap * (COLUMNS - 1)) / COLUMNS);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / COLUMNS) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
