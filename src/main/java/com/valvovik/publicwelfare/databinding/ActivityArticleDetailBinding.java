/*
 * Binds the activity_article_detail layout to typed view references through the Android data
 * binding library. The id table assigns each view a slot, mapBindings fills an array of those
 * slots from the view tree, and the constructor casts each slot into a final field. No observable
 * fields are tracked and executeBindings updates no views, so the only state is one dirty flag
 * that marks a pending rebind. Callers get an instance from an inflate or bind overload. Each
 * overload ends in bind's tag check and then the constructor, or goes through
 * DataBindingUtil.inflate.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityArticleDetailBinding extends ViewDataBinding {

    /**
     * This is null, so no nested bindings for included layouts are built when views are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 22, with slot 0 left for the root LinearLayout, so mapBindings is
     * given 23 as the array size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.web_view, 3);
        sViewsWithIds.put(R.id.tv_favor, 4);
        sViewsWithIds.put(R.id.ll_data, 5);
        sViewsWithIds.put(R.id.tv_renwu, 6);
        sViewsWithIds.put(R.id.rv_renwu, 7);
        sViewsWithIds.put(R.id.tv_yishutuan, 8);
        sViewsWithIds.put(R.id.rv_yishutuan, 9);
        sViewsWithIds.put(R.id.tv_zhuxueertong, 10);
        sViewsWithIds.put(R.id.rv_zhuxueertong, 11);
        sViewsWithIds.put(R.id.ll_comment_total, 12);
        sViewsWithIds.put(R.id.tv_comment_total, 13);
        sViewsWithIds.put(R.id.sv_comment, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.rv_comment, 16);
        sViewsWithIds.put(R.id.tv_no_data, 17);
        sViewsWithIds.put(R.id.rl_forward_num, 18);
        sViewsWithIds.put(R.id.ll_forward, 19);
        sViewsWithIds.put(R.id.tv_forward_num, 20);
        sViewsWithIds.put(R.id.tv_comment_num, 21);
        sViewsWithIds.put(R.id.tv_zan_num, 22);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llCommentTotal;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llForward;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rlForwardNum;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final RecyclerView rvRenwu;
    @NonNull
    public final RecyclerView rvYishutuan;
    @NonNull
    public final RecyclerView rvZhuxueertong;
    @NonNull
    public final NestedScrollView svComment;
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvCommentTotal;
    @NonNull
    public final TextView tvFavor;
    @NonNull
    public final TextView tvForwardNum;
    @NonNull
    public final TextView tvNoData;
    @NonNull
    public final TextView tvRenwu;
    @NonNull
    public final TextView tvYishutuan;
    @NonNull
    public final TextView tvZanNum;
    @NonNull
    public final TextView tvZhuxueertong;
    @NonNull
    public final WebView webView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The value -1 sets every bit, so the binding reports pending bindings even before the
     * constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityArticleDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable local fields, so onFieldChange is never expected to
        // react.
        super(bindingComponent, root, 0);
        // For example, R.id.web_view is registered with 3, so the walk stores that view in
        // bindings[3] and it is cast to the WebView field below. A wrong cast type there would
        // throw ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.llComment = (LinearLayout) bindings[15];
        this.llCommentTotal = (LinearLayout) bindings[12];
        this.llData = (LinearLayout) bindings[5];
        this.llForward = (LinearLayout) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout-marker tag once it has been read, before setRootTag links this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.rlForwardNum = (LinearLayout) bindings[18];
        this.rvComment = (RecyclerView) bindings[16];
        this.rvRenwu = (RecyclerView) bindings[7];
        this.rvYishutuan = (RecyclerView) bindings[9];
        this.rvZhuxueertong = (RecyclerView) bindings[11];
        this.svComment = (NestedScrollView) bindings[14];
        this.tvCommentNum = (TextView) bindings[21];
        this.tvCommentTotal = (TextView) bindings[13];
        this.tvFavor = (TextView) bindings[4];
        this.tvForwardNum = (TextView) bindings[20];
        this.tvNoData = (TextView) bindings[17];
        this.tvRenwu = (TextView) bindings[6];
        this.tvYishutuan = (TextView) bindings[8];
        this.tvZanNum = (TextView) bindings[22];
        this.tvZhuxueertong = (TextView) bindings[10];
        this.webView = (WebView) bindings[3];
        setRootTag(root);
        // Runs last so that every final field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // The rebind request is made after the lock is released, so the lock is not held during
        // scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it, so the result reflects the latest write.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Swapping the flags to 0 inside the lock means a later invalidateAll sets them again, so
        // hasPendingBindings reports true for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when the app never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast is needed because DataBindingUtil.inflate returns the binding for whatever
        // layout it inflated, here activity_article_detail.
        return (ActivityArticleDetailBinding)DataBindingUtil.<ActivityArticleDetailBinding>inflate(inflater, com.valvovik.publicwelfare.R.layout.activity_article_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached and without a parent, so the XML root's layout params
        // are dropped, and bind then validates its tag.
        return bind(inflater.inflate(com.valvovik.publicwelfare.R.layout.activity_article_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityArticleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's marker tag passes. A view from another layout,
        // or one already bound here, whose tag the constructor cleared, throws a RuntimeException.
        if (!"layout/activity_article_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticleDetailBinding(bindingComponent, view);
    }
}
