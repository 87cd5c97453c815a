/*
 * Binds the fragment_troube_data layout. It holds seven views, among them a refresh layout, a web
 * view with a progress bar, a list and a view stub, all found in one tree walk. There are no
 * variables or observed fields; the single dirty flag only lets the first pass after construction
 * clear it. Instances come from inflate or bind, all of which end in the constructor.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvovik.publicwelfare.R;

@SuppressWarnings("unused")
public class FragmentTroubeDataBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids get slots 1 to 6 and the root takes slot 0, giving the 7 slots requested in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.ll_webview, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.rv_view, 5);
        sViewsWithIds.put(R.id.viewStub, 6);
    }
    // views
    @NonNull
    public final LinearLayout llWebview;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvView;
    @NonNull
    public final ViewStubCompat viewStub;
    @NonNull
    public final WebView webView;


    public FragmentTroubeDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llWebview = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root LinearLayout is kept privately and is the one slot whose tag is cleared after
        // mapping.
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rvView = (RecyclerView) bindings[5];
        // The stub is cast to ViewStubCompat, so the layout must use that class at this id or
        // construction throws.
        this.viewStub = (ViewStubCompat) bindings[6];
        this.webView = (WebView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The single flag 0x1 marks the whole binding stale, and a pass is requested.
     */
    @Override
    public void invalidateAll() {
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

    /**
     * Returns true for any id without storing anything, as there are no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag under the lock; no view is updated here.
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
    public static FragmentTroubeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTroubeDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentTroubeDataBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_troube_data, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentTroubeDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and routes through bind for the tag check.
     */
    @NonNull
    public static FragmentTroubeDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_troube_data, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentTroubeDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTroubeDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag differs, including null, so the slot casts never run on a
        // view from another layout.
        if (!"layout/fragment_troube_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTroubeDataBinding(bindingComponent, view);
    }

    /**
     * Overwritten with 0x1 by the constructor's invalidateAll, which runs after this initializer.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
