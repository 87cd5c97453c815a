/*
 * Binds the activity_public_travel_detail layout to typed fields for a scrolling detail screen.
 * Inside a LinearLayout root sit a CoordinatorLayout, an AppBarLayout and a
 * CollapsingToolbarLayout over a header with an image, a title and a count. A Toolbar carries a
 * title and a share ImageView, and the body holds time, address and introduction text, a
 * RecyclerView of people, a footprint image, a RecyclerView of comments with a no-data TextView,
 * and several LinearLayout sections. Each inflate and bind overload ends in the constructor, which
 * fills every field from a single mapBindings pass. The dirty flag is the only state that changes
 * afterwards, and nothing is bound to the views.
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

public class ActivityPublicTravelDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-four ids take slots 1 to 24 in listed order; for instance R.id.toolbar gets slot
        // 9 and R.id.rv_comment slot 20, which the constructor reads back into toolbar and
        // rvComment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.rl_img, 4);
        sViewsWithIds.put(R.id.iv_top_bg, 5);
        sViewsWithIds.put(R.id.ll_title, 6);
        sViewsWithIds.put(R.id.tv_aid_education_title, 7);
        sViewsWithIds.put(R.id.tv_out_num, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.tv_aid_education_time, 12);
        sViewsWithIds.put(R.id.ll_volunteer, 13);
        sViewsWithIds.put(R.id.rv_person, 14);
        sViewsWithIds.put(R.id.tv_more_person, 15);
        sViewsWithIds.put(R.id.tv_aid_education_addr, 16);
        sViewsWithIds.put(R.id.tv_aid_education_introduce, 17);
        sViewsWithIds.put(R.id.tv_more_footprint, 18);
        sViewsWithIds.put(R.id.iv_footprint, 19);
        sViewsWithIds.put(R.id.rv_comment, 20);
        sViewsWithIds.put(R.id.tv_no_data, 21);
        sViewsWithIds.put(R.id.ll_comment, 22);
        sViewsWithIds.put(R.id.ll_dairy, 23);
        sViewsWithIds.put(R.id.ll_history, 24);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView ivFootprint;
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
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout rlImg;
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
    public final TextView tvMoreFootprint;
    @NonNull
    public final TextView tvMorePerson;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvOutNum;
    @NonNull
    public final TextView tvTitle;

    /**
     * Begins at -1, which is nonzero, so the binding counts as pending from the moment it exists;
     * invalidateAll then replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityPublicTravelDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 observable fields to the base class, so onFieldChange is never given one to
        // react to.
        super(bindingComponent, root, 0);
        // The size 25 is the root at slot 0 plus the 24 mapped ids; an id missing from the view
        // tree leaves its slot null, and the matching field would then be null.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[2];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[3];
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.ivFootprint = (ImageView) bindings[19];
        this.ivShare = (ImageView) bindings[11];
        this.ivTopBg = (ImageView) bindings[5];
        this.llComment = (LinearLayout) bindings[22];
        this.llDairy = (LinearLayout) bindings[23];
        this.llHistory = (LinearLayout) bindings[24];
        this.llTitle = (LinearLayout) bindings[6];
        this.llVolunteer = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag means the tag check in bind fails for this view from now on, so
        // the same root cannot be wrapped twice.
        this.mboundView0.setTag(null);
        // Slot 4 is cast to LinearLayout, so the rl_img view in the layout must be a LinearLayout
        // or construction throws ClassCastException.
        this.rlImg = (LinearLayout) bindings[4];
        this.rvComment = (RecyclerView) bindings[20];
        this.rvPerson = (RecyclerView) bindings[14];
        // The cast is to the support-library Toolbar, so the layout has to use that class rather
        // than the framework one.
        this.toolbar = (Toolbar) bindings[9];
        this.tvAidEducationAddr = (TextView) bindings[16];
        this.tvAidEducationIntroduce = (TextView) bindings[17];
        this.tvAidEducationTime = (TextView) bindings[12];
        this.tvAidEducationTitle = (TextView) bindings[7];
        this.tvMoreFootprint = (TextView) bindings[18];
        this.tvMorePerson = (TextView) bindings[15];
        this.tvNoData = (TextView) bindings[21];
        this.tvOutNum = (TextView) bindings[8];
        this.tvTitle = (TextView) bindings[10];
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so the first executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the lock so that it cannot interleave with the read-and-reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending: -1 before construction finishes, 0x1 after
        // invalidateAll, and 0 only once executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value without storing them, and reports true every time.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flag in one locked step, so an invalidateAll either lands
            // before the reset and is consumed, or lands after it and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with the given parent and attachToRoot, then
        // casts its result to this class.
        return (ActivityPublicTravelDetailBinding)DataBindingUtil.<ActivityPublicTravelDetailBinding>inflate(inflater, R.layout.activity_public_travel_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a parent, and then
        // validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_public_travel_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublicTravelDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a view from another layout, or one whose tag the
        // constructor has already cleared, throws with the tag it found.
        if (!"layout/activity_public_travel_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPublicTravelDetailBinding(bindingComponent, view);
    }
}
