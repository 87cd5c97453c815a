/*
 * Gives typed access to the views of the activity_more_video layout: a LinearLayout root holding a
 * SmartRefreshLayout, a RelativeLayout with an ImageView and a TextView, and a RecyclerView. Every
 * inflate and bind overload ends in the constructor, which walks the view tree once through
 * mapBindings and keeps each view in a final field. The only mutable state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the instance
 * lock. No variables or observable fields are bound, so a rebind pass changes no view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class ActivityMoreVideoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings returns, with slot 0 kept
        // for the root; for example R.id.rv_video goes to slot 5 and becomes rvVideo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rl_top_video, 2);
        sViewsWithIds.put(R.id.iv_top, 3);
        sViewsWithIds.put(R.id.tv_top_title, 4);
        sViewsWithIds.put(R.id.rv_video, 5);
    }

    @NonNull
    public final ImageView ivTop;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlTopVideo;
    @NonNull
    public final RecyclerView rvVideo;
    @NonNull
    public final TextView tvTopTitle;

    /**
     * Starts at -1, which has every bit set, so hasPendingBindings already reports true before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityMoreVideoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root at slot 0 plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivTop = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared after mapping, so a later bind on this same root finds a null
        // tag and throws.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rlTopVideo = (RelativeLayout) bindings[2];
        this.rvVideo = (RecyclerView) bindings[5];
        this.tvTopTitle = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value without storing them, and reports true every time.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMoreVideoBinding)DataBindingUtil.<ActivityMoreVideoBinding>inflate(inflater, R.layout.activity_more_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, and then
        // checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_more_video, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoreVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a view from another layout, or one already wrapped
        // here (its tag now null), throws with the tag it found.
        if (!"layout/activity_more_video_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreVideoBinding(bindingComponent, view);
    }
}
