/*
 * Gives typed access to the views of the help-kids screen: a SmartRefreshLayout, a header with an
 * image and three filter rows (status, year and area), a RecyclerView and a ViewStubCompat. A
 * static id table, filled once, tells mapBindings which slot each view goes into. The constructor
 * casts the slots to fields and schedules an initial rebind. The static inflate and bind factories
 * are the only way to get an instance, and bind refuses any root whose tag names another layout.
 * No data variables exist, so rebinding only clears a dirty flag.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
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

public class ActivityHelpKidsBinding extends ViewDataBinding {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array, numbered 1 to 13. Slot 0
        // is left for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.ll_head, 2);
        sViewsWithIds.put(R.id.iv_top, 3);
        sViewsWithIds.put(R.id.ll_help_kids, 4);
        sViewsWithIds.put(R.id.tv_help_kids, 5);
        sViewsWithIds.put(R.id.rl_status, 6);
        sViewsWithIds.put(R.id.tv_status, 7);
        sViewsWithIds.put(R.id.rl_year, 8);
        sViewsWithIds.put(R.id.tv_year, 9);
        sViewsWithIds.put(R.id.rl_area, 10);
        sViewsWithIds.put(R.id.tv_area, 11);
        sViewsWithIds.put(R.id.rv_help_kids, 12);
        sViewsWithIds.put(R.id.viewStub, 13);
    }
    // views
    @NonNull
    public final ImageView ivTop;
    @NonNull
    public final LinearLayout llHead;
    @NonNull
    public final RelativeLayout llHelpKids;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlArea;
    @NonNull
    public final RelativeLayout rlStatus;
    @NonNull
    public final RelativeLayout rlYear;
    @NonNull
    public final RecyclerView rvHelpKids;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvHelpKids;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvYear;
    @NonNull
    public final ViewStubCompat viewStub;

    /**
     * Holds -1L, with all bits set, until invalidateAll replaces it with 0x1L. Both values count
     * as pending for hasPendingBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityHelpKidsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 14 slots are the 13 ids in the table plus the root. Each cast below must match the
        // widget type declared for that id in the layout, or a ClassCastException is thrown here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivTop = (ImageView) bindings[3];
        this.llHead = (LinearLayout) bindings[2];
        this.llHelpKids = (RelativeLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's layout tag after it has served to identify the layout.
        this.mboundView0.setTag(null);
        // Slot 1 holds the refresh container. The third-party SmartRefreshLayout type has to be
        // the class actually used in the layout.
        this.refreshView = (SmartRefreshLayout) bindings[1];
        this.rlArea = (RelativeLayout) bindings[10];
        this.rlStatus = (RelativeLayout) bindings[6];
        this.rlYear = (RelativeLayout) bindings[8];
        this.rvHelpKids = (RecyclerView) bindings[12];
        this.tvArea = (TextView) bindings[11];
        this.tvHelpKids = (TextView) bindings[5];
        this.tvStatus = (TextView) bindings[7];
        this.tvYear = (TextView) bindings[9];
        // The stub is kept as a ViewStubCompat reference; this class never inflates it.
        this.viewStub = (ViewStubCompat) bindings[13];
        // The binding is attached to the root before invalidateAll, so the rebind it requests
        // finds a fully set-up object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. This happens after the lock is
        // released, so the flags are already set when it runs.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Used when a parent is given; DataBindingUtil inflates the layout and produces this
        // binding.
        return DataBindingUtil.<ActivityHelpKidsBinding>inflate(inflater, R.layout.activity_help_kids, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHelpKidsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, and then relies on bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_help_kids, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHelpKidsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For example, passing a root inflated from activity_help_kids_info fails here, because
        // its tag ends in help_kids_info_0.
        if (!"layout/activity_help_kids_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpKidsBinding(bindingComponent, view);
    }
}
