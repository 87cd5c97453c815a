/*
 * Binds the fragment_travel layout by finding its nineteen views in one tree walk and exposing
 * them as final fields. It declares no binding variables or observed fields, so it holds view
 * references and nothing else. inflate and bind both end in the constructor, which maps the views
 * and marks the binding dirty with bit 0x1. The first executeBindings only clears that bit, after
 * which hasPendingBindings reports false. Filling the views with content is left to the code that
 * holds this binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

@SuppressWarnings("unused")
public class FragmentTravelBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 18 to the views with ids. The root takes slot 0, so mapBindings is asked
     * for 19 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.rl_news, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.rl_love, 5);
        sViewsWithIds.put(R.id.ll_love_moment, 6);
        sViewsWithIds.put(R.id.rl_love1, 7);
        sViewsWithIds.put(R.id.iv_love1, 8);
        sViewsWithIds.put(R.id.tv_love1, 9);
        sViewsWithIds.put(R.id.ll_love_right, 10);
        sViewsWithIds.put(R.id.rl_love2, 11);
        sViewsWithIds.put(R.id.iv_love2, 12);
        sViewsWithIds.put(R.id.tv_love2, 13);
        sViewsWithIds.put(R.id.rl_love3, 14);
        sViewsWithIds.put(R.id.iv_love3, 15);
        sViewsWithIds.put(R.id.tv_love3, 16);
        sViewsWithIds.put(R.id.rl_travel_diary, 17);
        sViewsWithIds.put(R.id.rv_travel_diary, 18);
    }
    // views
    @NonNull
    public final BGABanner banner;
    @NonNull
    public final ImageView ivLove1;
    @NonNull
    public final ImageView ivLove2;
    @NonNull
    public final ImageView ivLove3;
    @NonNull
    public final LinearLayout llLoveMoment;
    @NonNull
    public final LinearLayout llLoveRight;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rlLove;
    @NonNull
    public final RelativeLayout rlLove1;
    @NonNull
    public final RelativeLayout rlLove2;
    @NonNull
    public final RelativeLayout rlLove3;
    @NonNull
    public final LinearLayout rlNews;
    @NonNull
    public final RelativeLayout rlTravelDiary;
    @NonNull
    public final RecyclerView rvTravelDiary;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvLove1;
    @NonNull
    public final TextView tvLove2;
    @NonNull
    public final TextView tvLove3;
    @NonNull
    public final TextView tvTitle;


    public FragmentTravelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast must match the type of the view the layout puts in that slot. For example,
        // rl_news is read as a LinearLayout, so a different element type at that id makes
        // construction throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.ivLove1 = (ImageView) bindings[8];
        this.ivLove2 = (ImageView) bindings[12];
        this.ivLove3 = (ImageView) bindings[15];
        this.llLoveMoment = (LinearLayout) bindings[6];
        this.llLoveRight = (LinearLayout) bindings[10];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // The root SmartRefreshLayout is the only slot outside sViewsWithIds; its tag is cleared
        // once mapping has read it.
        this.refreshLayout.setTag(null);
        this.rlLove = (RelativeLayout) bindings[5];
        this.rlLove1 = (RelativeLayout) bindings[7];
        this.rlLove2 = (RelativeLayout) bindings[11];
        this.rlLove3 = (RelativeLayout) bindings[14];
        this.rlNews = (LinearLayout) bindings[2];
        this.rlTravelDiary = (RelativeLayout) bindings[17];
        this.rvTravelDiary = (RecyclerView) bindings[18];
        this.tvDesc = (TextView) bindings[4];
        this.tvLove1 = (TextView) bindings[9];
        this.tvLove2 = (TextView) bindings[13];
        this.tvLove3 = (TextView) bindings[16];
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0 is the only flag, so invalidation simply sets it and requests a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between an invalidation and the next executeBindings.
     */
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
     * Returns true for any id and stores nothing, since the binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, the pass only takes and clears the flag under the lock, which is what
     * lets hasPendingBindings turn false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is true,
     * and returns the binding for it.
     */
    @NonNull
    public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTravelBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_travel, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then goes through bind, so the root tag check still applies.
     */
    @NonNull
    public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_travel, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTravelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTravelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks this tag, and so does one with a null tag.
        // Either is rejected before any slot is cast.
        if (!"layout/fragment_travel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTravelBinding(bindingComponent, view);
    }

    /**
     * All bits start set, but the constructor's invalidateAll runs after this initializer and
     * leaves only 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
