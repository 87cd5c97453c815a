/*
 * Holds typed references to the views of the item_more_comment layout, so callers can reach each
 * view directly. A binding comes from inflate, which creates the view tree, or from bind, which
 * accepts a tree only if its root carries this layout's tag. The constructor fills all fields from
 * a single mapBindings pass over the tree. The flag methods track only whether a rebind is
 * pending, because nothing is bound.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ItemMoreCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each id its slot in the mapped array, with slot 0 kept for the root. For example,
        // iv_head maps to 1, so bindings[1] becomes ivHead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_reply, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.iv_content, 6);
        sViewsWithIds.put(R.id.tv_like, 7);
        sViewsWithIds.put(R.id.tv_report, 8);
    }

    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivHead;
    /**
     * Private root view at slot 0; callers reach it through the binding's root rather than through
     * a field.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvReport;
    @NonNull
    public final TextView tvTime;
    /**
     * Nonzero while a rebind is pending; only executeBindings sets it back to 0.
     */
    private long mDirtyFlags;

    public ItemMoreCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so hasPendingBindings already reports true before
        // invalidateAll runs below.
        this.mDirtyFlags = -1;
        // Asks for nine slots: the root at 0 plus the eight mapped ids. For example, tv_report
        // maps to 8, so bindings[8] becomes tvReport.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivContent = (ImageView) bindings[6];
        this.ivHead = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping, so the root no longer looks like an
        // unbound layout.
        this.mboundView0.setTag(null);
        // The cast requires an EmojiTextView at tv_content in the layout; any other view type
        // throws ClassCastException here.
        this.tvContent = (EmojiTextView) bindings[5];
        this.tvLike = (TextView) bindings[7];
        this.tvName = (TextView) bindings[2];
        this.tvReply = (TextView) bindings[3];
        this.tvReport = (TextView) bindings[8];
        this.tvTime = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @NonNull
    public static ItemMoreCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout has this tag. A null or different tag throws a
        // RuntimeException instead of building the binding.
        if ("layout/item_more_comment_0".equals(view.getTag())) {
            return new ItemMoreCommentBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the result to bind, which checks the tag and creates
        // the binding.
        return bind(inflater.inflate(R.layout.item_more_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate and bind by layout id, attaching to root only when
        // attachToRoot is true.
        return (ItemMoreCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_more_comment, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings from seeing a half-finished update. No
        // views change.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings after the lock is released instead of running it at once.
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Returns false because no observable fields are registered.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable){
        // Accepts any variable id and drops the value.
        return true;
    }
}
