/*
 * Holds typed references to the views of the support-material screen layout, so callers reach them
 * without repeated lookups. A static inflate or bind call first checks the root view's layout tag.
 * The constructor then has mapBindings walk the view tree once, placing each view in an array slot
 * chosen by sViewsWithIds, and casts each slot to its field. No variables feed this layout, so the
 * remaining methods only set, test and clear a pending-rebind flag under the instance lock.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class ActivitySupportMaterialBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is left for the
        // root. For example, R.id.refresh_view goes to slot 1, which the constructor casts to
        // SmartRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.rl_support_material, 2);
        sViewsWithIds.put(R.id.tv_support_material, 3);
        sViewsWithIds.put(R.id.rv_support_material, 4);
        sViewsWithIds.put(R.id.viewStub, 5);
    }

    @NonNull
    public final SmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlSupportMaterial;
    @NonNull
    public final RecyclerView rvSupportMaterial;
    @NonNull
    public final TextView tvSupportMaterial;
    @NonNull
    public final ViewStubCompat viewStub;
    /**
     * With all bits set, the binding counts as dirty from construction until executeBindings first
     * clears the flag.
     */
    private long mDirtyFlags = -1;


    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySupportMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers slot 0 for the root plus id slots 1 to 5, so every slot in
        // sViewsWithIds fits in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been mapped.
        this.mboundView0.setTag(null);
        this.refreshView = (SmartRefreshLayout) bindings[1];
        this.rlSupportMaterial = (RelativeLayout) bindings[2];
        this.rvSupportMaterial = (RecyclerView) bindings[4];
        this.tvSupportMaterial = (TextView) bindings[3];
        this.viewStub = (ViewStubCompat) bindings[5];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so a first rebind happens even though
        // nothing is ever bound.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variable or observable field can make only part of
            // this layout dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, reports pending work.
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
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing inside one lock means a concurrent invalidateAll either lands
            // before the read and is consumed here, or lands after the clear and leaves the flag
            // set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySupportMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySupportMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySupportMaterialBinding>inflate(inflater, R.layout.activity_support_material, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySupportMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySupportMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout parameters from the XML are not applied; bind then
        // checks the tag as for any other view.
        return bind(inflater.inflate(R.layout.activity_support_material, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySupportMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySupportMaterialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root carries this tag only when it came from activity_support_material. Any other
        // view would break the constructor's casts, so it is rejected here, with the actual tag,
        // possibly null, in the message.
        if (!"layout/activity_support_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySupportMaterialBinding(bindingComponent, view);
    }

}
