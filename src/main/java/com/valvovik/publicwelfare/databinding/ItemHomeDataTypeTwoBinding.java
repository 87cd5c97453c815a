/*
 * Binds the views of the item_home_data_type_two layout to typed public fields, so callers reach
 * each view without looking it up. The static bind and inflate methods either inflate the layout
 * or take an existing view, check the root's layout tag, and construct the binding. The
 * constructor walks the view tree once through mapBindings, using the id-to-slot table filled in
 * the static block. No variables or observed fields are bound, so mDirtyFlags only records that a
 * rebind is pending until executeBindings clears it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.MarqueeTextView;
import com.valvovik.publicwelfare.view.MarqueeVerticalTextView;

public class ItemHomeDataTypeTwoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view resource id to its slot in the array that mapBindings returns. Slot 0 is
        // kept for the root, so the 18 ids fill slots 1 to 18 and the constructor asks for 19
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.rl_goods, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.ll_help_child, 5);
        sViewsWithIds.put(R.id.tv_child_num, 6);
        sViewsWithIds.put(R.id.ll_army, 7);
        sViewsWithIds.put(R.id.tv_army_num, 8);
        sViewsWithIds.put(R.id.rl_education, 9);
        sViewsWithIds.put(R.id.tv_2, 10);
        sViewsWithIds.put(R.id.tv_education_state, 11);
        sViewsWithIds.put(R.id.mvt_diary, 12);
        sViewsWithIds.put(R.id.rl_travel, 13);
        sViewsWithIds.put(R.id.tv_1, 14);
        sViewsWithIds.put(R.id.tv_travel_num, 15);
        sViewsWithIds.put(R.id.tv_travel_title, 16);
        sViewsWithIds.put(R.id.rl_next_travel, 17);
        sViewsWithIds.put(R.id.tv_travel_notice, 18);
    }

    /**
     * Root of the layout, read from slot 0 rather than found through the id table.
     */
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llArmy;
    @NonNull
    public final LinearLayout llHelpChild;
    @NonNull
    public final MarqueeVerticalTextView mvtDiary;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout rlEducation;
    /**
     * Cast as a LinearLayout despite its prefix; the type here must match the view in the layout,
     * or construction fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rlGoods;
    @NonNull
    public final RelativeLayout rlNextTravel;
    @NonNull
    public final RelativeLayout rlTravel;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvArmyNum;
    @NonNull
    public final TextView tvChildNum;
    @NonNull
    public final TextView tvEducationState;
    @NonNull
    public final TextView tvMoney;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final MarqueeTextView tvTravelNotice;
    @NonNull
    public final TextView tvTravelNum;
    @NonNull
    public final TextView tvTravelTitle;
    /**
     * Pending-change bits, where nonzero means a rebind is owed. The constructor sets every bit,
     * invalidateAll sets it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    public ItemHomeDataTypeTwoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Walks the tree once and places each view whose id is in sViewsWithIds at its mapped
        // index. For example, the view with id tv_money lands in bindings[3] and becomes tvMoney.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ll = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked on the root, before setRootTag attaches this
        // binding to the root view.
        this.ll.setTag(null);
        this.llArmy = (LinearLayout) bindings[7];
        this.llHelpChild = (LinearLayout) bindings[5];
        this.mvtDiary = (MarqueeVerticalTextView) bindings[12];
        this.rl = (RelativeLayout) bindings[1];
        this.rlEducation = (RelativeLayout) bindings[9];
        this.rlGoods = (LinearLayout) bindings[2];
        this.rlNextTravel = (RelativeLayout) bindings[17];
        this.rlTravel = (RelativeLayout) bindings[13];
        this.tv1 = (TextView) bindings[14];
        this.tv2 = (TextView) bindings[10];
        this.tvArmyNum = (TextView) bindings[8];
        this.tvChildNum = (TextView) bindings[6];
        this.tvEducationState = (TextView) bindings[11];
        this.tvMoney = (TextView) bindings[3];
        this.tvTip = (TextView) bindings[4];
        this.tvTravelNotice = (MarqueeTextView) bindings[18];
        this.tvTravelNum = (TextView) bindings[15];
        this.tvTravelTitle = (TextView) bindings[16];
        this.setRootTag(root);
        // Marks everything dirty and schedules executeBindings, which here only clears the flag.
        this.invalidateAll();
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with a null tag fails the check instead of
        // throwing NullPointerException. Any other tag ends in a RuntimeException that names the
        // tag it found.
        if ("layout/item_home_data_type_two_0".equals(view.getTag())) {
            return new ItemHomeDataTypeTwoBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no parent layout parameters are
        // applied. The new root carries the layout tag that bind then checks.
        return bind(inflater.inflate(R.layout.item_home_data_type_two, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeDataTypeTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding for this layout id; the
        // result is cast to this class.
        return (ItemHomeDataTypeTwoBinding) DataBindingUtil.inflate(inflater, R.layout.item_home_data_type_two, root, attachToRoot, bindingComponent);
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the pending bits under the same lock that hasPendingBindings and
        // invalidateAll use. No views are updated afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock; it asks the library to run executeBindings later rather than at
        // once.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // No observable fields are registered, so no change is ever acted on.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        // Takes any variable id and value without storing it or requesting a rebind.
        return true;
    }


}
