/*
 * Renders a list of CommentBean items as stacked rows, each a styled line of text plus an optional
 * thumbnail. Callers hand the list to setData and then call notifyDataChanged, which clears the
 * children and inflates one row per item through getView. getView builds the row text from spans:
 * a coloured author name, an extra "回复 @target" part for replies, the content, and, for replies
 * with an image, a tappable "查看图片" link. Taps on a row's text, its thumbnail or that link are
 * forwarded to the OnItemClickListener, which may be unset.
 */
package com.valvovik.publicwelfare.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.CommentBean;

import java.util.List;

/**
 * Description: 评论
 */
public class CommentView extends LinearLayout {

    /**
     * Used to inflate each row in getView.
     */
    private Context context;
    // 被回复者的userId
    private String commentUserId;
    /**
     * 评论
     */
    private List<CommentBean> data;
    /**
     * Every callback checks this for null first, so leaving it unset just drops the taps.
     */
    private OnItemClickListener onItemClickListener;

    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so each comment row sits under the previous one.
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }


    public List<CommentBean> getData() {
        return data;
    }

    /**
     * Only stores the reference; rows are rebuilt only when notifyDataChanged is called
     * afterwards.
     */
    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    /**
     * Stored and returned only; the row building in this class never reads it.
     */
    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void notifyDataChanged() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        removeAllViews();
        if (!StringUtil.isEmpty(data)) {
            // Rows are inflated with no parent, so their layout root's own params are dropped;
            // these full-width, wrap-height params are supplied instead.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < data.size(); i++) {
                // 填充布局，Item
                View view = getView(i);
                if (view == null) {
                    // A null row ends the whole rebuild, so later comments would not be added.
                    return;
                }
                // Children were just removed and rows are added in order, so index i is also the
                // append position.
                this.addView(view, i, params);
            }
        }
    }


    private View getView(int i) {
        final CommentBean bean = data.get(i);
        boolean hasReply = false;
        // An isRevert of 0 marks the comment as a reply to someone, which changes both the text
        // built and the image handling below.
        if (bean.getIsRevert() == 0) {
            hasReply = true;
        }
        // A null root with attachToRoot false returns the row unattached; notifyDataChanged adds
        // it with its own params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_view, null, false);
        EmojiTextView tvReply = view.findViewById(R.id.tv_comment);
        // This dark colour covers the unstyled parts, the colon and the content; the name spans
        // override it.
        tvReply.setTextColor(getResources().getColor(R.color.color_333333));
        ImageView ivComment = view.findViewById(R.id.iv_comment);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 谁谁回复了   张三@张三
        String commentName = bean.getCommentName();
        // 回复
        SpannableString spannableString = new SpannableString("回复");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The single space is the placeholder character that the icon span, set over index 0 to 1,
        // draws in place of.
        SpannableString imgSpanText = new SpannableString(" ");
        Drawable drawable = getResources().getDrawable(R.drawable.ic_comment_zwt);
        // An image span draws using the drawable's bounds, so they are set to its minimum size
        // here; without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        MyImageSpan mImageSpan = new MyImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        imgSpanText.setSpan(mImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // @别人
        if (hasReply) {
            // Example: a reply from X to Y with content "hi" and an image yields "X回复@Y:hi", the
            // icon, "查看图片" and a trailing space.
            builder.append(setClickableSpan(commentName));
            builder.append(spannableString);
            builder.append(setClickableSpan("@" + bean.getCommentToComentName()));
        } else {//张三：
            // A plain comment from X with content "hi" yields "X:hi" followed by a space.
            builder.append(setClickableSpan(commentName));
        }

        // The colon is added even when the name is empty, because setClickableSpan then returns an
        // empty string.
        builder.append(":");
        // 回复文字
        if (!TextUtils.isEmpty(bean.getCommentContent())) {
            builder.append(bean.getCommentContent());
        }
        // 回复是图片
        if (hasReply) {
            // 如果是回复，就不显示评论图片
            ivComment.setVisibility(View.GONE);
            // For replies the thumbnail stays hidden and commentImg is reachable only through the
            // link.
            if (!TextUtils.isEmpty(bean.getCommentImg())) {
                builder.append(imgSpanText);
                builder.append(setImageClickableSpan("查看图片", bean));
            }
        } else {
            // 如果是评论图片
            if (!TextUtils.isEmpty(bean.getCurtailImg())) {
                ivComment.setVisibility(View.VISIBLE);
                // Non-reply rows load curtailImg into the thumbnail; the decoded result is cached
                // on disk and the same drawable shows while loading and on error.
                Glide.with(ivComment)
                        .load(bean.getCurtailImg())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_default_comment_content_small)
                                .error(R.drawable.ic_default_comment_content_small))
                        .into(ivComment);
            } else {
                ivComment.setVisibility(View.GONE);
            }
        }
        builder.append(" ");
        tvReply.setText(builder);
        // A transparent highlight hides the background the text view would draw behind a pressed
        // clickable span.
        tvReply.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Each row gets its own movement method instance, with the same colour passed for both
        // arguments.
        final CommentMovementMethod method = new CommentMovementMethod(getResources().getColor(R.color.color_cccccc), getResources().getColor(R.color.color_cccccc));
        tvReply.setMovementMethod(method);
        tvReply.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The row click is reported only when this row's movement method returns true from
                // isParseTv().
                if (method.isParseTv()) {
                    if (onItemClickListener != null) {
                        // i is the row's index into data, matching the child index used in
                        // notifyDataChanged.
                        onItemClickListener.onItemClick(i, bean);
                    }
                }
            }
        });
        ivComment.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    // Both image fields are passed so the listener can choose between the
                    // thumbnail and the full image.
                    onItemClickListener.onImageClick(bean.getCurtailImg(), bean.getCommentImg());
                }
            }
        });
        return view;
    }

    private SpannableString setClickableSpanContent(String commentName, int commentPeopleId) {
        SpannableString spannableString;
        spannableString = new SpannableString(commentName);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
        spannableString.setSpan(span, 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Only a link colour is applied and no ClickableSpan is attached, so names are not tappable; a
     * null or empty name gives an empty string, so appending it adds nothing.
     */
    private SpannableString setClickableSpan(String name) {
        SpannableString spannableString;
        if (!TextUtils.isEmpty(name)) {
            spannableString = new SpannableString(name);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_4E84BB));
            spannableString.setSpan(span, 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    private SpannableString setImageClickableSpan(String name, CommentBean bean) {
        SpannableString spannableString;
        if (!TextUtils.isEmpty(name)) {
            spannableString = new SpannableString(name);
            // Unlike the name spans, this one reacts to taps through the movement method and
            // forwards the same two image fields as the thumbnail does.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onImageClick(bean.getCurtailImg(), bean.getCommentImg());
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws in the link colour with no underline, overriding the defaults that
                    // super just set.
                    ds.setColor(getResources().getColor(R.color.color_4E84BB));
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(span, 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("");
        }
        return spannableString;
    }

    /**
     * onItemClick receives the row index and its bean; onImageClick receives that bean's
     * curtailImg and commentImg.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, CommentBean bean);

        void onImageClick(String url, String img);
    }
}
