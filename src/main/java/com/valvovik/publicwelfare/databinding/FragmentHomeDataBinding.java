/*
 * Gives typed access to the views of the fragment_home_data layout, built by inflating that layout
 * or by wrapping a view already inflated from it. The root LinearLayout takes slot 0 of the mapped
 * array and stays private. The refresh layout, banner, image, list and view stub are read from
 * slots 1 to 5. Construction maps the tree, links the root to this binding and marks it dirty, and
 * the later binding pass only resets that flag.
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class FragmentHomeDataBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each number is an index into the bindings array read in the constructor. For example,
    // R.id.viewStub maps to 5, so bindings[5] becomes viewStub.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.banner, 2);
    sViewsWithIds.put(R.id.iv_insert, 3);
    sViewsWithIds.put(R.id.rv_view, 4);
    sViewsWithIds.put(R.id.viewStub, 5);
  }

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final ImageView ivInsert;

  /**
   * Root view in slot 0. It is private here because callers reach the root through the binding's
   * getRoot.
   */
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ViewStubCompat viewStub;

  /**
   * Starts with every bit set (-1) until the constructor's invalidateAll lowers it to 1. Guarded
   * by synchronized(this).
   */
  private long mDirtyFlags = -1;

  public FragmentHomeDataBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 0 means no observable fields are tracked, in line with onFieldChange always returning
    // false.
    super(bindingComponent, root, 0);
    // The array has 6 slots: the root plus the five listed ids.
    final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.banner = (BGABanner) bindings[2];
    this.ivInsert = (ImageView) bindings[3];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout marker tag from the root after mapping, so calling bind again on this
    // same view fails the tag check.
    this.mboundView0.setTag(null);
    this.refreshLayout = (SmartRefreshLayout) bindings[1];
    this.rvView = (RecyclerView) bindings[4];
    this.viewStub = (ViewStubCompat) bindings[5];
    // Links the binding to the root so DataBindingUtil can find it from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Schedules a pass. hasPendingBindings stays true until executeBindings resets the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reads and resets under the same lock as invalidateAll. Nothing else happens in the pass
    // because no variables feed these views.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil resolves the binding class from the layout id and attaches the view to root
    // only if attachToRoot is true.
    return (FragmentHomeDataBinding)DataBindingUtil.<FragmentHomeDataBinding>inflate(inflater, R.layout.fragment_home_data, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with a null parent, so parent layout params are ignored, and then relies on bind to
    // verify the tag.
    return bind(inflater.inflate(R.layout.fragment_home_data, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentHomeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDataBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not exactly "layout/fragment_home_data_0", including an
    // untagged view or one this class has already bound.
    if (!"layout/fragment_home_data_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentHomeDataBinding(bindingComponent, view);
  }
}
