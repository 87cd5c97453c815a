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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;
import com.valvovik.publicwelfare.view.TimeButton;

/**
 * Binds the activity_forget_pwd layout (ForgetPwdActivity, forgot or change password). It holds
 * the input views and applies the password-eye and submit click listeners.
 */
public class ActivityForgetPwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1 to 2
     * hold the views bound by tag (they carry click variables), so they have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.et_image, 4);
        sViewsWithIds.put(R.id.iv_code, 5);
        sViewsWithIds.put(R.id.et_verify, 6);
        sViewsWithIds.put(R.id.tb_code, 7);
        sViewsWithIds.put(R.id.et_password, 8);
    }
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etImage;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etVerify;
    @NonNull
    public final ImageView ivCode;
    @NonNull
    public final ImageView ivEyes;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TimeButton tbCode;
    // variables
    @Nullable
    private OnNoDoubleClickListener mOnEyesClick;
    @Nullable
    private OnNoDoubleClickListener mOnSubmitClick;

    public ActivityForgetPwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root, 2 views found by tag, and 6 views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[2];
        this.btnSubmit.setTag(null);
        this.etImage = (EditText) bindings[4];
        this.etPassword = (EditText) bindings[8];
        this.etPhone = (EditText) bindings[3];
        this.etVerify = (EditText) bindings[6];
        this.ivCode = (ImageView) bindings[5];
        this.ivEyes = (ImageView) bindings[1];
        this.ivEyes.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws.
        this.mboundView0.setTag(null);
        this.tbCode = (TimeButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4L) is in every mask tested in executeBindings, so a full invalidation
                // re-applies all listeners.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        if (4 == variableId) {
            setOnEyesClick((OnNoDoubleClickListener) variable);
        }
        else if (11 == variableId) {
            setOnSubmitClick((OnNoDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnEyesClick(@Nullable OnNoDoubleClickListener OnEyesClick) {
        this.mOnEyesClick = OnEyesClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setOnSubmitClick(@Nullable OnNoDoubleClickListener OnSubmitClick) {
        this.mOnSubmitClick = OnSubmitClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
        // localize variables for thread safety
        // onEyesClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onEyesClick = mOnEyesClick;
        // onSubmitClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onSubmitClick = mOnSubmitClick;

        // Each listener is applied when its own flag or the full-invalidation flag is set. A null
        // listener is passed through and clears the click listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivEyes.setOnClickListener(onEyesClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.btnSubmit.setOnClickListener(onSubmitClick);
        }
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityForgetPwdBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals() on a null argument returns false.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onEyesClick
        flag 1 (0x2L): onSubmitClick
        flag 2 (0x4L): null
    flag mapping end*/
}
