/*
 * Wraps an inflated activity_setting view tree in a binding that exposes the logout button, the
 * three setting text rows and the root as typed fields. The static factories either inflate the
 * layout or take an already inflated root, check its layout tag, and then construct the binding.
 * The constructor pulls the views out of the tree in one mapBindings pass. Dirty flags follow the
 * usual rebind cycle, but because there are no variables, each pass only clears them.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

/**
 * Holds direct view references for activity_setting (SettingActivity). The layout declares no
 * variables; the activity sets the click listeners itself.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below the count the constructor passes to mapBindings; the
        // highest here is 4, so that count is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_about_us, 1);
        sViewsWithIds.put(R.id.tv_change_pwd, 2);
        sViewsWithIds.put(R.id.tv_setting_agreement, 3);
        sViewsWithIds.put(R.id.btn_logout, 4);
    }
    // views
    @NonNull
    public final Button btnLogout;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAboutUs;
    @NonNull
    public final TextView tvChangePwd;
    @NonNull
    public final TextView tvSettingAgreement;

    /**
     * bind checks the root's layout tag before calling this, because the tag is what marks the
     * tree as an activity_setting layout.
     */
    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 slots: the root, and 4 views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Each cast reads the slot given in sViewsWithIds; if the layout put a view of another
        // class under that id, it fails here with a ClassCastException.
        this.btnLogout = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on the same view fails its tag check
        // instead of building a second binding.
        this.mboundView0.setTag(null);
        this.tvAboutUs = (TextView) bindings[1];
        this.tvChangePwd = (TextView) bindings[2];
        this.tvSettingAgreement = (TextView) bindings[3];
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag stands for the whole layout; requestRebind then asks for a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id because the layout has no variables; every id is still
        // answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // The flags are read and cleared under one lock, so a flag set while a pass runs is kept
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for the layout's root.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root; the caller must
        // add the view to a hierarchy.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The data binding build writes this tag onto the layout root. A view from another layout,
        // or one already bound, has a different tag and gets a RuntimeException that shows the tag
        // it found.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
