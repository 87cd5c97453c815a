/*
 * Gives typed access to the views of the item_home_data_type_one layout: a title, an image, a
 * description, a GridView, a CustomJzvd player, a time and a read count inside a root
 * LinearLayout. Callers reach it through inflate or bind. The layout tag is checked first, and the
 * constructor then casts the slots from mapBindings into public fields and requests a pass.
 * mDirtyFlags holds the pending state that invalidateAll sets and executeBindings clears, and no
 * view is written during that pass.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.CustomJzvd;

public class ItemHomeDataTypeOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 7, from tv_title up to tv_read_count, and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_img, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.gridview, 4);
        sViewsWithIds.put(R.id.video_player, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.tv_read_count, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final GridView gridview;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llItem;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvReadCount;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final CustomJzvd videoPlayer;

    public ItemHomeDataTypeOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 leaves room for index 7, tv_read_count.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.gridview = (GridView) bindings[4];
        this.ivImg = (ImageView) bindings[2];
        // The root sits in slot 0 and is not in sViewsWithIds, yet it is still exposed as the
        // public llItem.
        this.llItem = (LinearLayout) bindings[0];
        this.llItem.setTag(null);
        this.tvDesc = (TextView) bindings[3];
        this.tvReadCount = (TextView) bindings[7];
        this.tvTime = (TextView) bindings[6];
        this.tvTitle = (TextView) bindings[1];
        this.videoPlayer = (CustomJzvd) bindings[5];
        setRootTag(root);

        // Runs last, so the scheduled pass sees a fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x1, which is enough for hasPendingBindings to report true.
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
        // Accepts any id and value without keeping them, and returns true.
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
            // Clearing the flag under the lock ends the pending state; nothing is copied into the
            // views.
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping item_home_data_type_one to this binding
        // class.
        return (ItemHomeDataTypeOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_data_type_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, so the new root has no layout params from a container.
        return bind(inflater.inflate(R.layout.item_home_data_type_one, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here and its tag is shown in the
        // message.
        if (!"layout/item_home_data_type_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeDataTypeOneBinding(bindingComponent, view);
    }
}
