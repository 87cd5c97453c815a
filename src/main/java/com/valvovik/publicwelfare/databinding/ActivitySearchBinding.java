/*
 * Gives the search screen typed references to its views, so callers can use them without
 * findViewById. The static factories either inflate the layout or take an existing root view, and
 * bind() checks that root's layout tag before calling the constructor. The constructor collects
 * every view in one tree walk through mapBindings, using the id-to-slot table. The layout binds no
 * variables, so the dirty-flag cycle only sets flag 0 on invalidation and clears it on the next
 * pass, and the view fields never change after construction.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

/**
 * Holds direct view references for activity_search (SearchActivity): the search bar, the
 * recommendation panel and the result panel. The layout declares no variables.
 */
public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the constructor reads and fall below the 15
        // passed to mapBindings; an id left out of this table leaves its slot null, and the cast
        // field is then null too.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.iv_x, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.sv_recommend, 4);
        sViewsWithIds.put(R.id.ll_recommend, 5);
        sViewsWithIds.put(R.id.rv_recommend, 6);
        sViewsWithIds.put(R.id.ll_hot, 7);
        sViewsWithIds.put(R.id.rv_hot, 8);
        sViewsWithIds.put(R.id.fl_search, 9);
        sViewsWithIds.put(R.id.sv_result, 10);
        sViewsWithIds.put(R.id.ll_want, 11);
        sViewsWithIds.put(R.id.rv_result, 12);
        sViewsWithIds.put(R.id.ll_article, 13);
        sViewsWithIds.put(R.id.rv_article, 14);
    }
    // views
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final FrameLayout flSearch;
    @NonNull
    public final ImageView ivX;
    @NonNull
    public final LinearLayout llArticle;
    @NonNull
    public final LinearLayout llHot;
    @NonNull
    public final LinearLayout llRecommend;
    @NonNull
    public final LinearLayout llWant;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvArticle;
    @NonNull
    public final RecyclerView rvHot;
    @NonNull
    public final RecyclerView rvRecommend;
    @NonNull
    public final RecyclerView rvResult;
    @NonNull
    public final NestedScrollView svRecommend;
    @NonNull
    public final NestedScrollView svResult;
    @NonNull
    public final TextView tvCancel;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers 0 observed fields, which is why onFieldChange never has a field to react to.
        super(bindingComponent, root, 0);
        // 15 slots: the root, and 14 views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        this.flSearch = (FrameLayout) bindings[9];
        this.ivX = (ImageView) bindings[2];
        this.llArticle = (LinearLayout) bindings[13];
        this.llHot = (LinearLayout) bindings[7];
        this.llRecommend = (LinearLayout) bindings[5];
        this.llWant = (LinearLayout) bindings[11];
        // The root is kept private because callers reach it through getRoot().
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checks, so a second bind() on this same view throws.
        this.mboundView0.setTag(null);
        this.rvArticle = (RecyclerView) bindings[14];
        this.rvHot = (RecyclerView) bindings[8];
        this.rvRecommend = (RecyclerView) bindings[6];
        this.rvResult = (RecyclerView) bindings[12];
        this.svRecommend = (NestedScrollView) bindings[4];
        this.svResult = (NestedScrollView) bindings[10];
        this.tvCancel = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        // Sets flag 0 and schedules the first executeBindings pass, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so overwriting the value instead of OR-ing it loses
                // nothing.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the pass collapse into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction this returns true; once the scheduled pass has cleared the
            // flags it returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock that invalidateAll uses, so an
            // invalidation racing with this pass sets the flag again for the next pass and is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component that DataBindingUtil holds.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent, so the root takes layout params from
        // that parent and is attached only when attachToRoot is true.
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's XML layout params are not resolved against any container.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals() on a null argument returns false.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            // The message carries the tag actually found; for a view that was already bound, the
            // constructor cleared the tag, so it reads "null".
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
