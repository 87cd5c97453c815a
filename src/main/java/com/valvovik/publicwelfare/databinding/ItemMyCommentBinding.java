/*
 * Gives typed access to every mapped view of the item_my_comment layout: the user row, the linked
 * article and the deleted-article notice. A binding is made by inflate, which creates the tree, or
 * by bind, which accepts a tree only when its root tag names this layout. The constructor calls
 * mapBindings once to fill an array of 12 slots and then casts each slot into its field. No data
 * is bound, so executeBindings only clears the pending flag that the constructor and invalidateAll
 * set.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ItemMyCommentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fills the lookup that mapBindings uses to decide which slot each view goes to. The root
        // takes slot 0, so the eleven ids here occupy slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_user_head, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.tv_msg_time, 3);
        sViewsWithIds.put(R.id.tv_msg_content, 4);
        sViewsWithIds.put(R.id.ll_article_data, 5);
        sViewsWithIds.put(R.id.ll_article, 6);
        sViewsWithIds.put(R.id.iv_article_image, 7);
        sViewsWithIds.put(R.id.fl_video_label, 8);
        sViewsWithIds.put(R.id.tv_article_title, 9);
        sViewsWithIds.put(R.id.ll_article_delete, 10);
        sViewsWithIds.put(R.id.tv_delete_title, 11);
    }

    @NonNull
    public final FrameLayout flVideoLabel;
    @NonNull
    public final ImageView ivArticleImage;
    @NonNull
    public final ImageView ivUserHead;
    @NonNull
    public final LinearLayout llArticle;
    @NonNull
    public final LinearLayout llArticleData;
    @NonNull
    public final LinearLayout llArticleDelete;
    /**
     * Root view from slot 0, kept private because it is reached through the binding's root.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final EmojiTextView tvArticleTitle;
    @NonNull
    public final EmojiTextView tvDeleteTitle;
    @NonNull
    public final EmojiTextView tvMsgContent;
    @NonNull
    public final TextView tvMsgTime;
    @NonNull
    public final TextView tvUserName;
    /**
     * Any nonzero value means a rebind is pending; it is written only under the lock.
     */
    private long mDirtyFlags;

    public ItemMyCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set here, so a pending rebind is reported from construction onward.
        this.mDirtyFlags = -1;
        // Slot count is the root plus eleven ids, which gives 12. For example, ll_article_delete
        // maps to 10, so bindings[10] becomes llArticleDelete.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.flVideoLabel = (FrameLayout) bindings[8];
        this.ivArticleImage = (ImageView) bindings[7];
        this.ivUserHead = (ImageView) bindings[1];
        this.llArticle = (LinearLayout) bindings[6];
        this.llArticleData = (LinearLayout) bindings[5];
        this.llArticleDelete = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag on the root now that its views are mapped; setRootTag then
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        // Each cast must match the view type in the layout. EmojiTextView is expected at
        // tv_article_title, tv_delete_title and tv_msg_content.
        this.tvArticleTitle = (EmojiTextView) bindings[9];
        this.tvDeleteTitle = (EmojiTextView) bindings[11];
        this.tvMsgContent = (EmojiTextView) bindings[4];
        this.tvMsgTime = (TextView) bindings[3];
        this.tvUserName = (TextView) bindings[2];
        this.setRootTag(root);
        // Sets the flag to 1 and requests a rebind, which later runs executeBindings.
        this.invalidateAll();
    }

    @NonNull
    public static ItemMyCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only this layout's root tag is accepted. A missing tag fails equals without throwing,
        // and any mismatch throws a RuntimeException that shows the tag it found.
        if ("layout/item_my_comment_0".equals(view.getTag())) {
            return new ItemMyCommentBinding(bindingComponent, view);
        } else {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
    }

    @NonNull
    public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attach set to false, the root gets no parent layout parameters
        // before bind checks its tag.
        return bind(inflater.inflate(R.layout.item_my_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding for this layout id; the result is cast to this
        // class.
        return (ItemMyCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_comment, root, attachToRoot, bindingComponent);
    }

    protected void executeBindings() {
        // Reads and resets the flag under the lock, so a later hasPendingBindings returns false.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has cleared the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The rebind request is made outside the lock, and it schedules rather than runs
        // executeBindings.
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // No observable field is registered, so every change is ignored.
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable){
        // Accepts every variable id and stores nothing.
        return true;
    }
}
