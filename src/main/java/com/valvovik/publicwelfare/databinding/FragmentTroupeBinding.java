/*
 * Binds the fragment_troupe layout to typed view fields. A static table of view ids tells
 * ViewDataBinding.mapBindings which array slot each found view goes into, and the constructor
 * casts those slots into fields. The static inflate and bind factories all end at that
 * constructor. invalidateAll marks the binding dirty and schedules a pass, executeBindings clears
 * the mark and hasPendingBindings reports it, but the pass sets no view values, so callers work on
 * the public fields directly.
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

/**
 * Holds direct references to the views of the fragment_troupe layout. No variables are declared, so
 * executeBindings writes nothing to them.
 */
public class FragmentTroupeBinding extends ViewDataBinding {
    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 is taken by the root view, so ids run from 1 to 7 and the array
     * size passed to mapBindings is 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.rg_troupe, 2);
        sViewsWithIds.put(R.id.tv_news, 3);
        sViewsWithIds.put(R.id.tv_introduce, 4);
        sViewsWithIds.put(R.id.tv_honer, 5);
        sViewsWithIds.put(R.id.tv_moments, 6);
        sViewsWithIds.put(R.id.layout_data, 7);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass, even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final BGABanner banner;
    @NonNull
    public final FrameLayout layoutData;
    @NonNull
    private final LinearLayout mboundView0;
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
     * Expects a root view that still carries this layout's tag; the 0 passed to super is the
     * number of observed fields, which matches onFieldChange never reporting a change.
     */
    public FragmentTroupeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills the 8-slot array: a view with id R.id.banner lands in slot 1
        // and is cast to BGABanner below, so a view of another type there would throw
        // ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.layoutData = (FrameLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root once it has been read, so calling bind on this
        // same view again fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.rgTroupe = (RadioGroup) bindings[2];
        this.tvHoner = (RadioButton) bindings[5];
        this.tvIntroduce = (RadioButton) bindings[4];
        this.tvMoments = (RadioButton) bindings[6];
        this.tvNews = (RadioButton) bindings[3];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view later.
        setRootTag(root);

        // Marks the binding dirty at once so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings reads and clears during the pass that
        // requestRebind schedules.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means an invalidateAll arriving
        // afterwards sets them back to 1 instead of being lost; until then hasPendingBindings
        // returns false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static FragmentTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTroupeBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_troupe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTroupeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTroupeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters from one, then passes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_troupe, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTroupeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTroupeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries the tag layout/fragment_troupe_0; any other view,
        // including one already bound, whose tag the constructor cleared, is rejected with a
        // RuntimeException that shows the tag it found.
        if (!"layout/fragment_troupe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTroupeBinding(bindingComponent, view);
    }
}
