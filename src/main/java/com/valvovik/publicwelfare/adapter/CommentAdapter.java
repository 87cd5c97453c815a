/*
 * Binds comment rows. Each row shows the commenter's avatar, name, time and text, an optional
 * picture, up to three replies in an embedded CommentView, and a like count with like and report
 * buttons. The adapter changes no data itself. Each tap goes to one OnItemClickListener with the
 * row position and its CommentItemBean, except picture taps inside the reply list, which open a
 * preview directly. The hasReportAndLike flag turns off the like and report controls and the
 * more-replies link for all rows. commentList is overwritten on each bind with that row's replies,
 * then read later in the same bind to set the reply section's visibility.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.CommentBean;
import com.valvovik.publicwelfare.bean.CommentItemBean;
import com.valvovik.publicwelfare.databinding.ItemCommentBinding;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.view.CommentView;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    /**
     * Read on every bind. Changing it affects only rows bound afterwards; rows already on screen
     * keep their state until rebound.
     */
    private boolean hasReportAndLike = true;
    private Activity context;
    private List<CommentItemBean> commentItemBeans;
    /**
     * Starts empty and then holds the reply list of the row bound last. It only carries data from
     * the top of onBindViewHolder to the visibility step further down.
     */
    private List<CommentBean> commentList;
    private OnItemClickListener onItemClickListener;

    public CommentAdapter(Activity context, List<CommentItemBean> commentItemBeans) {
        this.context = context;
        this.commentItemBeans = commentItemBeans;
        this.commentList = new ArrayList<>();
    }

    public void setHasReportAndLike(boolean hasReportAndLike) {
        this.hasReportAndLike = hasReportAndLike;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_comment,
                parent,
                false);

        return new CommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, final int position) {
        final CommentItemBean bean = commentItemBeans.get(position);
        if (bean != null) {
            // The reply view's user id is set only when the row has a comment id; otherwise the
            // view keeps any value set earlier.
            if (!TextUtils.isEmpty(bean.getCommentId())) {
                holder.binding.commentView.setCommentUserId(bean.getCommentId());
            }
            commentList = bean.getCommentList();
            if (!StringUtil.isEmpty(commentList)) {
                // At most the first three replies go into the reply view. For example, a row with
                // 5 replies passes indices 0 to 2 through subList, which is a view of the bean's
                // list rather than a copy.
                if (commentList.size() > 3) {
                    holder.binding.commentView.setData(commentList.subList(0, 3));
                } else {
                    holder.binding.commentView.setData(commentList);
                }
            }
        }

        // Replaced on every bind, so the captured position and bean always match the row now
        // shown.
        holder.binding.commentView.setOnItemClickListener(new CommentView.OnItemClickListener() {
            @Override
            public void onItemClick(int replyPosition, CommentBean commentBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCommentViewClick(position, bean, commentBean);
                }
            }

            @Override
            public void onImageClick(String thumbUrl, String originalUrl) {
                ImagePreviewUtil.showImage(context, thumbUrl, originalUrl);
            }
        });
        holder.binding.commentView.notifyDataChanged();

        if (!StringUtil.isEmpty(commentList)) {
            holder.binding.llCommentView.setVisibility(View.VISIBLE);
            // The more link shows only when there are more than three replies and report-and-like
            // mode is on. With 7 replies its text reads 共7条回复>> (7 replies in total). With exactly
            // 3 it stays hidden.
            if (hasReportAndLike && commentList.size() > 3) {
                holder.binding.tvMore.setVisibility(View.VISIBLE);
                holder.binding.tvMore.setText("共" + commentList.size() + "条回复>>");
            } else {
                holder.binding.tvMore.setVisibility(View.GONE);
            }
        } else {
            holder.binding.tvMore.setVisibility(View.GONE);
            holder.binding.llCommentView.setVisibility(View.GONE);
        }
        // An empty name or time empties its view, so a recycled row shows nothing of an earlier
        // comment.
        if (!TextUtils.isEmpty(bean.getUserName())) {
            holder.binding.tvName.setText(bean.getUserName());
        } else {
            holder.binding.tvName.setText("");
        }
        if (!TextUtils.isEmpty(bean.getCommentTime())) {
            holder.binding.tvTime.setText(bean.getCommentTime());
        } else {
            holder.binding.tvTime.setText("");
        }

        // The avatar is requested on every bind, so a failed load shows the default head rather
        // than the previous row's avatar.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_default_user_head)
                .error(R.drawable.ic_default_user_head)
                .transform(new CircleCrop());
        // Glide.with(view) ties the request to the lifecycle of the screen that hosts the view.
        Glide.with(holder.binding.ivHead)
                .load(bean.getUserImg())
                .apply(options)
                .into(holder.binding.ivHead);

        // A comment with a thumbnail image shows that image. If it has no text, the fixed label
        // 图片评论 (image comment) fills the text line.
        if (!TextUtils.isEmpty(bean.getCurtailImg())) {
            holder.binding.ivContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getCommentContent())) {
                holder.binding.tvContent.setText(bean.getCommentContent());
            } else {
                holder.binding.tvContent.setText("图片评论");
            }

            RequestOptions commentOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.iv_default_comment_content)
                    .error(R.drawable.iv_default_comment_content);
            Glide.with(holder.binding.ivContent)
                    .load(bean.getCurtailImg())
                    .apply(commentOptions)
                    .into(holder.binding.ivContent);
        } else {
            holder.binding.ivContent.setVisibility(View.GONE);
            holder.binding.tvContent.setText(bean.getCommentContent());
        }
        if (hasReportAndLike) {
            // An isThumb value other than 0 or 1 changes neither the color nor the icon. The tap
            // handler below then calls neither callback.
            if (bean.getIsThumb() == 0) { // 未点赞
                holder.binding.tvLike.setTextColor(context.getResources().getColor(R.color.color_999999));
                Drawable unLikeDrawable = context.getResources().getDrawable(R.drawable.ic_zan_hand_unlike);
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(unLikeDrawable, null, null, null);
            } else if (bean.getIsThumb() == 1) {// 已点赞
                holder.binding.tvLike.setTextColor(context.getResources().getColor(R.color.color_CE3334));
                Drawable likeDrawable = context.getResources().getDrawable(R.drawable.ic_zan_hand_like);
                holder.binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, null, null, null);
            }

            // An empty count shows 0 instead of a blank.
            if (!TextUtils.isEmpty(bean.getThumbNum())) {
                holder.binding.tvLike.setText(bean.getThumbNum());
            } else {
                holder.binding.tvLike.setText("0");
            }

            // The tap reads isThumb from the bound bean at tap time to choose like or unlike. The
            // adapter flips neither the state nor the count; the caller must update the bean and
            // rebind.
            holder.binding.tvLike.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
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
                        onItemClickListener.onRePortClick(position, bean);
                    }
                }
            });
            // Both buttons are made visible here because a recycled row may have been hidden by an
            // earlier bind with the flag off.
            holder.binding.tvLike.setVisibility(View.VISIBLE);
            holder.binding.tvReport.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvLike.setVisibility(View.GONE);
            holder.binding.tvReport.setVisibility(View.GONE);
        }
        // The more, reply and picture listeners are set for every row whatever the flag is. While
        // the more link is hidden, its listener cannot be reached.
        holder.binding.tvMore.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMoreClick(position, bean);
                }
            }
        });
        holder.binding.tvReply.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onReplyClick(position, bean);
                }
            }
        });

        // A tap on the row's own picture goes to the listener. Picture taps inside the reply list
        // go straight to ImagePreviewUtil instead.
        holder.binding.ivContent.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onIvContentClick(position, bean);
                }
            }
        });
    }

    /**
     * Draws a drawable at its intrinsic size into a new bitmap. It uses ARGB_8888 if the drawable
     * has any transparency and RGB_565 if it is opaque; an opaque 48 by 48 drawable becomes a
     * 48x48 RGB_565 bitmap.
     */
    private Bitmap getDrawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap, or draw would paint at whatever bounds the drawable last
        // had.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return commentItemBeans == null ? 0 : commentItemBeans.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Each callback carries the position captured at bind and the row's bean.
     * onItemCommentViewClick also passes the tapped reply.
     */
    public interface OnItemClickListener {
        void onLikeClick(int position, CommentItemBean commentBean);

        void onUnLikeClick(int position, CommentItemBean commentBean);

        void onRePortClick(int position, CommentItemBean commentBean);

        void onIvContentClick(int position, CommentItemBean commentBean);

        void onMoreClick(int position, CommentItemBean commentBean);

        void onReplyClick(int position, CommentItemBean commentBean);

        void onItemCommentViewClick(int position, CommentItemBean data, CommentBean senderBean);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ItemCommentBinding binding;

        public CommentViewHolder(ItemCommentBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
