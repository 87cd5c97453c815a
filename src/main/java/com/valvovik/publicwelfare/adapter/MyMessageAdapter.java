/*
 * Binds a list of RevertMessageEntity replies into RecyclerView rows built from the
 * item_my_message layout. For each row, onBindViewHolder loads the replier's avatar as a circle
 * and fills the name and time. It then builds a spannable body of the form 回复@name:content, adding
 * a tappable image label when the comment has an image. Finally it picks a tail by person type:
 * types 1 and 2 hide both preview panes and make the whole row open a profile, while any other
 * type shows either a deleted notice or a preview card for one of four content types. The Activity
 * passed in serves inflation, Glide loads, colors and every screen launch, and the list is held by
 * reference rather than copied.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.activity.HelpKidsInfoActivity;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.activity.VideoDetailActivity;
import com.valvovik.publicwelfare.databinding.ItemMyMessageBinding;
import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.MyMessageViewHolder>{
    /**
     * Rows to show, stored as given; getItemCount turns null into zero rows, while
     * onBindViewHolder indexes the list by position.
     */
    private List<RevertMessageEntity> data;
    /**
     * The one Activity used for inflation, resources, Glide requests and as the context for every
     * detail screen this adapter opens.
     */
    private Activity mContext;

    public MyMessageAdapter(Activity context,List<RevertMessageEntity> data){
        this.mContext = context;
        this.data = data;
    }

    @Override
    public MyMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row itself; the binding goes
        // onto the holder so binds reach views without lookups.
        ItemMyMessageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_my_message, parent, false);
        return new MyMessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyMessageViewHolder holder, int position) {
        RevertMessageEntity revertMessageEntity = data.get(position);
        // Built on each bind: CircleCrop rounds the avatar, RESOURCE caches the transformed result
        // on disk, and the default head drawable shows while loading and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_default_user_head)
                .placeholder(R.drawable.ic_default_user_head);
        // Loading into the holder's ImageView replaces any request a recycled holder still had
        // running, so a late avatar from an earlier row does not land here.
        Glide.with(mContext).load(revertMessageEntity.getRevertPeopleImg())
                .apply(requestOptions)
                .into(holder.binding.ivUserHead);
        holder.binding.tvUserName.setText(revertMessageEntity.getRevertPeopleName());
        holder.binding.tvMsgTime.setText(revertMessageEntity.getCommentTime());
        // The body is one spannable: for user name abc and content hi the text reads 回复@abc:hi,
        // and only the @abc part carries the blue tint from color_4E84BB.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString userNameString = new SpannableString("@"+revertMessageEntity.getUserName());
        userNameString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_4E84BB)),0,userNameString.length(),0);
        stringBuilder.append("回复").append(userNameString).append(":").append(revertMessageEntity.getCommentContent());
        // The image label is appended after the reply text, so it always ends the line; its span
        // wraps a listener that Clickable forwards taps to.
        if(!StringUtil.isEmpty(revertMessageEntity.getCommentImg())){//有图片
            SpannableString stringContent = new SpannableString("[查看图片]");
            stringContent.setSpan(new Clickable(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if(StringUtil.isEmpty(revertMessageEntity.getCurtailImg())){//如果缩略图片为为空则直接显示原图
                        ImagePreviewUtil.showImage(mContext,"",revertMessageEntity.getCommentImg());
                    }else {
                        // With a thumbnail present, a one-item list pairs thumbnail and original
                        // URL, and index 0 opens the preview on that only entry.
                        List<ImageInfo> urls = new ArrayList<>();
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(revertMessageEntity.getCurtailImg());
                        imageInfo.setOriginUrl(revertMessageEntity.getCommentImg());
                        urls.add(imageInfo);
                        ImagePreviewUtil.showImage(mContext,urls,0);
                    }
                }
            }), 0, stringContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(stringContent);
            holder.binding.tvMsgContent.setText(stringBuilder);
        }else {
            holder.binding.tvMsgContent.setText(stringBuilder);
        }
        // LinkMovementMethod routes touches on the text to ClickableSpan; without it the [查看图片]
        // label would not react. It is set on every bind, link or not.
        holder.binding.tvMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Types 1 and 2 hide both preview panes and use the whole row as the tap target; the
        // listener is set again on each bind because holders are recycled across rows.
        if(revertMessageEntity.getPersonType() == 1){//帮扶员
            holder.binding.llArticle.setVisibility(View.GONE);
            holder.binding.llArticleDelete.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The profile opens only when the officer object exists and has a non-empty
                    // id; otherwise the tap does nothing.
                    if(revertMessageEntity.getWelfareOfficer() != null && !TextUtils.isEmpty(revertMessageEntity.getWelfareOfficer().getId())){
                        OfficerInfoActivity.startActivity(mContext,revertMessageEntity.getWelfareOfficer());
                    }
                }
            });
        }else if(revertMessageEntity.getPersonType() == 2){//学生
            holder.binding.llArticle.setVisibility(View.GONE);
            holder.binding.llArticleDelete.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A recipient id of 0 counts as absent, so the tap is ignored in that case as
                    // well as for a missing dto.
                    if(revertMessageEntity.getTbRecipientOutDto() != null && revertMessageEntity.getTbRecipientOutDto().getRecipinetId() != 0){
                        HelpKidsInfoActivity.startActivity(mContext,revertMessageEntity.getTbRecipientOutDto().getRecipinetId());
                    }
                }
            });
        }else {
            // Only the preview pane is a tap target here, so a row listener left from a person row
            // of this recycled holder is dropped.
            holder.binding.getRoot().setOnClickListener(null);
            // Any other person type is a reply on content; an empty id or the literal id "0" marks
            // the target as gone, and the deleted pane replaces the preview card.
            if(StringUtil.isEmpty(revertMessageEntity.getArticleData().getActicleId())||TextUtils.equals(revertMessageEntity.getArticleData().getActicleId(),"0")){//已删除
                holder.binding.llArticle.setVisibility(View.GONE);
                holder.binding.llArticleDelete.setVisibility(View.VISIBLE);
                if(revertMessageEntity.getArticleData().getCommentArticleType() == 1){//文章
                    holder.binding.tvDeleteTitle.setText("文章已被删除");
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 2){//视频
                    holder.binding.tvDeleteTitle.setText("视频已被删除");
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 3){//出行
                    holder.binding.tvDeleteTitle.setText("出行已被删除");
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 4){//支教
                    holder.binding.tvDeleteTitle.setText("支教已被删除");
                }
                // The hidden card drops its listener, so it no longer holds a reference to the
                // entity of an earlier row.
                holder.binding.llArticle.setOnClickListener(null);
            }else {//未被删除
                holder.binding.llArticle.setVisibility(View.VISIBLE);
                holder.binding.llArticleDelete.setVisibility(View.GONE);
                // The video badge is hidden first and only type 2 turns it back on, so a holder
                // reused from a video row never keeps the badge.
                holder.binding.flVideoLabel.setVisibility(View.GONE);
                if(revertMessageEntity.getArticleData().getCommentArticleType() == 1){//文章
                    holder.binding.tvArticleTitle.setText(revertMessageEntity.getArticleData().getActicleTitle());
                    // An article without a cover loads a fixed no-image drawable, which differs
                    // from the default shown while a cover URL loads or after it fails.
                    if(StringUtil.isEmpty(revertMessageEntity.getArticleData().getActicleUrl())){//封面为空
                        Glide.with(mContext).load(R.drawable.ic_article_no_image).into(holder.binding.ivArticleImage);
                    }else {
                        RequestOptions options = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .error(R.drawable.ic_article_default)
                                .placeholder(R.drawable.ic_article_default);
                        Glide.with(mContext).load(revertMessageEntity.getArticleData().getActicleUrl())
                                .apply(options)
                                .into(holder.binding.ivArticleImage);
                    }
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 2){//视频
                    // The title joins attach name and description with ": ", and the frame image
                    // loads with no placeholder or error drawable set.
                    holder.binding.tvArticleTitle.setText(revertMessageEntity.getArticleData().getArticleVideoDto().getAttachName()+": "+revertMessageEntity.getArticleData().getArticleVideoDto().getDescribe());
                    holder.binding.flVideoLabel.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(revertMessageEntity.getArticleData().getArticleVideoDto().getFrameUrl())
                            .into(holder.binding.ivArticleImage);
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 3){//出行
                    // The title sits on the first line and the trip count on the second; for
                    // example, a count of 3 puts 第3次出行 under the title.
                    holder.binding.tvArticleTitle.setText(revertMessageEntity.getArticleData().getTravelAndTeachDto().getTitle()+"\n"+"第"+revertMessageEntity.getArticleData().getTravelAndTeachDto().getCount()+"次出行");
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.drawable.ic_travel_futures_list_default)
                            .placeholder(R.drawable.ic_travel_futures_list_default);
                    Glide.with(mContext).load(revertMessageEntity.getArticleData().getTravelAndTeachDto().getLogo())
                            .apply(options)
                            .into(holder.binding.ivArticleImage);
                }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 4){//支教
                    holder.binding.tvArticleTitle.setText(revertMessageEntity.getArticleData().getTravelAndTeachDto().getTitle());
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .error(R.drawable.ic_education_futures_list_default)
                            .placeholder(R.drawable.ic_education_futures_list_default);
                    Glide.with(mContext).load(revertMessageEntity.getArticleData().getTravelAndTeachDto().getLogo())
                            .apply(options)
                            .into(holder.binding.ivArticleImage);
                }
                // The type is read again at tap time to pick the screen: articles pass the article
                // id, videos the video id, and travel and teaching both pass the id of the shared
                // dto.
                holder.binding.llArticle.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if(revertMessageEntity.getArticleData().getCommentArticleType() == 1){//文章
                            ArticleDetailActivity.startActivity(mContext, revertMessageEntity.getArticleData().getActicleId());
                        }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 2){//视频
                            VideoDetailActivity.startActivity(mContext,revertMessageEntity.getArticleData().getArticleVideoDto().getVideoId());
                        }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 3){//出行
                            PublicTravelDetailActivity.startActivity(mContext,revertMessageEntity.getArticleData().getTravelAndTeachDto().getId());
                        }else if(revertMessageEntity.getArticleData().getCommentArticleType() == 4){//支教
                            AidEducationDetailActivity.startActivity(mContext,revertMessageEntity.getArticleData().getTravelAndTeachDto().getId());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return data==null?0:data.size();
    }

    /**
     * Keeps the row's binding so binds reach views directly; being an inner class, each holder
     * also holds a reference to the adapter.
     */
    public class MyMessageViewHolder extends RecyclerView.ViewHolder{
        private ItemMyMessageBinding binding;
        public MyMessageViewHolder(ItemMyMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Span that hands taps to a wrapped View.OnClickListener; its single onClick(View) satisfies
     * both ClickableSpan and View.OnClickListener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;
        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }
        @Override
        public void onClick(View v) {
            // ClickableSpan passes the tapped TextView, which becomes the view given to the
            // wrapped listener.
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Paints the label in the same color as the @name, and because super is not called the
            // default link color and underline are not applied.
            ds.setColor(mContext.getResources().getColor(R.color.color_4E84BB));
            ds.setUnderlineText(false);
        }
    }
}
