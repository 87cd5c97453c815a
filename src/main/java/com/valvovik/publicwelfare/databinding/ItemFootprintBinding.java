/*
 * Gives typed access to the views of the item_footprint layout: a root RelativeLayout holding a
 * left and a right group, each with a number, a time, a picture and a description view. The static
 * inflate and bind methods lead to the constructor. The constructor has
 * ViewDataBinding.mapBindings collect the views listed in sViewsWithIds into an array, then casts
 * each slot into a field. mDirtyFlags is shared by invalidateAll, hasPendingBindings and
 * executeBindings. A binding pass only clears that flag, so callers fill the views through the
 * public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ItemFootprintBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
        // root, so the ids run from 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_left, 1);
        sViewsWithIds.put(R.id.tv_travel_num, 2);
        sViewsWithIds.put(R.id.tv_travel_time, 3);
        sViewsWithIds.put(R.id.iv_travel_pic, 4);
        sViewsWithIds.put(R.id.tv_travel_desc, 5);
        sViewsWithIds.put(R.id.ll_right, 6);
        sViewsWithIds.put(R.id.tv_travel_num2, 7);
        sViewsWithIds.put(R.id.tv_travel_time2, 8);
        sViewsWithIds.put(R.id.iv_travel_pic2, 9);
        sViewsWithIds.put(R.id.tv_travel_desc2, 10);
    }

    /**
     * Starts with every bit set. invalidateAll replaces it with 0x1 and executeBindings resets it
     * to 0, and any nonzero value counts as a pending binding.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final ImageView ivTravelPic;
    @NonNull
    public final ImageView ivTravelPic2;
    @NonNull
    public final LinearLayout llLeft;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvTravelDesc;
    @NonNull
    public final TextView tvTravelDesc2;
    @NonNull
    public final TextView tvTravelNum;
    @NonNull
    public final TextView tvTravelNum2;
    @NonNull
    public final TextView tvTravelTime;
    @NonNull
    public final TextView tvTravelTime2;

    public ItemFootprintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 11 must exceed the largest index in sViewsWithIds, which is 10; a smaller size
        // would leave no slot for tv_travel_desc2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivTravelPic = (ImageView) bindings[4];
        this.ivTravelPic2 = (ImageView) bindings[9];
        this.llLeft = (LinearLayout) bindings[1];
        this.llRight = (LinearLayout) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout marker tag from the root once bind has matched it.
        this.mboundView0.setTag(null);
        this.tvTravelDesc = (TextView) bindings[5];
        this.tvTravelDesc2 = (TextView) bindings[10];
        this.tvTravelNum = (TextView) bindings[2];
        this.tvTravelNum2 = (TextView) bindings[7];
        this.tvTravelTime = (TextView) bindings[3];
        this.tvTravelTime2 = (TextView) bindings[8];
        // Attaches this binding to the root view, after every field is assigned, so the object is
        // complete once it can be found from the view.
        setRootTag(root);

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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the same lock that invalidateAll uses, so an
        // invalidation that arrives during a pass sets the flags again instead of being lost. No
        // view is written here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFootprintBinding) DataBindingUtil.inflate(inflater, R.layout.item_footprint, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_footprint, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFootprintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFootprintBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the marker for item_footprint, such as a view from
        // another layout or one with a null tag. The exception message shows the tag that was
        // found.
        if (!"layout/item_footprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFootprintBinding(bindingComponent, view);
    }
}
