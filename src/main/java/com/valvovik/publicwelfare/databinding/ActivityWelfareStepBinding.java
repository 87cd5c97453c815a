/*
 * Gives typed access to the views of the activity_welfare_step layout, with no bound variables or
 * expressions. A static inflate or bind call reaches the constructor, which runs mapBindings over
 * the view tree once with the twenty-entry id table. It then casts each filled array slot into a
 * public field. The dirty-flag word starts fully set, is narrowed by invalidateAll, is cleared by
 * executeBindings, and is read by hasPendingBindings, each under the instance lock.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityWelfareStepBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids are numbered 1 to 20 in the order given here, and slot 0 of the mapped array is the root.
   * A view whose id is missing from this table and whose tag isn't a binding tag is not stored, so
   * it has no field.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_step_text, 1);
    sViewsWithIds.put(R.id.tv_all_step, 2);
    sViewsWithIds.put(R.id.tv_step_surplus, 3);
    sViewsWithIds.put(R.id.tv_seven_tip, 4);
    sViewsWithIds.put(R.id.tv_day_tip, 5);
    sViewsWithIds.put(R.id.rv_day, 6);
    sViewsWithIds.put(R.id.ll_top_item, 7);
    sViewsWithIds.put(R.id.iv_top_step, 8);
    sViewsWithIds.put(R.id.tv_item_name, 9);
    sViewsWithIds.put(R.id.pb_view, 10);
    sViewsWithIds.put(R.id.tv_progress, 11);
    sViewsWithIds.put(R.id.tv_empty, 12);
    sViewsWithIds.put(R.id.btn_donate, 13);
    sViewsWithIds.put(R.id.ll_donate_info, 14);
    sViewsWithIds.put(R.id.iv1, 15);
    sViewsWithIds.put(R.id.tv_donate_step, 16);
    sViewsWithIds.put(R.id.iv2, 17);
    sViewsWithIds.put(R.id.tv_donate_amount, 18);
    sViewsWithIds.put(R.id.tv_other, 19);
    // The last id takes slot 20, which is why the array below is sized 21.
    sViewsWithIds.put(R.id.rv_item_data, 20);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Typed as Button, so the view under R.id.btn_donate in this layout must be a Button, or the
   * cast in the constructor throws ClassCastException.
   */
  @NonNull
  public final Button btnDonate;
  @NonNull
  public final ImageView iv1;
  @NonNull
  public final ImageView iv2;
  @NonNull
  public final ImageView ivTopStep;
  @NonNull
  public final LinearLayout llDonateInfo;
  @NonNull
  public final LinearLayout llTopItem;
  @NonNull
  public final ProgressBar pbView;
  @NonNull
  public final RecyclerView rvDay;
  @NonNull
  public final RecyclerView rvItemData;
  @NonNull
  public final TextView tvAllStep;
  @NonNull
  public final TextView tvDayTip;
  @NonNull
  public final TextView tvDonateAmount;
  @NonNull
  public final TextView tvDonateStep;
  @NonNull
  public final TextView tvEmpty;
  @NonNull
  public final TextView tvItemName;
  @NonNull
  public final TextView tvOther;
  @NonNull
  public final TextView tvProgress;
  @NonNull
  public final TextView tvSevenTip;
  @NonNull
  public final TextView tvStepSurplus;
  @NonNull
  public final TextView tvStepText;

  public ActivityWelfareStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A field's slot comes from the table above; for example R.id.pb_view was put at 10, so
    // bindings[10] is cast to ProgressBar for pbView. The casts also fail at construction if the
    // layout's view type differs.
    final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
    this.btnDonate = (Button) bindings[13];
    this.iv1 = (ImageView) bindings[15];
    this.iv2 = (ImageView) bindings[17];
    this.ivTopStep = (ImageView) bindings[8];
    this.llDonateInfo = (LinearLayout) bindings[14];
    this.llTopItem = (LinearLayout) bindings[7];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Drops the layout tag from the root once it has been matched, so a repeat bind on this view
    // throws instead of creating another binding.
    this.mboundView0.setTag(null);
    this.pbView = (ProgressBar) bindings[10];
    this.rvDay = (RecyclerView) bindings[6];
    this.rvItemData = (RecyclerView) bindings[20];
    this.tvAllStep = (TextView) bindings[2];
    this.tvDayTip = (TextView) bindings[5];
    this.tvDonateAmount = (TextView) bindings[18];
    this.tvDonateStep = (TextView) bindings[16];
    this.tvEmpty = (TextView) bindings[12];
    this.tvItemName = (TextView) bindings[9];
    this.tvOther = (TextView) bindings[19];
    this.tvProgress = (TextView) bindings[11];
    this.tvSevenTip = (TextView) bindings[4];
    this.tvStepSurplus = (TextView) bindings[3];
    this.tvStepText = (TextView) bindings[1];
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so hasPendingBindings reports true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked because the flag may be set from one thread while another is reading and clearing it.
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
    // Accepts any id and value without storing them and always reports true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (the 0 in the super call), so this never asks for a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags together means a concurrent invalidateAll either lands before
    // the read, and is consumed, or after it, and leaves a pending bit.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static ActivityWelfareStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Goes through DataBindingUtil, which chooses the binding class from the layout id and honours
    // root and attachToRoot.
    return (ActivityWelfareStepBinding)DataBindingUtil.<ActivityWelfareStepBinding>inflate(inflater, R.layout.activity_welfare_step, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityWelfareStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and hands the view to bind, which applies the tag check.
    return bind(inflater.inflate(R.layout.activity_welfare_step, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityWelfareStepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityWelfareStepBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A mismatched or null tag, such as on a view from a different layout or one this class has
    // already bound, raises a RuntimeException carrying the tag it found.
    if (!"layout/activity_welfare_step_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityWelfareStepBinding(bindingComponent, view);
  }
}
