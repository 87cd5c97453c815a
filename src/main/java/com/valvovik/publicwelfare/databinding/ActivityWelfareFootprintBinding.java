/*
 * Wraps the welfare footprint screen: a tab row of two clickable areas, each with a label and an
 * indicator line, above a ViewPager. bind checks that the root view came from this layout, and the
 * constructor has mapBindings collect all tagged and id-bearing views into a nine-slot array in
 * one traversal. Each slot is then cast to a public field, using the index sViewsWithIds gave its
 * id. The layout binds no variables, so the flag methods only mark and clear one pending rebind
 * under the instance lock.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityWelfareFootprintBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 8; for example, R.id.rl_footprint goes to slot 2 as a
        // RelativeLayout and R.id.view_pager goes to slot 8 as a ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_tab, 1);
        sViewsWithIds.put(R.id.rl_footprint, 2);
        sViewsWithIds.put(R.id.tv_footprint, 3);
        sViewsWithIds.put(R.id.line_footprint, 4);
        sViewsWithIds.put(R.id.rl_education, 5);
        sViewsWithIds.put(R.id.tv_education, 6);
        sViewsWithIds.put(R.id.line_education, 7);
        sViewsWithIds.put(R.id.view_pager, 8);
    }

    @NonNull
    public final View lineEducation;
    @NonNull
    public final View lineFootprint;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final RelativeLayout rlEducation;
    @NonNull
    public final RelativeLayout rlFootprint;
    @NonNull
    public final TextView tvEducation;
    @NonNull
    public final TextView tvFootprint;
    @NonNull
    public final ViewPager viewPager;
    /**
     * All bits set on creation means the binding is treated as dirty until the first pass clears
     * it.
     */
    private long mDirtyFlags = -1;


    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWelfareFootprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 9 is slot 0 for the root plus the eight id slots; the count must exceed the
        // highest slot number in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // The two indicator lines are typed as plain View, so any view type with these ids casts
        // successfully.
        this.lineEducation = (View) bindings[7];
        this.lineFootprint = (View) bindings[4];
        this.llTab = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind matched, after the root has been stored in slot 0.
        this.mboundView0.setTag(null);
        this.rlEducation = (RelativeLayout) bindings[5];
        this.rlFootprint = (RelativeLayout) bindings[2];
        this.tvEducation = (TextView) bindings[6];
        this.tvFootprint = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[8];
        // Associates this binding with the root view so it can be retrieved from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so a pass is queued immediately after
        // construction.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices because nothing in this layout can change independently of the
            // rest.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True both for the initial -1 and for the single bit set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every local field id falls through to false.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flag under the lock means each invalidateAll is consumed by
            // at most one pass and none is dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWelfareFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // Falls back to the default binding component for callers that do not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityWelfareFootprintBinding>inflate(inflater, R.layout.activity_welfare_footprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityWelfareFootprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so the XML root's layout parameters are not kept; bind then
        // validates the tag.
        return bind(inflater.inflate(R.layout.activity_welfare_footprint, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityWelfareFootprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityWelfareFootprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is present only on a root inflated from activity_welfare_footprint; any other
        // view is rejected here rather than failing later in a cast, and its actual tag, which may
        // be null, goes into the message.
        if (!"layout/activity_welfare_footprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelfareFootprintBinding(bindingComponent, view);
    }

}
