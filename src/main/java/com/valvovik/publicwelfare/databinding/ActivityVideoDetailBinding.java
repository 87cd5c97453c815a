/*
 * Exposes the views of the video detail screen: a CustomJzvd player, title, visit count, content
 * text, a comment list with its empty-state text, and a comment entry field. Creation goes through
 * inflate or bind, which checks the root's layout tag before the constructor runs. mapBindings
 * makes a single pass over the tree into an array indexed by sViewsWithIds, and each slot is cast
 * to its field. Because no variables are bound, the binding only records a dirty bit and clears it
 * when a pass runs.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.CustomJzvd;

public class ActivityVideoDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is assigned the slot the constructor reads; R.id.video_player maps to slot 1,
        // which is cast to CustomJzvd, and R.id.et_comment maps to slot 7, which is cast to
        // TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.tv_video_title, 2);
        sViewsWithIds.put(R.id.tv_video_visit_num, 3);
        sViewsWithIds.put(R.id.tv_video_content, 4);
        sViewsWithIds.put(R.id.rv_comment, 5);
        sViewsWithIds.put(R.id.tv_no_data, 6);
        sViewsWithIds.put(R.id.et_comment, 7);
    }

    @NonNull
    public final TextView etComment;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvVideoContent;
    @NonNull
    public final TextView tvVideoTitle;
    @NonNull
    public final TextView tvVideoVisitNum;
    @NonNull
    public final CustomJzvd videoPlayer;
    /**
     * Initially all bits are set; invalidateAll in the constructor replaces this with a single
     * bit.
     */
    private long mDirtyFlags = -1;


    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVideoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 8 allows for the root at slot 0 and the seven id slots; an id mapped to slot
        // 8 or above would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // etComment is typed as TextView, so the view with id et_comment only has to be some
        // TextView for this cast to succeed.
        this.etComment = (TextView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root after it has been placed in slot 0.
        this.mboundView0.setTag(null);
        this.rvComment = (RecyclerView) bindings[5];
        this.tvNoData = (TextView) bindings[6];
        this.tvVideoContent = (TextView) bindings[4];
        this.tvVideoTitle = (TextView) bindings[2];
        this.tvVideoVisitNum = (TextView) bindings[3];
        this.videoPlayer = (CustomJzvd) bindings[1];
        // Records this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Starts the binding dirty and asks for a pass, so executeBindings runs once after
        // creation.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything, since the class declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only case is the default, so no field change ever marks the layout dirty.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, which keeps them atomic relative
            // to invalidateAll and hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation to DataBindingUtil, which inflates the layout into the given parent and
        // returns its binding.
        return DataBindingUtil.<ActivityVideoDetailBinding>inflate(inflater, R.layout.activity_video_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflation here has no parent, so the root keeps no layout parameters from the XML until
        // it is added somewhere.
        return bind(inflater.inflate(R.layout.activity_video_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_video_detail carries this tag; any other view fails
        // fast, before the constructor's casts could fail on wrong view types.
        if (!"layout/activity_video_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoDetailBinding(bindingComponent, view);
    }

}
