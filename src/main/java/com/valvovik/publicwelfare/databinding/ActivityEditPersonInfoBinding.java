/*
 * Gives typed access to the views of the edit-person-info layout, so callers do not have to look
 * them up by id. A static table gives each view with an id a slot. The constructor fills those
 * slots from one pass over the inflated tree. Instances come only from the static inflate and bind
 * factories. The class binds no variables, so its dirty-flag methods only set and clear a marker
 * that a rebind is pending.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityEditPersonInfoBinding extends ViewDataBinding {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings returns. Index 0 belongs to
        // the root LinearLayout, which is why the entries start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.iv_right, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.rl_gender, 5);
        sViewsWithIds.put(R.id.tv_gender, 6);
        sViewsWithIds.put(R.id.rl_area, 7);
        sViewsWithIds.put(R.id.tv_area, 8);
    }
    // views
    @NonNull
    public final EditText etName;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlArea;
    @NonNull
    public final RelativeLayout rlGender;
    @NonNull
    public final RelativeLayout rlHead;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvGender;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to one bit. Any
     * nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditPersonInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size of 9 is the root slot plus the eight ids in the table. Adding an id to the
        // table needs this count raised to match, or its index falls outside the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etName = (EditText) bindings[4];
        this.ivHead = (ImageView) bindings[3];
        this.ivRight = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that the root carried; bind has already checked that tag before
        // this constructor runs.
        this.mboundView0.setTag(null);
        this.rlArea = (RelativeLayout) bindings[7];
        this.rlGender = (RelativeLayout) bindings[5];
        this.rlHead = (RelativeLayout) bindings[1];
        this.tvArea = (TextView) bindings[8];
        this.tvGender = (TextView) bindings[6];
        // Attaches this binding to the root view, then marks it dirty so that a first rebind is
        // scheduled.
        setRootTag(root);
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
    public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil create the binding for the inflated layout, which honours the
        // optional parent and attach flag.
        return DataBindingUtil.<ActivityEditPersonInfoBinding>inflate(inflater, R.layout.activity_edit_person_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root-tag check below applies
        // to the new view.
        return bind(inflater.inflate(R.layout.activity_edit_person_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout, or one with no tag, fails this equality test and raises an
        // exception instead of being bound.
        if (!"layout/activity_edit_person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditPersonInfoBinding(bindingComponent, view);
    }
}
