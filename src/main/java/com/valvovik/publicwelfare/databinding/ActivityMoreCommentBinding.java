/*
 * Gives typed access to the views of the comment screen: the author's head image, name and time,
 * the comment text and image, a RecyclerView of further comments, and a fixed comment bar at the
 * bottom. The constructor fills these fields from the slots that mapBindings produces using the
 * static id table. It then registers itself on the root and flags a pending rebind. The inflate
 * overloads and bind create instances, and bind checks the root's tag against this layout first.
 * Rebinding does nothing beyond clearing the flag, because no variables are bound.
 */
package com.valvovik.publicwelfare.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvovik.publicwelfare.R;

public class ActivityMoreCommentBinding extends ViewDataBinding {

	@Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 8 in table order. Slot 0 is reserved for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.iv_content, 5);
        // The RecyclerView for further comments sits in slot 6.
        sViewsWithIds.put(R.id.rv_more_comment, 6);
        sViewsWithIds.put(R.id.ll_comment_fixation, 7);
        sViewsWithIds.put(R.id.tv_comment_fixation, 8);
    }
    // views
    @NonNull
    public final ImageView ivContent;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final LinearLayout llCommentFixation;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvMoreComment;
    @NonNull
    public final EmojiTextView tvCommentFixation;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    /**
     * The value -1L marks the binding dirty from field initialisation onwards; invalidateAll then
     * replaces it with 0x1L.
     */
    private long mDirtyFlags = -1L;

    public ActivityMoreCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover the root plus the eight mapped ids. The casts below fail if the layout
        // declares a different widget type for an id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivContent = (ImageView) bindings[5];
        this.ivHead = (ImageView) bindings[1];
        this.llCommentFixation = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvMoreComment = (RecyclerView) bindings[6];
        // Both the bottom comment text and the main content text are EmojiTextView instances, not
        // plain TextView instances.
        this.tvCommentFixation = (EmojiTextView) bindings[8];
        this.tvContent = (EmojiTextView) bindings[4];
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        // Ties this binding to its root view before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block, after the flag write is done.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value counts as pending, whether it is the initial -1L or 0x1L.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_more_comment under the given parent and returns the
        // matching binding.
        return DataBindingUtil.<ActivityMoreCommentBinding>inflate(inflater, R.layout.activity_more_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then checks the tag and constructs through
        // bind.
        return bind(inflater.inflate(R.layout.activity_more_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMoreCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMoreCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // If the tag differs, for example a view from activity_edit_person_info, this throws
        // rather than casting that view's children into these fields.
        if (!"layout/activity_more_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreCommentBinding(bindingComponent, view);
    }
}
