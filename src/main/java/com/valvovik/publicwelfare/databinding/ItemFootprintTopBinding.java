/*
 * Wraps the item_footprint_top view tree, whose only id-mapped view is a single image, so that the
 * image can be reached as a field. Inflating or binding leads to the constructor, which fetches
 * that view in one walk, links the binding to its root and requests a first pass. The pass has
 * nothing to write and only resets the dirty state.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvovik.publicwelfare.R;

/**
 * Holds direct references to the views of the item_footprint_top layout. No variables are declared, so
 * executeBindings writes nothing to them.
 */
public class ItemFootprintTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view goes to slot 1. Slot 0 is the root, found by its layout tag, which gives
        // the array size of 2 used below.
        sViewsWithIds.put(R.id.iv, 1);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass, even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView iv;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemFootprintTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.iv = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the tag is cleared, the root no longer passes the check in bind.
        this.mboundView0.setTag(null);
        setRootTag(root);

        // Sets the dirty flag and requests a rebind, so the binding starts out pending.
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
            // Zero means the last executeBindings has run and nothing has been invalidated since.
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
        // No observable fields are registered (the super constructor got 0), so no change is acted
        // on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resets the flags under the lock, which is what makes hasPendingBindings return false
            // after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemFootprintTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id to DataBindingUtil, which inflates into root, attaches if asked and
        // returns the binding it builds for that layout.
        return (ItemFootprintTopBinding) DataBindingUtil.inflate(inflater, R.layout.item_footprint_top, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFootprintTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_footprint_top, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFootprintTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Checks the tag the layout sets on its root. Any other value, null included, throws.
        if (!"layout/item_footprint_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFootprintTopBinding(bindingComponent, view);
    }
}
