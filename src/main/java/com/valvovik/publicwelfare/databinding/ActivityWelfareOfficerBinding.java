/*
 * Wraps the inflated activity_welfare_officer layout and gives typed access to its views, with no
 * bound variables or expressions. Callers get an instance through a static inflate or bind method,
 * and every path ends in the constructor. The constructor walks the view tree once via
 * mapBindings, uses the static id-to-slot table to put each view at a fixed array index, and then
 * casts those slots into the public fields. One dirty-flag word, guarded by the instance lock, is
 * set by invalidateAll and cleared by executeBindings. It is the only state that
 * hasPendingBindings reports.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class ActivityWelfareOfficerBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id the array slot mapBindings stores it in. Slot 0 is kept for the root view,
   * so the seven ids here use 1 through 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_view, 1);
    sViewsWithIds.put(R.id.ll_head, 2);
    sViewsWithIds.put(R.id.rl_welfare_officer, 3);
    sViewsWithIds.put(R.id.tv_welfare_officer, 4);
    sViewsWithIds.put(R.id.tv_tip_text, 5);
    sViewsWithIds.put(R.id.rv_welfare_officer, 6);
    sViewsWithIds.put(R.id.viewStub, 7);
  }

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final LinearLayout llHead;
  @NonNull
  public final SmartRefreshLayout refreshView;
  @NonNull
  public final RelativeLayout rlWelfareOfficer;
  @NonNull
  public final RecyclerView rvWelfareOfficer;
  @NonNull
  public final TextView tvTipText;
  @NonNull
  public final TextView tvWelfareOfficer;
  @NonNull
  public final ViewStubCompat viewStub;

  public ActivityWelfareOfficerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 8 covers the root slot plus the seven mapped ids; for example
    // R.id.rv_welfare_officer was given 6, so the RecyclerView found under that id lands in
    // bindings[6] and is cast below.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.llHead = (LinearLayout) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's layout tag means a later bind on the same view sees a null tag and
    // throws, instead of building a second binding over it.
    this.mboundView0.setTag(null);
    this.refreshView = (SmartRefreshLayout) bindings[1];
    this.rlWelfareOfficer = (RelativeLayout) bindings[3];
    this.rvWelfareOfficer = (RecyclerView) bindings[6];
    this.tvTipText = (TextView) bindings[5];
    this.tvWelfareOfficer = (TextView) bindings[4];
    this.viewStub = (ViewStubCompat) bindings[7];
    setRootTag(root);
    // The field initializer has already set every flag bit by this point; this narrows the flags
    // to the single bit and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the read-and-clear in executeBindings when
    // they run on different threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Ignores both the id and the value and returns true for every call.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The 0 passed to the super constructor registers no observable fields, so no change
    // notification is ever acted on here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and zeroes the flags in one locked step. There are no expressions to apply, so
    // clearing them is the only effect, and hasPendingBindings returns false afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ActivityWelfareOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id and may attach the inflated tree
    // to root when attachToRoot is true.
    return (ActivityWelfareOfficerBinding)DataBindingUtil.<ActivityWelfareOfficerBinding>inflate(inflater, R.layout.activity_welfare_officer, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityWelfareOfficerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareOfficerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so no parent layout params are applied, then routes through bind
    // for the tag check.
    return bind(inflater.inflate(R.layout.activity_welfare_officer, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityWelfareOfficerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareOfficerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root inflated from this layout with its tag still intact passes. A view from another
    // layout, or one already bound, fails with a RuntimeException that names the tag found.
    if (!"layout/activity_welfare_officer_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWelfareOfficerBinding(bindingComponent, view);
  }
}
