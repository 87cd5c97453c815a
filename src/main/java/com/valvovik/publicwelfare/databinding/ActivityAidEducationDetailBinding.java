/*
 * Binds the activity_aid_education_detail layout to typed view references through the Android data
 * binding library. The static table maps each view id to a slot in the array that mapBindings
 * fills while walking the view tree. The constructor then casts each slot into a public final
 * field, so callers reach views directly instead of looking them up by id. No observable fields
 * are tracked and executeBindings updates no views, so the dirty flag only records that a rebind
 * was requested. Every static inflate and bind overload ends in the constructor, after bind checks
 * the root's layout tag.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityAidEducationDetailBinding extends ViewDataBinding {

    /**
     * This is null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is not in this table because it holds the root LinearLayout (mboundView0). The ids
     * here therefore use slots 1 to 21, and the array size passed to mapBindings is 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.rl_img, 4);
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.ll_title, 6);
        sViewsWithIds.put(R.id.tv_aid_education_title, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_share, 10);
        sViewsWithIds.put(R.id.tv_aid_education_time, 11);
        sViewsWithIds.put(R.id.ll_volunteer, 12);
        sViewsWithIds.put(R.id.rv_person, 13);
        sViewsWithIds.put(R.id.tv_more_person, 14);
        sViewsWithIds.put(R.id.tv_aid_education_addr, 15);
        sViewsWithIds.put(R.id.tv_aid_education_introduce, 16);
        sViewsWithIds.put(R.id.rv_comment, 17);
        sViewsWithIds.put(R.id.tv_no_data, 18);
        sViewsWithIds.put(R.id.ll_comment, 19);
        sViewsWithIds.put(R.id.ll_dairy, 20);
        sViewsWithIds.put(R.id.ll_history, 21);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTopBg;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llDairy;
    @NonNull
    public final LinearLayout llHistory;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llVolunteer;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final RecyclerView rvPerson;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAidEducationAddr;
    @NonNull
    public final TextView tvAidEducationIntroduce;
    @NonNull
    public final TextView tvAidEducationTime;
    @NonNull
    public final TextView tvAidEducationTitle;
    @NonNull
    public final TextView tvMorePerson;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvTitle;
    /**
     * This is the root view from slot 0. It is private and has no entry in sViewsWithIds, so
     * callers reach it through getRoot() instead.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout rlImg;
    /**
     * The flag starts with all bits set, so a fresh binding counts as pending. The constructor's
     * invalidateAll then narrows it to bit 0x1, the only bit this class uses.
     */
    private long mDirtyFlags = -1;

    public ActivityAidEducationDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields, which matches onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0);
        // Walks root and its descendants and puts each view whose id is in sViewsWithIds into the
        // slot that table gives, in an array of 22. For example, R.id.iv_share maps to 10, so
        // bindings[10] is cast to the ivShare ImageView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.ivShare = (ImageView) bindings[10];
        this.ivTopBg = (ImageView) bindings[5];
        this.llComment = (LinearLayout) bindings[19];
        this.llDairy = (LinearLayout) bindings[20];
        this.llHistory = (LinearLayout) bindings[21];
        this.llTitle = (LinearLayout) bindings[6];
        this.llVolunteer = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. setRootTag below then
        // associates this binding with the root view.
        this.mboundView0.setTag(null);
        this.rlImg = (LinearLayout) bindings[4];
        this.rvComment = (RecyclerView) bindings[17];
        this.rvPerson = (RecyclerView) bindings[13];
        this.toolbar = (Toolbar) bindings[8];
        this.tvAidEducationAddr = (TextView) bindings[15];
        this.tvAidEducationIntroduce = (TextView) bindings[16];
        this.tvAidEducationTime = (TextView) bindings[11];
        this.tvAidEducationTitle = (TextView) bindings[7];
        this.tvMorePerson = (TextView) bindings[14];
        this.tvNoData = (TextView) bindings[18];
        this.tvTitle = (TextView) bindings[9];
        setRootTag(root);
        // This call comes after every field is assigned, so the rebind it schedules sees a fully
        // built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit. The rebind requested below leads to executeBindings,
            // which clears it.
            mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block, so the lock is held only while
        // the flag is written.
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
        // Copies and clears the flags under the lock. A concurrent invalidateAll therefore either
        // lands before the copy or sets the bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAidEducationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAidEducationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAidEducationDetailBinding)DataBindingUtil.<ActivityAidEducationDetailBinding>inflate(inflater, com.valvovik.publicwelfare.R.layout.activity_aid_education_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAidEducationDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAidEducationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, and then
        // checks and binds the result through bind below.
        return bind(inflater.inflate(com.valvovik.publicwelfare.R.layout.activity_aid_education_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAidEducationDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAidEducationDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, with a RuntimeException that
        // names the tag found. A view whose tag the constructor has already cleared is rejected
        // the same way.
        if (!"layout/activity_aid_education_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAidEducationDetailBinding(bindingComponent, view);
    }
}
