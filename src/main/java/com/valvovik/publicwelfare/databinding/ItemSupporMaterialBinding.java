/*
 * Exposes the views of an inflated item_suppor_material tree as typed final fields: the
 * LinearLayout root as the public itemView, plus ten TextViews. inflate creates the tree with or
 * without a parent, and bind constructs only after checking the root's tag. The constructor takes
 * each view from the slot array that mapBindings fills using the id table. With no bound
 * expressions, the rebind it starts only resets the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

/**
 * Holds direct references to the views of the item_suppor_material layout. No variables are declared, so
 * executeBindings writes nothing to them.
 */
public class ItemSupporMaterialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps ten view ids to slots 1 through 10 of the mapBindings array; slot 0 stays for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_num, 2);
        sViewsWithIds.put(R.id.tv_title_donor, 3);
        sViewsWithIds.put(R.id.tv_donor, 4);
        sViewsWithIds.put(R.id.tv_title_favoree, 5);
        sViewsWithIds.put(R.id.tv_favoree, 6);
        sViewsWithIds.put(R.id.tv_title_material, 7);
        sViewsWithIds.put(R.id.tv_material_value, 8);
        sViewsWithIds.put(R.id.tv_title_date, 9);
        sViewsWithIds.put(R.id.tv_support_date, 10);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass, even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final TextView tvDonor;
    @NonNull
    public final TextView tvFavoree;
    @NonNull
    public final TextView tvMaterialValue;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvSupportDate;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleDate;
    @NonNull
    public final TextView tvTitleDonor;
    @NonNull
    public final TextView tvTitleFavoree;
    @NonNull
    public final TextView tvTitleMaterial;

    public ItemSupporMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots are the root's plus one per id; the count has to stay above the largest slot in
        // sViewsWithIds, here 10.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // The root is kept as a public field; its plain tag is cleared next, so a second bind on
        // this root throws.
        this.itemView = (LinearLayout) bindings[0];
        this.itemView.setTag(null);
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException.
        this.tvDonor = (TextView) bindings[4];
        this.tvFavoree = (TextView) bindings[6];
        this.tvMaterialValue = (TextView) bindings[8];
        this.tvNum = (TextView) bindings[2];
        this.tvSupportDate = (TextView) bindings[10];
        this.tvTitle = (TextView) bindings[1];
        this.tvTitleDate = (TextView) bindings[9];
        this.tvTitleDonor = (TextView) bindings[3];
        this.tvTitleFavoree = (TextView) bindings[5];
        this.tvTitleMaterial = (TextView) bindings[7];
        setRootTag(root);

        // Sets flag 0x1 and requests the first pass, which clears it again.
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
        // Locked like every other access to mDirtyFlags, so a value written by invalidateAll on
        // another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the value is dropped and true comes back for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags together; zeroing is the only work a pass does for this
        // layout.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemSupporMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSupporMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is given to the inflater, and the root is attached only when attachToRoot is
        // true.
        return (ItemSupporMaterialBinding) DataBindingUtil.inflate(inflater, R.layout.item_suppor_material, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSupporMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSupporMaterialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment; bind then checks the tag and builds the binding.
        return bind(inflater.inflate(R.layout.item_suppor_material, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSupporMaterialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSupporMaterialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, showing the tag found, for any root not tagged with this
        // layout's marker, including one already bound.
        if (!"layout/item_suppor_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSupporMaterialBinding(bindingComponent, view);
    }
}
