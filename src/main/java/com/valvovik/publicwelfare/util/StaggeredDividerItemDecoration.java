/*
 * Item decoration for a StaggeredGridLayoutManager that sets each item's left and right offsets
 * from its column index, so every column gap and both outer edges equal one spacing, and adds top
 * space above the first items and bottom space below every item.
 */
package com.valvovik.publicwelfare.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 瀑布流的间距：每列之间、两边和每行之间都留出同样的 spacing（dp）。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacingPx;

    /**
     * @param spacing spacing in dp
     */
    public StaggeredDividerItemDecoration(Context context, int spacing) {
        // Converts dp to pixels, rounding to the nearest: spacing 8 at density 2.75 gives 22 px.
        this.spacingPx = (int) (spacing * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int spanIndex = params.getSpanIndex();
        int position = parent.getChildAdapterPosition(view);
        // Column i gets left = s - i*s/n and right = (i+1)*s/n, so every gap, and both edges, is s.
        outRect.left = spacingPx - spanIndex * spacingPx / spanCount;
        // With s 22 and n 3, the columns get left 22, 15, 8 and right 7, 14, 22, so the gaps 7 +
        // 15 and 14 + 8 are both 22.
        outRect.right = (spanIndex + 1) * spacingPx / spanCount;
        // Only the first spanCount adapter positions get top space; position -1, for a view with
        // no adapter position, gets none.
        if (position >= 0 && position < spanCount) {
            outRect.top = spacingPx;
        }
        outRect.bottom = spacingPx;
    }
}
