/*
 * Gives typed access to the troupe screen's banner, its radio group of four tab buttons and the
 * frame that holds their content. A static inflate or bind call validates the root's layout tag.
 * The constructor then maps the tree once into an eight-slot array and casts each slot to its
 * field. The slot numbers come from sViewsWithIds, not from the order in which the fields are
 * declared or assigned. Since the layout binds no data, the rebind machinery only tracks one dirty
 * bit under the instance lock.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valvovik.publicwelfare.R;

public class ActivityTroupeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers follow the id order below; for example, R.id.rg_troupe lands in slot 2,
        // which the constructor casts to RadioGroup, and R.id.tv_news lands in slot 3 as a
        // RadioButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.rg_troupe, 2);
        sViewsWithIds.put(R.id.tv_news, 3);
        sViewsWithIds.put(R.id.tv_introduce, 4);
        sViewsWithIds.put(R.id.tv_honer, 5);
        sViewsWithIds.put(R.id.tv_moments, 6);
        sViewsWithIds.put(R.id.layout_data, 7);
    }

    @NonNull
    public final BGABanner banner;
    @NonNull
    public final FrameLayout layoutData;
    @NonNull
    public final RadioGroup rgTroupe;
    @NonNull
    public final RadioButton tvHoner;
    @NonNull
    public final RadioButton tvIntroduce;
    @NonNull
    public final RadioButton tvMoments;
    @NonNull
    public final RadioButton tvNews;
    /**
     * Starts with every bit set, so the binding reports pending work before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = -1;


    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTroupeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots are needed: slot 0 for the tagged root and slots 1 to 7 for the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.layoutData = (FrameLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done; bind only reads it before
        // construction.
        this.mboundView0.setTag(null);
        this.rgTroupe = (RadioGroup) bindings[2];
        // The slot index decides which button each field gets: tvHoner is read from slot 5, which
        // R.id.tv_honer maps to, even though it is assigned before the others.
        this.tvHoner = (RadioButton) bindings[5];
        this.tvIntroduce = (RadioButton) bindings[4];
        this.tvMoments = (RadioButton) bindings[6];
        this.tvNews = (RadioButton) bindings[3];
        // Ties this binding to the root view so the view can lead back to it later.
        setRootTag(root);
        // Forces a first rebind pass to be scheduled right after construction.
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
        // The layout observes no fields, so every change report is declined and no rebind is
        // requested from it.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flag is cleared inside the same lock that invalidateAll uses to set it, so a
            // request arriving during a pass is not lost.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityTroupeBinding>inflate(inflater, R.layout.activity_troupe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTroupeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is built without a parent, so layout parameters from the XML root are not
        // applied before the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_troupe, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTroupeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTroupeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards the constructor's casts. A view inflated from any other layout would put the
        // wrong view types in the slots.
        if (!"layout/activity_troupe_0".equals(view.getTag())) {
            // The message includes the tag that was found, which may be null for a view not
            // inflated from a layout with bindings.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTroupeBinding(bindingComponent, view);
    }

}
