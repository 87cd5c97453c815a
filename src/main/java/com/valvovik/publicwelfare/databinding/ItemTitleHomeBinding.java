/*
 * Binds the item_title_home layout, whose one TextView displays the title string. setTitle stores
 * the string, ORs in flag 0x1 and requests a pass, while invalidateAll replaces the flags with
 * 0x2. executeBindings takes and clears the flags under the instance lock, then writes mTitle to
 * the TextView through TextViewBindingAdapter when either bit is set. Construction calls
 * invalidateAll, so the first pass writes the title even if setTitle never ran.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
 * Binds the item_title_home layout: the title variable (BR id 12) is written into the
 * textview TextView, which is found by its binding tag because it carries both an id and the
 * text expression.
 */
public class ItemTitleHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView textview;
    // variables
    @Nullable
    private String mTitle;

    public ItemTitleHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the TextView at 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textview = (TextView) bindings[1];
        // Clears the TextView's binding tag once it has its slot.
        this.textview.setTag(null);
        setRootTag(root);

        // Although declared at the end of the class, mDirtyFlags' all-ones initializer runs before
        // this body, so this call narrows the flags to 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 12 is the id of "title" in DataBinderMapper's key list.
        if (12 == variableId) {
            // A non-String value fails this cast with ClassCastException.
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // Stored before the flag is raised, so the pass the flag triggers reads this value.
        this.mTitle = Title;
        synchronized (this) {
            // ORed so that a pending 0x2 from invalidateAll survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding for id 12.
        notifyPropertyChanged(12);
        // Several calls before the pass lead to one write of the last value.
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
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
        // Read after the flags are cleared; a setTitle landing after the clear raises 0x1 again
        // and gets its own pass.
        String title = mTitle;

        // 0x3 means the title was set (flag 0) or everything was invalidated (flag 1).
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after construction the flags are 0x2, and 0x2 & 0x3 is 2, so the text is
            // written. A later setTitle leaves 0x1, which is nonzero again, so the text is written
            // again. A pass with flags 0 skips the write.
            TextViewBindingAdapter.setText(this.textview, title);
        }
    }

    @NonNull
    public static ItemTitleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTitleHomeBinding) DataBindingUtil.inflate(inflater, R.layout.item_title_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemTitleHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_title_home, null, false), bindingComponent);
    }

    @NonNull
    public static ItemTitleHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTitleHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this layout's marker tag, including one this constructor already cleared,
        // throws RuntimeException.
        if (!"layout/item_title_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTitleHomeBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;
}
