/*
 * Binds the donate_step_result_dialog layout and exposes its views as typed fields, with no bound
 * variables or expressions. Static inflate and bind calls lead to the constructor. The constructor
 * maps the view tree into a ten-slot array using the static id table, with the root at slot 0, and
 * casts each slot into its field. A locked dirty-flag word is the binding's only state:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class DonateStepResultDialogBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Nine ids are listed here and take slots 1 to 9. The outer RelativeLayout at slot 0 is the root
   * and has no id entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.tv_already_day, 2);
    sViewsWithIds.put(R.id.tv_surplus_day, 3);
    sViewsWithIds.put(R.id.tv_donate_all_step, 4);
    sViewsWithIds.put(R.id.tv_donate_all_amount, 5);
    sViewsWithIds.put(R.id.iv_img, 6);
    sViewsWithIds.put(R.id.tv_item_name, 7);
    sViewsWithIds.put(R.id.tv_item_donate, 8);
    sViewsWithIds.put(R.id.btn_know, 9);
  }

  @NonNull
  public final TextView btnKnow;
  @NonNull
  public final ImageView ivImg;
  /**
   * Despite its name this field holds a RelativeLayout, matching the cast from slot 1.
   */
  @NonNull
  public final RelativeLayout llContent;
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  public final TextView tvAlreadyDay;
  @NonNull
  public final TextView tvDonateAllAmount;
  @NonNull
  public final TextView tvDonateAllStep;
  @NonNull
  public final TextView tvItemDonate;
  @NonNull
  public final TextView tvItemName;
  @NonNull
  public final TextView tvSurplusDay;

  public DonateStepResultDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots hold the root plus nine ids; for example R.id.btn_know was given 9, so btnKnow is
    // cast from bindings[9].
    final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.btnKnow = (TextView) bindings[9];
    this.ivImg = (ImageView) bindings[6];
    this.llContent = (RelativeLayout) bindings[1];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Once the root has matched, its layout tag is removed, so binding the same dialog view again
    // throws.
    this.mboundView0.setTag(null);
    this.tvAlreadyDay = (TextView) bindings[2];
    this.tvDonateAllAmount = (TextView) bindings[5];
    this.tvDonateAllStep = (TextView) bindings[4];
    this.tvItemDonate = (TextView) bindings[8];
    this.tvItemName = (TextView) bindings[7];
    this.tvSurplusDay = (TextView) bindings[3];
    setRootTag(root);
    // Leaves one dirty bit set and requests a rebind, so the first pass runs with the flags
    // cleared afterwards.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locked against the read-and-clear in executeBindings on another thread.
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
    // False only after executeBindings has zeroed the flags and before anything sets them again.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and reports true for any id and value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 observable fields registered in the super call, no field change is acted on.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and resets the flags atomically. No expressions exist for this layout, so
        // resetting them is the whole effect.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static DonateStepResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DonateStepResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil resolves the binding class from the layout id and handles root and
    // attachToRoot.
    return (DonateStepResultDialogBinding)DataBindingUtil.<DonateStepResultDialogBinding>inflate(inflater, R.layout.donate_step_result_dialog, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DonateStepResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DonateStepResultDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent and no attachment, then hands the view to bind for the tag
    // check.
    return bind(inflater.inflate(R.layout.donate_step_result_dialog, null, false), bindingComponent);
  }
  @NonNull
  public static DonateStepResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DonateStepResultDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A view from another layout, or a dialog root already bound once, fails here with a
    // RuntimeException showing the tag it found.
    if (!"layout/donate_step_result_dialog_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DonateStepResultDialogBinding(bindingComponent, view);
  }
}
