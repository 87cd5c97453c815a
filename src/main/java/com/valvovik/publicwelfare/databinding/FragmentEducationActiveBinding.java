/*
 * Holds typed references to the views of the fragment_education_active layout, created either by
 * inflating that layout or by wrapping a view already inflated from it. The constructor walks the
 * view tree once into a slot array: the refresh layout is the root in slot 0, and each id listed
 * in sViewsWithIds has its own slot. It then marks the binding dirty. The dirty flag is the only
 * state this class changes, and executeBindings just clears it because there are no variables or
 * observed fields to push into the views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

public class FragmentEducationActiveBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved for
    // the root, so ids start at 1: R.id.rv_video maps to 6, and the constructor reads bindings[6]
    // as rvVideo.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.rl_news, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_desc, 4);
    sViewsWithIds.put(R.id.rl_more_video, 5);
    sViewsWithIds.put(R.id.rv_video, 6);
    sViewsWithIds.put(R.id.rl_education_diary, 7);
    sViewsWithIds.put(R.id.rv_education_diary, 8);
  }

  @NonNull
  public final BGABanner banner;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlEducationDiary;

  @NonNull
  public final RelativeLayout rlMoreVideo;

  @NonNull
  public final LinearLayout rlNews;

  @NonNull
  public final RecyclerView rvEducationDiary;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Pending-work bits, guarded by synchronized(this). The value -1 sets every bit, and the
   * constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1;

  public FragmentEducationActiveBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 0 is the number of observable fields this binding listens to, which matches
    // onFieldChange never reporting a change.
    super(bindingComponent, root, 0);
    // The array has 9 slots: the root in slot 0 plus the eight ids from sViewsWithIds, numbered 1
    // to 8.
    final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.banner = (BGABanner) bindings[1];
    this.refreshLayout = (SmartRefreshLayout) bindings[0];
    // Clears the plain tag on the root once mapping has read it, so the layout marker that bind
    // checks is gone and a second bind on this view throws.
    this.refreshLayout.setTag(null);
    this.rlEducationDiary = (RelativeLayout) bindings[7];
    this.rlMoreVideo = (RelativeLayout) bindings[5];
    this.rlNews = (LinearLayout) bindings[2];
    this.rvEducationDiary = (RecyclerView) bindings[8];
    this.rvVideo = (RecyclerView) bindings[6];
    this.tvDesc = (TextView) bindings[4];
    this.tvTitle = (TextView) bindings[3];
    // Links this binding to the root view so DataBindingUtil can look it up from the view later.
    setRootTag(root);
    // Requests the first binding pass, so hasPendingBindings reports true until executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Written under the same lock that executeBindings and hasPendingBindings use, so a
    // read-and-reset cannot interleave with this write.
    synchronized(this) {
        mDirtyFlags = 1;
    }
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
    // Copies and resets the flags in one locked step. With no variables to apply, resetting to 0
    // is the whole pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentEducationActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEducationActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil picks the binding class from the layout id and adds the inflated view to
    // root only when attachToRoot is true.
    return (FragmentEducationActiveBinding)DataBindingUtil.<FragmentEducationActiveBinding>inflate(inflater, R.layout.fragment_education_active, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEducationActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEducationActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so no parent layout params apply, then routes through bind and
    // its tag check.
    return bind(inflater.inflate(R.layout.fragment_education_active, null, false), bindingComponent);
  }

  @NonNull
  public static FragmentEducationActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEducationActiveBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The root must carry exactly the tag "layout/fragment_education_active_0". A view from
    // another layout, or with a null tag, throws here, and a null tag prints as "null" in the
    // message.
    if (!"layout/fragment_education_active_0".equals(view.getTag())) {
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentEducationActiveBinding(bindingComponent, view);
  }
}
