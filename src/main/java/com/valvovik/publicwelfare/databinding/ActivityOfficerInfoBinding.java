/*
 * Binds the activity_officer_info layout to typed fields: a LinearLayout root holding a
 * SmartRefreshLayout, a LinearLayout with three TextViews and an ImageView, and two RecyclerViews.
 * It also binds two RelativeLayouts, one with a TextView, and a LinearLayout holding a count
 * TextView. Callers reach an instance through inflate or bind, and every such path ends in the
 * constructor, which fills all fields from one mapBindings pass. After that the views never change
 * here; invalidateAll, hasPendingBindings and executeBindings only set, test and clear the shared
 * dirty flag under the instance lock.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class ActivityOfficerInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen ids take slots 1 to 13 in the order listed, so R.id.tv_officer_name gets slot 3
        // and ends up in tvOfficerName.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_view, 1);
        sViewsWithIds.put(R.id.item_view, 2);
        sViewsWithIds.put(R.id.tv_officer_name, 3);
        sViewsWithIds.put(R.id.tv_job_position, 4);
        sViewsWithIds.put(R.id.tv_describe, 5);
        sViewsWithIds.put(R.id.iv_officer, 6);
        sViewsWithIds.put(R.id.rv_article, 7);
        sViewsWithIds.put(R.id.rl_no_data, 8);
        sViewsWithIds.put(R.id.tv_no_data, 9);
        sViewsWithIds.put(R.id.ll_liuyan, 10);
        sViewsWithIds.put(R.id.tv_liuyan_total, 11);
        sViewsWithIds.put(R.id.rv_liuyan, 12);
        sViewsWithIds.put(R.id.rl_liuyan, 13);
    }

    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final ImageView ivOfficer;
    @NonNull
    public final LinearLayout llLiuyan;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlLiuyan;
    @NonNull
    public final RelativeLayout rlNoData;
    @NonNull
    public final RecyclerView rvArticle;
    @NonNull
    public final RecyclerView rvLiuyan;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvJobPosition;
    @NonNull
    public final TextView tvLiuyanTotal;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvOfficerName;

    /**
     * Set to -1 (all bits on) so a pending pass is already reported before invalidateAll narrows
     * the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityOfficerInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields tracked, which is why onFieldChange has nothing
        // to handle and returns false.
        super(bindingComponent, root, 0);
        // The array size 14 is the root at slot 0 plus the thirteen mapped ids; each later cast
        // must match the view type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.itemView = (LinearLayout) bindings[2];
        this.ivOfficer = (ImageView) bindings[6];
        this.llLiuyan = (LinearLayout) bindings[10];
        // The outer view of the layout has to be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshView = (SmartRefreshLayout) bindings[1];
        this.rlLiuyan = (RelativeLayout) bindings[13];
        this.rlNoData = (RelativeLayout) bindings[8];
        this.rvArticle = (RecyclerView) bindings[7];
        this.rvLiuyan = (RecyclerView) bindings[12];
        this.tvDescribe = (TextView) bindings[5];
        this.tvJobPosition = (TextView) bindings[4];
        this.tvLiuyanTotal = (TextView) bindings[11];
        this.tvNoData = (TextView) bindings[9];
        this.tvOfficerName = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that executeBindings uses for its read and
        // reset, so the two never interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // For example, right after invalidateAll the flag is 0x1 and this returns true; once
        // executeBindings has reset it to 0 it returns false.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOfficerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfficerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with the given parent and attachToRoot, then
        // casts its result to this class.
        return (ActivityOfficerInfoBinding)DataBindingUtil.<ActivityOfficerInfoBinding>inflate(inflater, R.layout.activity_officer_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOfficerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfficerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a parent, and then
        // checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_officer_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOfficerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfficerInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly this way is accepted; any other tag, null included, throws
        // with the tag it found.
        if (!"layout/activity_officer_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfficerInfoBinding(bindingComponent, view);
    }
}
