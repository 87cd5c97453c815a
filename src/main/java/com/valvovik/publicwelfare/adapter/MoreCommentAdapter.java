/*
 * Binds a list of comment records into RecyclerView rows showing name, time, a round avatar, a
 * like count and a content line. The content line is built as one span string. Replies get a
 * colored prefix and a blue "@name", and may end with an icon plus a tappable text that opens an
 * image preview. Other comments show their thumbnail in a separate ImageView instead. Taps on
 * reply, like, report and the thumbnail go to the one OnItemClickListener given through
 * setOnItemClickListener, together with the row's position and record. The listener field is read
 * at tap time, so it can be set after rows are bound.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.databinding.ItemMoreCommentBinding;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.view.CommentMovementMethod;
import com.valvovik.publicwelfare.view.MyImageSpan;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class MoreCommentAdapter extends RecyclerView.Adapter<MoreCommentAdapter.MoreCommentViewHolder> {

    private Activity context;

    /**
     * Read directly on every bind and count, so changes to this list only show once the adapter is
     * notified.
     */
    private List<CommentBean> list;

    private OnItemClickListener onItemClickListener;

    private String commemtUserId;

    public MoreCommentAdapter(Activity context, List<CommentBean> list, String commemtUserId) {
        this.context = context;
        this.list = list;
        this.commemtUserId = commemtUserId;
    }

    @NonNull
    @Override
    public MoreCommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemMoreCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_more_comment, parent, false);
        return new MoreCommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MoreCommentViewHolder holder, final int position) {
        final CommentBean bean = list.get(position);
        if (bean != null) {
            // Empty values are reset to "" rather than skipped, because holders are recycled and
            // would otherwise keep the previous row's text.
            if (!TextUtils.isEmpty(bean.getCommentName())) {
                holder.binding.tvName.setText(bean.getCommentName());
            } else {
                holder.binding.tvName.setText("");
            }

            if (!TextUtils.isEmpty(bean.getCommentTime())) {
                holder.binding.tvTime.setText(bean.getCommentTime());
            } else {
                holder.binding.tvTime.setText("");
            }

            // Glide shows the default head drawable while loading and on failure, and crops the
            // avatar to a circle.
            Glide.with(holder.binding.ivHead).load(bean.getCommentPhoto()).apply(new RequestOptions().placeholder(R.drawable.ic_default_user_head).error(R.drawable.ic_default_user_head).transform(new CircleCrop())).into(holder.binding.ivHead);

            boolean hasReply = false;
            // An isRevert value of 0 marks the record as a reply, and that choice decides the
            // content layout below.
            if (bean.getIsRevert() == 0) {
                hasReply = true;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString ss = new SpannableString("回复");
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A single space that carries the comment icon as an ImageSpan. The drawable needs
            // bounds set to its minimum size, or the span has no size to draw at.
            SpannableString imgSpan = new SpannableString(" ");
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_comment_zwt);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            imgSpan.setSpan(new MyImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For a reply with an image, the text reads as prefix, "@name", ":", the content, the
            // icon and the "查看图片" link. A plain comment is only its content.
            if (hasReply) {
                builder.append(ss);
                builder.append(setClickableSpan("@" + bean.getCommentToComentName()));
                builder.append(":");
            }


            if (!TextUtils.isEmpty(bean.getCommentContent())) {
                builder.append(bean.getCommentContent());
            }
            // Replies always hide the thumbnail view and reach their image through the inline
            // link, which is added only when getCommentImg is non-empty. Plain comments show
            // getCurtailImg in the view when it is present.
            if (hasReply) {
                holder.binding.ivContent.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(bean.getCommentImg())) {
                    builder.append(imgSpan);
                    builder.append(setImageClickableSpan("查看图片", bean));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getCurtailImg())) {
                    holder.binding.ivContent.setVisibility(View.VISIBLE);
                    Glide.with(holder.binding.ivContent).load(bean.getCurtailImg()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.iv_default_comment_content).error(R.drawable.iv_default_comment_content)).into(holder.binding.ivContent);
                } else {
                    holder.binding.ivContent.setVisibility(View.GONE);
                }
            }

            builder.append(" ");
            holder.binding.tvContent.setText(builder);
            // The highlight is transparent so a tapped span shows no selection color. Both colors
            // passed to CommentMovementMethod are transparent too.
            holder.binding.tvContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            // A TextView needs a movement method before its ClickableSpans receive taps.
            holder.binding.tvContent.setMovementMethod(new CommentMovementMethod(context.getResources().getColor(android.R.color.transparent), context.getResources().getColor(android.R.color.transparent)));
        }

        // An isThumb of 0 draws the grey unliked hand and 1 draws the red liked hand. Any other
        // value leaves whatever a recycled holder last showed.
        if (bean.getIsThumb() == 0) {
            holder.binding.tvLike.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_zan_hand_unlike), null, null, null);
        } else if (bean.getIsThumb() == 1) {
            holder.binding.tvLike.setTextColor(context.getResources().getColor(R.color.color_CE3334));
            holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.ic_zan_hand_like), null, null, null);

        }

        // An empty count is shown as "0".
        if (!TextUtils.isEmpty(bean.getThumbNum())) {
            holder.binding.tvLike.setText(bean.getThumbNum());
        } else {
            holder.binding.tvLike.setText("0");
        }




        // Listeners are replaced on every bind, so each one captures the position and record of
        // the current binding.
        holder.binding.tvReply.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReplyClick(position, bean);
                }
            }
        });

        holder.binding.tvLike.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The callback is chosen by the record's isThumb at tap time: 0 calls onLikeClick
                // and 1 calls onUnLikeClick. If the caller updates the record, the next tap takes
                // the other branch.
                if (bean.getIsThumb() == 0) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onLikeClick(position, bean);
                    }
                } else if (bean.getIsThumb() == 1) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onUnLikeClick(position, bean);
                    }
                }
            }
        });

        holder.binding.tvReport.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReportClick(position, bean);
                }
            }
        });

        holder.binding.ivContent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onIvContentClick(position, bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class MoreCommentViewHolder extends RecyclerView.ViewHolder {

        private ItemMoreCommentBinding binding;

        public MoreCommentViewHolder(ItemMoreCommentBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }


    /**
     * Callbacks for the row's taps. Each one receives the bound position and record.
     */
    public interface OnItemClickListener {

        void onReplyClick(int position, CommentBean bean);

        void onIvContentClick(int position, CommentBean bean);

        void onLikeClick(int position, CommentBean bean);

        void onUnLikeClick(int position, CommentBean bean);

        void onReportClick(int position, CommentBean bean);

    }


    /*设置span颜色点击实现*/
    private SpannableString setClickableSpan(String name) {
        // Wraps the name in a ClickableSpan drawn in the 4E84BB color with no underline. An empty
        // name returns an empty string with no span.
        SpannableString spannableString;
        if (!TextUtils.isEmpty(name)) {
            spannableString = new SpannableString(name);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击事件
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super sets the default link style first; the color and underline are then
                    // overridden after it.
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_4E84BB));
                    ds.setUnderlineText(false);//去掉下划线
                }
            };
            spannableString.setSpan(clickableSpan, 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("");
        }

        return spannableString;
    }


    /*设置span颜色点击实现*/
    private SpannableString setImageClickableSpan(String name, final CommentBean bean) {
        // Same styling as setClickableSpan, but a tap opens ImagePreviewUtil.showImage with the
        // captured record's thumbnail and full image. An empty name falls back to the fixed "查看图片"
        // text without any span.
        SpannableString spannableString;
        if (!TextUtils.isEmpty(name)) {
            spannableString = new SpannableString(name);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    //点击事件
                    ImagePreviewUtil.showImage(context, bean.getCurtailImg(), bean.getCommentImg());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_4E84BB));
                    ds.setUnderlineText(false);//去掉下划线
                }
            };
            spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString("查看图片");
        }

        return spannableString;
    }
}
