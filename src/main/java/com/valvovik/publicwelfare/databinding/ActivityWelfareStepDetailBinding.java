/*
 * Exposes the views of the activity_welfare_step_detail layout as typed fields, with no bound
 * variables or expressions. Every static inflate or bind call ends in the constructor. The
 * constructor maps the view tree once into an eleven-slot array using the static id table and
 * casts each slot into its field. The binding's only state is a dirty-flag word, guarded by the
 * instance lock: invalidateAll sets it, executeBindings clears it, and hasPendingBindings tests
 * it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class ActivityWelfareStepDetailBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Puts the ten listed ids at slots 1 to 10, leaving slot 0 for the root layout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_view, 1);
    sViewsWithIds.put(R.id.iv_pic, 2);
    sViewsWithIds.put(R.id.pb_view, 3);
    sViewsWithIds.put(R.id.tv_money, 4);
    sViewsWithIds.put(R.id.tv_target_amount, 5);
    sViewsWithIds.put(R.id.tv_progress, 6);
    sViewsWithIds.put(R.id.tv_item_name, 7);
    sViewsWithIds.put(R.id.tv_item_desc, 8);
    sViewsWithIds.put(R.id.tv_item_detail, 9);
    sViewsWithIds.put(R.id.btn_donate, 10);
  }

  /**
   * Declared as TextView, so the cast below succeeds for whatever TextView type the layout uses
   * under R.id.btn_donate.
   */
  @NonNull
  public final TextView btnDonate;
  @NonNull
  public final ImageView ivPic;
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final ProgressBar pbView;
  @NonNull
  public final SmartRefreshLayout refreshView;
  @NonNull
  public final TextView tvItemDesc;
  @NonNull
  public final TextView tvItemDetail;
  @NonNull
  public final TextView tvItemName;
  @NonNull
  public final TextView tvMoney;
  @NonNull
  public final TextView tvProgress;
  @NonNull
  public final TextView tvTargetAmount;

  public ActivityWelfareStepDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The eleven slots are the root plus ten ids; for example R.id.tv_target_amount was given 5,
    // so tvTargetAmount is read from bindings[5].
    final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.btnDonate = (TextView) bindings[10];
    this.ivPic = (ImageView) bindings[2];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removing the root's layout tag makes any later bind on this same view fail the tag check.
    this.mboundView0.setTag(null);
    this.pbView = (ProgressBar) bindings[3];
    this.refreshView = (SmartRefreshLayout) bindings[1];
    this.tvItemDesc = (TextView) bindings[8];
    this.tvItemDetail = (TextView) bindings[9];
    this.tvItemName = (TextView) bindings[7];
    this.tvMoney = (TextView) bindings[4];
    this.tvProgress = (TextView) bindings[6];
    this.tvTargetAmount = (TextView) bindings[5];
    setRootTag(root);
    // Replaces the all-bits initial value with the single dirty bit and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The write is locked so it stays consistent with the locked read-and-clear in
    // executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero value counts as pending; the flags are zero only between executeBindings
        // and the next invalidateAll.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The id and value are discarded and the result is true whatever is passed.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the super call registered no observable fields to watch.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The read and the reset happen under one lock. With no expressions to evaluate, clearing the
    // flags is all this does.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ActivityWelfareStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil looks up the binding class by layout id and attaches to root when
    // attachToRoot is true.
    return (ActivityWelfareStepDetailBinding)DataBindingUtil.<ActivityWelfareStepDetailBinding>inflate(inflater, R.layout.activity_welfare_step_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityWelfareStepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // No parent is passed, so the root keeps only its own layout params; the result is then
    // checked by bind.
    return bind(inflater.inflate(R.layout.activity_welfare_step_detail, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityWelfareStepDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Succeeds only when the view's tag is this layout's tag. Otherwise a RuntimeException is
    // thrown that includes the actual tag, which is null for a view already bound here.
    if (!"layout/activity_welfare_step_detail_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWelfareStepDetailBinding(bindingComponent, view);
  }
}
