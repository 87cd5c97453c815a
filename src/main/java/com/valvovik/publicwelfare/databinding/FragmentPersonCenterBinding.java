/*
 * Exposes the login button, header image, name and menu text views of the fragment_person_center
 * layout as typed fields. It builds them by inflating that layout or by wrapping a view already
 * inflated from it. The root LinearLayout fills slot 0 of the mapped array, and the eleven listed
 * ids fill slots 1 to 11. After mapping, the constructor links the root to this binding and raises
 * the dirty flag. The flag is all that later passes touch, since no variables or observed fields
 * exist here.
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
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class FragmentPersonCenterBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id's number is its slot in the mapped array. For example, R.id.tv_message_count maps to
    // 7, and the constructor casts bindings[7] to TextView as tvMessageCount.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_login, 1);
    sViewsWithIds.put(R.id.rl_info, 2);
    sViewsWithIds.put(R.id.iv_head, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_my_comment, 5);
    sViewsWithIds.put(R.id.tv_my_message, 6);
    sViewsWithIds.put(R.id.tv_message_count, 7);
    sViewsWithIds.put(R.id.tv_favor, 8);
    sViewsWithIds.put(R.id.tv_visit, 9);
    sViewsWithIds.put(R.id.tv_feedback, 10);
    sViewsWithIds.put(R.id.tv_setting, 11);
  }

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivHead;

  /**
   * Root view held in slot 0. It is private because the binding's getRoot already returns it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final LinearLayout rlInfo;

  @NonNull
  public final TextView tvFavor;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMyComment;

  @NonNull
  public final TextView tvMyMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvVisit;

  /**
   * Guarded by synchronized(this). The initial -1 has all bits set, and invalidateAll in the
   * constructor replaces it with 1.
   */
  private long mDirtyFlags = -1;

  public FragmentPersonCenterBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 0 is the count of observed fields, which is why onFieldChange has nothing to react to.
    super(bindingComponent, root, 0);
    // The array has 12 slots: slot 0 for the root plus the eleven ids, numbered 1 to 11.
    final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
    this.btnLogin = (TextView) bindings[1];
    this.ivHead = (ImageView) bindings[3];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has used it, so the marker is gone and a
    // repeated bind on this view throws.
    this.mboundView0.setTag(null);
    // rlInfo is a LinearLayout here even though its id starts with rl, so the cast must stay
    // LinearLayout to match slot 2.
    this.rlInfo = (LinearLayout) bindings[2];
    this.tvFavor = (TextView) bindings[8];
    this.tvFeedback = (TextView) bindings[10];
    this.tvMessageCount = (TextView) bindings[7];
    this.tvMyComment = (TextView) bindings[5];
    this.tvMyMessage = (TextView) bindings[6];
    this.tvName = (TextView) bindings[4];
    this.tvSetting = (TextView) bindings[11];
    this.tvVisit = (TextView) bindings[9];
    // Stores this binding on the root so DataBindingUtil can later retrieve it from the view.
    setRootTag(root);
    // Marks the binding dirty and requests a pass, so hasPendingBindings is true right after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set under the lock shared with executeBindings, so a concurrent reset cannot be lost
        // halfway.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True until executeBindings has run after the latest invalidateAll.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags atomically. Clearing is the entire pass, since no values are
        // bound into these views.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses the binding class by layout id and adds the view to root only when
    // attachToRoot is true.
    return (FragmentPersonCenterBinding)DataBindingUtil.<FragmentPersonCenterBinding>inflate(inflater, R.layout.fragment_person_center, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so parent layout params do not apply, then checks the tag through
    // bind.
    return bind(inflater.inflate(R.layout.fragment_person_center, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentPersonCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPersonCenterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Only a root tagged exactly "layout/fragment_person_center_0" passes. A null tag also fails
    // and appears as "null" in the exception text.
    if (!"layout/fragment_person_center_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentPersonCenterBinding(bindingComponent, view);
  }
}
