/*
 * Gives a comment row built from item_comment typed access to its eleven id-mapped views, among
 * them a CommentView and an emoji-capable text view. The inflate and bind helpers end in the
 * constructor, which fills all fields from one tree walk and schedules a first pass. With no
 * variables and no observed fields, that pass only clears the dirty flags, and content and
 * listeners are set on the fields from outside.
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
import com.valvovik.publicwelfare.view.CommentView;

/**
 * Holds direct references to the views of the item_comment layout. No variables are declared, so
 * executeBindings writes nothing to them.
 */
public class ItemCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 11 as assigned here. Slot 0 is the root, which is found by its
        // layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_reply, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.iv_content, 6);
        sViewsWithIds.put(R.id.ll_comment_view, 7);
        sViewsWithIds.put(R.id.comment_view, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
        sViewsWithIds.put(R.id.tv_like, 10);
        sViewsWithIds.put(R.id.tv_report, 11);
    }

    /**
     * -1 keeps hasPendingBindings true until the first pass, even before invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final CommentView commentView;
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final LinearLayout llCommentView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvReport;
    @NonNull
    public final TextView tvTime;

    public ItemCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 12 covers the root and the eleven mapped views. Adding an id to the layout
        // needs a new entry above, a larger size here and a cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.commentView = (CommentView) bindings[8];
        this.ivContent = (ImageView) bindings[6];
        this.ivHead = (ImageView) bindings[1];
        this.llCommentView = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag here means bind rejects this view from now on, so each view gets
        // only one binding through the factories.
        this.mboundView0.setTag(null);
        this.tvContent = (EmojiTextView) bindings[5];
        this.tvLike = (TextView) bindings[10];
        this.tvMore = (TextView) bindings[9];
        this.tvName = (TextView) bindings[2];
        this.tvReply = (TextView) bindings[3];
        this.tvReport = (TextView) bindings[11];
        this.tvTime = (TextView) bindings[4];
        // Records this binding on the root view, which DataBindingUtil reads when asked for the
        // binding of that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later instead of binding inline in the
        // constructor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id while storing nothing, since the layout has no
        // variables to assign.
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
        synchronized (this) {
            // Copying and then zeroing under the lock means a concurrent invalidateAll either
            // lands before this read or leaves the flag set for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the tree detached, with a null parent, then validates and binds it through bind.
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_comment carries this tag. A null tag also fails, since
        // the literal is the receiver of equals.
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentBinding(bindingComponent, view);
    }
}
