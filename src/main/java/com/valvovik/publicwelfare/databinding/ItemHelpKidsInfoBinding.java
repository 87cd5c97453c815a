/*
 * Gives typed access to the views of the item_help_kids_info layout: a line area with a top
 * divider, title, time and content text, a NineGridImageView for pictures and a CustomJzvd video
 * view. The static inflate and bind methods check the layout tag and then call the constructor.
 * The constructor fills the fields from the array built by mapBindings and schedules a pass.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 * Because executeBindings only resets that flag, the content comes from code that writes the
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.CustomJzvd;

public class ItemHelpKidsInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven ids take slots 1 to 7, and slot 0 is kept for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_line, 1);
        sViewsWithIds.put(R.id.line_top, 2);
        sViewsWithIds.put(R.id.tv_acticle_title, 3);
        sViewsWithIds.put(R.id.tv_acticle_time, 4);
        sViewsWithIds.put(R.id.tv_acticle_content, 5);
        sViewsWithIds.put(R.id.nine_grid, 6);
        sViewsWithIds.put(R.id.video_view, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    public final View lineTop;
    @NonNull
    public final LinearLayout llLine;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NineGridImageView nineGrid;
    @NonNull
    public final TextView tvActicleContent;
    @NonNull
    public final TextView tvActicleTime;
    @NonNull
    public final TextView tvActicleTitle;
    @NonNull
    public final CustomJzvd videoView;

    public ItemHelpKidsInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is one more than the highest index in sViewsWithIds, which is 7 for
        // video_view.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // line_top is held as a plain View because only its base type is used.
        this.lineTop = (View) bindings[2];
        this.llLine = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nineGrid = (NineGridImageView) bindings[6];
        this.tvActicleContent = (TextView) bindings[5];
        this.tvActicleTime = (TextView) bindings[4];
        this.tvActicleTitle = (TextView) bindings[3];
        this.videoView = (CustomJzvd) bindings[7];
        // Attaches the binding to the root only after every field is set. invalidateAll then
        // schedules the first pass.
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

    /**
     * Returns false for every change, because the constructor registered no observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and zeroes them inside the lock, so hasPendingBindings returns false
        // afterwards until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding that matches the layout id, and the cast depends on
        // item_help_kids_info mapping to this class.
        return (ItemHelpKidsInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_help_kids_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Uses a null parent and no attach, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.item_help_kids_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHelpKidsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHelpKidsInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Fails with a RuntimeException naming the tag found when the view is not the root of
        // item_help_kids_info.
        if (!"layout/item_help_kids_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHelpKidsInfoBinding(bindingComponent, view);
    }
}
