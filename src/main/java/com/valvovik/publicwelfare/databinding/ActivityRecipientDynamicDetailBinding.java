/*
 * Binds the activity_recipient_dynamic_detail layout to typed fields: a LinearLayout root holding
 * title, time and content TextViews, a NineGridImageView and a CustomJzvd view. The inflate and
 * bind overloads all funnel into the constructor, which maps the view tree once and casts each
 * slot into its field. After construction the only changing state is mDirtyFlags, which the rebind
 * methods set, test and clear under the instance lock while leaving every view untouched.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.view.CustomJzvd;

public class ActivityRecipientDynamicDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five ids take slots 1 to 5; R.id.nine_grid gets slot 4 and becomes nineGrid, and
        // R.id.video_view gets slot 5 and becomes videoView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_acticle_title, 1);
        sViewsWithIds.put(R.id.tv_acticle_time, 2);
        sViewsWithIds.put(R.id.tv_acticle_content, 3);
        sViewsWithIds.put(R.id.nine_grid, 4);
        sViewsWithIds.put(R.id.video_view, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final NineGridImageView nineGrid;
    @NonNull
    public final TextView tvActicleContent;
    @NonNull
    public final TextView tvActicleTime;
    @NonNull
    public final TextView tvActicleTitle;
    @NonNull
    public final CustomJzvd videoView;

    /**
     * Initialized to -1, so hasPendingBindings is true even before the constructor runs
     * invalidateAll, which sets the flag to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityRecipientDynamicDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 6 is the root at slot 0 plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag is cleared after mapping, so a second bind on this root sees null and throws.
        this.mboundView0.setTag(null);
        this.nineGrid = (NineGridImageView) bindings[4];
        this.tvActicleContent = (TextView) bindings[3];
        this.tvActicleTime = (TextView) bindings[2];
        this.tvActicleTitle = (TextView) bindings[1];
        // Slot 5 must hold a CustomJzvd instance for this cast to succeed; any other view type
        // there throws ClassCastException.
        this.videoView = (CustomJzvd) bindings[5];
        setRootTag(root);
        // Flags the binding dirty and requests the first rebind.
        invalidateAll();
    }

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
     * Accepts any id and value without storing them, and reports true every time.
     */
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
        // The layout binds no variables; only the dirty flags are cleared.
        long dirtyFlags = 0;
        // The same lock guards invalidateAll, so a flag set during this block cannot be
        // overwritten by the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRecipientDynamicDetailBinding)DataBindingUtil.<ActivityRecipientDynamicDetailBinding>inflate(inflater, R.layout.activity_recipient_dynamic_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a parent, and passes
        // the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_recipient_dynamic_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRecipientDynamicDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not exactly this string, null included, by throwing with
        // the tag it found.
        if (!"layout/activity_recipient_dynamic_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecipientDynamicDetailBinding(bindingComponent, view);
    }
}
