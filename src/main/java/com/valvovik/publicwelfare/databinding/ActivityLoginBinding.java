/*
 * Connects the login screen's views to five click listeners held as binding variables. Callers
 * supply listeners through the named setters or through setVariable with a numeric id. Each setter
 * stores its listener, sets its own dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits and listeners and applies only the listeners whose bits are set, or all
 * five after invalidateAll. The binding exposes the text fields, checkbox and policy text as
 * public fields but never writes to them.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

/**
 * Binds the activity_login layout (LoginActivity). It holds the input views and applies the five
 * click listeners: close, password eye, login, forgot password and register.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    /**
     * The layout has no include tags, so mapping creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1 to 5
     * hold the views bound by tag (they carry click variables), so they have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 6);
        sViewsWithIds.put(R.id.et_password, 7);
        sViewsWithIds.put(R.id.btn_agreement, 8);
        sViewsWithIds.put(R.id.tv_private_policy, 9);
    }
    // views
    @NonNull
    public final CheckBox btnAgreement;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivEyes;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tvPrivatePolicy;
    // variables
    @Nullable
    private OnNoDoubleClickListener mOnCloseClick;
    @Nullable
    private OnNoDoubleClickListener mOnEyesClick;
    @Nullable
    private OnNoDoubleClickListener mOnForgetPwdClick;
    @Nullable
    private OnNoDoubleClickListener mOnGoRegisterClick;
    @Nullable
    private OnNoDoubleClickListener mOnLoginClick;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields; listeners are plain variables, not observables.
        super(bindingComponent, root, 0);
        // 10 slots: the root, 5 views found by tag, and 4 views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnAgreement = (CheckBox) bindings[8];
        this.etPassword = (EditText) bindings[7];
        this.etPhone = (EditText) bindings[6];
        // Each tag-bound view, slots 1 to 5, has its binding tag cleared after mapping; the
        // id-only views in slots 6 to 9 are left as they are.
        this.ivEyes = (ImageView) bindings[2];
        this.ivEyes.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag comes before setRootTag, which then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvPrivatePolicy = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20L) is in every mask tested in executeBindings, so a full invalidation
                // re-applies all listeners.
                mDirtyFlags = 0x20L;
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
        // Ids 2, 4, 5, 6 and 7 select a listener setter. Any other id changes nothing and returns
        // false, so a caller can tell that the variable is not part of this layout. A value of
        // another type makes the cast throw ClassCastException; null is accepted and later removes
        // that view's click listener.
        if (2 == variableId) {
            setOnCloseClick((OnNoDoubleClickListener) variable);
        }
        else if (4 == variableId) {
            setOnEyesClick((OnNoDoubleClickListener) variable);
        }
        else if (5 == variableId) {
            setOnForgetPwdClick((OnNoDoubleClickListener) variable);
        }
        else if (6 == variableId) {
            setOnGoRegisterClick((OnNoDoubleClickListener) variable);
        }
        else if (7 == variableId) {
            setOnLoginClick((OnNoDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnCloseClick(@Nullable OnNoDoubleClickListener OnCloseClick) {
        // Every setter follows the same order: store the value, set its dirty bit under the lock,
        // notify property callbacks with its id, then schedule a pass. The bit is set before
        // requestRebind, so the scheduled pass sees it.
        this.mOnCloseClick = OnCloseClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setOnEyesClick(@Nullable OnNoDoubleClickListener OnEyesClick) {
        this.mOnEyesClick = OnEyesClick;
        synchronized(this) {
            // Bit 0x2 re-applies only the eye icon listener; the other views keep their last
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setOnForgetPwdClick(@Nullable OnNoDoubleClickListener OnForgetPwdClick) {
        this.mOnForgetPwdClick = OnForgetPwdClick;
        synchronized(this) {
            // Bit 0x4 targets the forgot password text in slot 4.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setOnGoRegisterClick(@Nullable OnNoDoubleClickListener OnGoRegisterClick) {
        this.mOnGoRegisterClick = OnGoRegisterClick;
        synchronized(this) {
            // Bit 0x8 targets the register text in slot 5.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setOnLoginClick(@Nullable OnNoDoubleClickListener OnLoginClick) {
        this.mOnLoginClick = OnLoginClick;
        synchronized(this) {
            // Bit 0x10 targets the login button in slot 3.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter that runs during the pass sets a fresh
            // bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onCloseClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onCloseClick = mOnCloseClick;
        // onEyesClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onEyesClick = mOnEyesClick;
        // onForgetPwdClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onForgetPwdClick = mOnForgetPwdClick;
        // onGoRegisterClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onGoRegisterClick = mOnGoRegisterClick;
        // onLoginClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onLoginClick = mOnLoginClick;

        // Each listener is applied when its own flag or the full-invalidation flag is set. A null
        // listener is passed through and clears the click listener.
        if ((dirtyFlags & 0x21L) != 0) {
            // Example: after only setOnLoginClick the flags are 0x10. Since 0x10 & 0x21 is 0, the
            // close icon keeps its current listener, while 0x10 & 0x30 below is nonzero, so the
            // login button is updated. After invalidateAll the flags are 0x20 and every test
            // passes.
            this.mboundView1.setOnClickListener(onCloseClick);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The mask 0x22 is the eye bit 0x2 plus the full-invalidation bit 0x20.
            this.ivEyes.setOnClickListener(onEyesClick);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The mask 0x24 is the forgot password bit plus 0x20.
            this.mboundView4.setOnClickListener(onForgetPwdClick);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The mask 0x28 is the register bit plus 0x20.
            this.mboundView5.setOnClickListener(onGoRegisterClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The mask 0x30 is the login bit 0x10 plus 0x20.
            this.mboundView3.setOnClickListener(onLoginClick);
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, honouring the parent and
        // attach flag.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind, so the tag
        // check runs.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Uses the default component, which may be null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A view from another layout, or one with
        // no tag, throws here with that tag, or null, in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onCloseClick
        flag 1 (0x2L): onEyesClick
        flag 2 (0x4L): onForgetPwdClick
        flag 3 (0x8L): onGoRegisterClick
        flag 4 (0x10L): onLoginClick
        flag 5 (0x20L): null
    flag mapping end*/
}
