/*
 * Gives typed access to the views of the item_help_kids layout: a root LinearLayout holding name,
 * sex icon, age and address, help time, jiashu and date views. The static inflate and bind methods
 * check the layout and build the object. The constructor maps each view to a public field and then
 * requests a first binding pass. That pass only clears mDirtyFlags, so the adapter code sets the
 * view contents directly.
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
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ItemHelpKidsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Six ids fill slots 1 to 6, and slot 0 holds the root, which is why mapBindings is given
        // a size of 7.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.iv_sex, 2);
        sViewsWithIds.put(R.id.tv_age_nation_address, 3);
        sViewsWithIds.put(R.id.tv_help_time, 4);
        sViewsWithIds.put(R.id.tv_jiashu, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final TextView tvAgeNationAddress;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvHelpTime;
    @NonNull
    public final TextView tvJiashu;
    @NonNull
    public final TextView tvName;

    public ItemHelpKidsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.itemView = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked on the root.
        this.itemView.setTag(null);
        this.ivSex = (ImageView) bindings[2];
        this.tvAgeNationAddress = (TextView) bindings[3];
        this.tvDate = (TextView) bindings[6];
        this.tvHelpTime = (TextView) bindings[4];
        this.tvJiashu = (TextView) bindings[5];
        this.tvName = (TextView) bindings[1];
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass, and hasPendingBindings reports true until executeBindings has
        // cleared the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1 and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and value, and stores nothing.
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout id, so this cast relies on
        // item_help_kids producing an ItemHelpKidsBinding.
        return (ItemHelpKidsBinding) DataBindingUtil.inflate(inflater, R.layout.item_help_kids, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHelpKidsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes through bind so the root
        // tag is checked.
        return bind(inflater.inflate(R.layout.item_help_kids, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHelpKidsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the item_help_kids marker tag; a null tag fails too.
        if (!"layout/item_help_kids_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHelpKidsBinding(bindingComponent, view);
    }
}
