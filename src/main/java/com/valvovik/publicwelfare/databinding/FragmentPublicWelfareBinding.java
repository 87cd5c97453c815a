/*
 * Binds the fragment_public_welfare layout. It finds the layout's views once, keeps them in final
 * fields, and attaches two optional click listeners to the two officer rows. inflate and bind both
 * end in the constructor, which maps the views into a slot array and marks the whole binding
 * dirty. Each listener setter stores its value, raises one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits and pushes only the affected listeners to their
 * views. After construction, mDirtyFlags is only touched inside synchronized(this) blocks, so a
 * setter that runs during a pass leaves its bit for the next one.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

@SuppressWarnings("unused")
public class FragmentPublicWelfareBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slots 0 to 2 are not
     * listed here; the constructor clears those views' tags instead. The highest slot, 16, gives
     * the array size of 17 passed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_view, 3);
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.tv_aggregate_fund, 5);
        sViewsWithIds.put(R.id.rv_item, 6);
        sViewsWithIds.put(R.id.ll_no_officer, 7);
        sViewsWithIds.put(R.id.tab_layout_officer, 8);
        sViewsWithIds.put(R.id.fl_external_officer, 9);
        sViewsWithIds.put(R.id.ll_no_external_officer, 10);
        sViewsWithIds.put(R.id.tab_layout_external_officer, 11);
        sViewsWithIds.put(R.id.web_view, 12);
        sViewsWithIds.put(R.id.ll_color, 13);
        sViewsWithIds.put(R.id.iv_jiezhi, 14);
        sViewsWithIds.put(R.id.tv_travel_statics, 15);
        sViewsWithIds.put(R.id.rv_province_data, 16);
    }
    // views
    @NonNull
    public final BGABanner banner;
    @NonNull
    public final FrameLayout flExternalOfficer;
    @NonNull
    public final ImageView ivJiezhi;
    @NonNull
    public final LinearLayout llColor;
    @NonNull
    public final LinearLayout llNoExternalOfficer;
    @NonNull
    public final LinearLayout llNoOfficer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshView;
    @NonNull
    public final RelativeLayout rlExternalOfficer;
    @NonNull
    public final RelativeLayout rlWelfareOfficer;
    @NonNull
    public final RecyclerView rvItem;
    @NonNull
    public final RecyclerView rvProvinceData;
    @NonNull
    public final BGABanner tabLayoutExternalOfficer;
    @NonNull
    public final BGABanner tabLayoutOfficer;
    @NonNull
    public final TextView tvAggregateFund;
    @NonNull
    public final TextView tvTravelStatics;
    @NonNull
    public final WebView webView;
    // variables
    @Nullable
    private OnNoDoubleClickListener mOnRlWelfareOfficerClick;
    @Nullable
    private OnNoDoubleClickListener mOnRlExternalOfficerClick;


    /**
     * Passes 0 as the count of observed local fields, so onFieldChange is never given work. The
     * constructor ends with invalidateAll, so the first pass applies both listeners even if
     * neither was set.
     */
    public FragmentPublicWelfareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns slots 0 to 16. Each cast below must match the view
        // type the layout puts in that slot, or construction fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[4];
        this.flExternalOfficer = (FrameLayout) bindings[9];
        this.ivJiezhi = (ImageView) bindings[14];
        this.llColor = (LinearLayout) bindings[13];
        this.llNoExternalOfficer = (LinearLayout) bindings[10];
        this.llNoOfficer = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root and the two officer rows are the slots not listed in sViewsWithIds; their tags
        // are cleared here once mapping has read them.
        this.mboundView0.setTag(null);
        this.refreshView = (SmartRefreshLayout) bindings[3];
        this.rlExternalOfficer = (RelativeLayout) bindings[2];
        this.rlExternalOfficer.setTag(null);
        this.rlWelfareOfficer = (RelativeLayout) bindings[1];
        this.rlWelfareOfficer.setTag(null);
        this.rvItem = (RecyclerView) bindings[6];
        this.rvProvinceData = (RecyclerView) bindings[16];
        this.tabLayoutExternalOfficer = (BGABanner) bindings[11];
        this.tabLayoutOfficer = (BGABanner) bindings[8];
        this.tvAggregateFund = (TextView) bindings[5];
        this.tvTravelStatics = (TextView) bindings[15];
        this.webView = (WebView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 2 (0x4), which both tests in executeBindings include, so a full invalidation
     * reapplies both listeners even though it replaces rather than ORs the other bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 10 to the welfare-officer listener and 9 to the external-officer
     * listener, and returns false for any other id. A value of another type fails the cast, while
     * null is accepted and clears that row's listener on the next pass.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setOnRlWelfareOfficerClick((OnNoDoubleClickListener) variable);
        }
        else if (9 == variableId) {
            setOnRlExternalOfficerClick((OnNoDoubleClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, raises bit 0 under the lock, announces property 10 and schedules a
     * pass. The value reaches the view only when executeBindings runs.
     */
    public void setOnRlWelfareOfficerClick(@Nullable OnNoDoubleClickListener OnRlWelfareOfficerClick) {
        this.mOnRlWelfareOfficerClick = OnRlWelfareOfficerClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public OnNoDoubleClickListener getOnRlWelfareOfficerClick() {
        return mOnRlWelfareOfficerClick;
    }
    /**
     * Same sequence as the welfare setter, with bit 1 (0x2) and property id 9.
     */
    public void setOnRlExternalOfficerClick(@Nullable OnNoDoubleClickListener OnRlExternalOfficerClick) {
        this.mOnRlExternalOfficerClick = OnRlExternalOfficerClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OnNoDoubleClickListener getOnRlExternalOfficerClick() {
        return mOnRlExternalOfficerClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets a fresh bit rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onRlWelfareOfficerClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onRlWelfareOfficerClick = mOnRlWelfareOfficerClick;
        // onRlExternalOfficerClick
        com.valvovik.publicwelfare.view.OnNoDoubleClickListener onRlExternalOfficerClick = mOnRlExternalOfficerClick;

        // 0x6 is bit 1 or bit 2. After only setOnRlWelfareOfficerClick the flags are 0x1, and 0x1
        // & 0x6 is 0, so this row is left untouched. The next test, 0x1 & 0x5 = 1, updates the
        // welfare row.
        if ((dirtyFlags & 0x6L) != 0) {
            this.rlExternalOfficer.setOnClickListener(onRlExternalOfficerClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rlWelfareOfficer.setOnClickListener(onRlWelfareOfficerClick);
        }
    }

    @NonNull
    public static FragmentPublicWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublicWelfareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPublicWelfareBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_public_welfare, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPublicWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind so the root tag check still applies.
     */
    @NonNull
    public static FragmentPublicWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_public_welfare, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPublicWelfareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPublicWelfareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, makes equals false, so bind throws
        // before any slot is cast.
        if (!"layout/fragment_public_welfare_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublicWelfareBinding(bindingComponent, view);
    }

    /**
     * Starts with every bit set, but field initializers run after super(...) returns. The
     * constructor's invalidateAll then overwrites this value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onRlWelfareOfficerClick
        flag 1 (0x2L): onRlExternalOfficerClick
        flag 2 (0x4L): null
    flag mapping end*/
}
