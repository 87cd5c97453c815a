/*
 * Gives typed access to the views of the child-detail screen: a BGABanner, text fields for the
 * child's name, age, nation, location and school, a description row, two RecyclerViews, a
 * ViewStubCompat and a message section. A static table assigns slots 1 to 16 to these ids. The
 * constructor reads all of them from one mapBindings pass over the root. Callers get instances
 * through the inflate overloads, or through bind on an already inflated view carrying this
 * layout's tag. With no variables declared, invalidation and execution only toggle the pending
 * flag.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.valvovik.publicwelfare.R;

public class ActivityHelpKidsInfoBinding extends ViewDataBinding {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A SparseIntArray keyed by resource id; each value is the index of that view in the
        // bindings array. Index 0 is taken by the root.
        sViewsWithIds = new SparseIntArray();
        // The banner takes slot 1, so bindings[1] must be cast to BGABanner in the constructor.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.item_view, 2);
        sViewsWithIds.put(R.id.tv_child_name, 3);
        sViewsWithIds.put(R.id.iv_sex, 4);
        sViewsWithIds.put(R.id.tv_age, 5);
        sViewsWithIds.put(R.id.tv_nation, 6);
        sViewsWithIds.put(R.id.tv_province_city, 7);
        sViewsWithIds.put(R.id.tv_school, 8);
        sViewsWithIds.put(R.id.rl_describe, 9);
        sViewsWithIds.put(R.id.tv_describe, 10);
        sViewsWithIds.put(R.id.rv_evolve, 11);
        sViewsWithIds.put(R.id.viewStub, 12);
        sViewsWithIds.put(R.id.ll_liuyan, 13);
        sViewsWithIds.put(R.id.tv_liuyan_total, 14);
        sViewsWithIds.put(R.id.rv_liuyan, 15);
        // 16 is the highest slot, so mapBindings needs an array of 17.
        sViewsWithIds.put(R.id.rl_liuyan, 16);
    }
    // views
    @NonNull
    public final BGABanner banner;
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final LinearLayout llLiuyan;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDescribe;
    @NonNull
    public final RelativeLayout rlLiuyan;
    @NonNull
    public final RecyclerView rvEvolve;
    @NonNull
    public final RecyclerView rvLiuyan;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvChildName;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final TextView tvLiuyanTotal;
    @NonNull
    public final TextView tvNation;
    @NonNull
    public final TextView tvProvinceCity;
    @NonNull
    public final TextView tvSchool;
    @NonNull
    public final ViewStubCompat viewStub;

    /**
     * Starts nonzero so that hasPendingBindings is true even before the constructor finishes.
     */
    private long mDirtyFlags = -1L;

    public ActivityHelpKidsInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the root once and places each view whose id is in the table into its slot. The
        // root LinearLayout goes into slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        // The itemView field is a LinearLayout from slot 2. Its name matches the item_view id, not
        // any RecyclerView holder property.
        this.itemView = (LinearLayout) bindings[2];
        this.ivSex = (ImageView) bindings[4];
        this.llLiuyan = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Setting the tag to null removes the layout marker that bind compared against.
        this.mboundView0.setTag(null);
        this.rlDescribe = (RelativeLayout) bindings[9];
        this.rlLiuyan = (RelativeLayout) bindings[16];
        this.rvEvolve = (RecyclerView) bindings[11];
        this.rvLiuyan = (RecyclerView) bindings[15];
        this.tvAge = (TextView) bindings[5];
        this.tvChildName = (TextView) bindings[3];
        this.tvDescribe = (TextView) bindings[10];
        this.tvLiuyanTotal = (TextView) bindings[14];
        this.tvNation = (TextView) bindings[6];
        this.tvProvinceCity = (TextView) bindings[7];
        this.tvSchool = (TextView) bindings[8];
        // The view stub fills the last-but-four slot, 12, between the two RecyclerViews in the
        // table's order.
        this.viewStub = (ViewStubCompat) bindings[12];
        setRootTag(root);
        // Sets the flag to 0x1L and requests a rebind, so the instance starts with one pending
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this binding guards mDirtyFlags. invalidateAll, hasPendingBindings and
        // executeBindings all use it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from the moment the binding is built until executeBindings has run once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the optional component through to DataBindingUtil along with the parent and
        // attach flag.
        return DataBindingUtil.<ActivityHelpKidsInfoBinding>inflate(inflater, R.layout.activity_help_kids_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component installed on DataBindingUtil when the caller supplies none.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout unattached and hands the view to bind, which checks the tag and
        // constructs the binding.
        return bind(inflater.inflate(R.layout.activity_help_kids_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHelpKidsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpKidsInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root tag with this layout's marker string. A mismatch or a null tag throws
        // a RuntimeException naming the tag that was found.
        if (!"layout/activity_help_kids_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHelpKidsInfoBinding(bindingComponent, view);
    }
}
