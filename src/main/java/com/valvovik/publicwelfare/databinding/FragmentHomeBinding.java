/*
 * Wraps the inflated fragment_home view tree so callers get its search text, tab layout, pager,
 * error panel and the error panel's clickable text as typed fields. Creation runs through inflate
 * or bind into the constructor, which maps the five ids to slots, fills the fields from them, tags
 * the root with this binding and calls invalidateAll. That sets one dirty bit and schedules a
 * rebind pass, and executeBindings later clears it under the instance lock. Nothing is observed
 * and no variable is stored, so the pass leaves every view as the layout made it.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

/**
 * Holds direct references to the views of the fragment_home layout. No variables are declared, so
 * executeBindings writes nothing to them.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indexes: search text 1, tabs 2, pager 3, error panel 4, its click
        // text 5.
        sViewsWithIds.put(R.id.tv_search, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.ll_net_error, 4);
        sViewsWithIds.put(R.id.tv_net_error_click, 5);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass, even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout llNetError;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvNetErrorClick;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ViewPager videoPlayer;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        // Six slots: slot 0 for the root plus the five ids above.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llNetError = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses its plain layout tag, so bind() on this same view later fails its check.
        this.mboundView0.setTag(null);
        this.tabLayout = (TabLayout) bindings[2];
        this.tvNetErrorClick = (TextView) bindings[5];
        this.tvSearch = (TextView) bindings[1];
        this.videoPlayer = (ViewPager) bindings[3];
        // Links the root to this binding under the library's own tag key, so
        // DataBindingUtil.getBinding can recover it from the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, and it stands for the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind pass has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notice can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library inflates the layout, with or without attaching it to the parent, and returns
        // the binding it built for the root.
        return (FragmentHomeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent returns the layout's own root, which then goes through the
        // tag check in bind().
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws here, and the message shows the tag
        // found.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
