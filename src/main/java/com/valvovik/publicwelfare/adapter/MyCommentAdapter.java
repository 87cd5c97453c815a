/*
 * A RecyclerView adapter that fills each item_my_comment row from one comment entity: the avatar,
 * the name, the time and the comment text, plus a tappable "[查看图片]" label when the comment has an
 * image, which opens an image preview. What happens on a tap depends on personType. For types 1
 * and 2 the whole row opens the officer page or the recipient page. For any other type, the
 * llArticleData panel shows a preview of the commented article, video, trip or teaching post, or a
 * deleted notice, and tapping the preview opens the matching detail screen. The inner Clickable
 * class turns a click listener into a text span, and every binding reads from the list and
 * Activity given to the constructor.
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
import com.valvovik.publicwelfare.bean.ArticleCommentEntity;
import com.valvovik.publicwelfare.databinding.ItemMyCommentBinding;
import com.valvovik.publicwelfare.image.bean.ImageInfo;
import com.valvovik.publicwelfare.util.ImagePreviewUtil;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyCommentViewHolder> {

    private List<ArticleCommentEntity> data;
    /**
     * The Activity serves as the Glide and inflater context, as the launcher for image previews
     * and detail screens, and as the source of the span colour in Clickable.
     */
    private Activity mContext;

    public MyCommentAdapter(Activity context, List<ArticleCommentEntity> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public MyCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row take the parent's layout params.
        ItemMyCommentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_my_comment, parent, false);
        return new MyCommentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyCommentViewHolder holder, int position) {
        // 不同type有不同的布局
        ArticleCommentEntity articleCommentEntity = data.get(position);
        // The avatar is circle-cropped, and the default head drawable shows while loading and on
        // error; RESOURCE caches the decoded, transformed image on disk rather than the raw
        // download.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transforms(new CircleCrop()).error(R.drawable.ic_default_user_head).placeholder(R.drawable.ic_default_user_head);
        Glide.with(mContext).load(articleCommentEntity.getUserImg()).apply(options).into(holder.binding.ivUserHead);
        holder.binding.tvUserName.setText(articleCommentEntity.getUserName());
        holder.binding.tvMsgTime.setText(articleCommentEntity.getCommentTime());

        // The comment text goes first, and the image label is appended directly after it with no
        // separator, so "好" with an image renders as "好[查看图片]".
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(articleCommentEntity.getCommentContent());
        if (!StringUtil.isEmpty(articleCommentEntity.getCommentImg())) {
            SpannableString imageString = new SpannableString("[查看图片]");
            // The span covers the whole label, from 0 to its length, so tapping any character of
            // it triggers the preview.
            imageString.setSpan(new Clickable(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // With no thumbnail URL, the preview gets only the full image URL and an empty
                    // thumbnail; otherwise it gets a one-item list pairing thumbnail and original,
                    // opened at index 0.
                    if (StringUtil.isEmpty(articleCommentEntity.getCurtailImg())) {
                        ImagePreviewUtil.showImage(mContext, "", articleCommentEntity.getCommentImg());
                    } else {
                        List<ImageInfo> imageInfoList = new ArrayList<>();
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(articleCommentEntity.getCurtailImg());
                        imageInfo.setOriginUrl(articleCommentEntity.getCommentImg());
                        imageInfoList.add(imageInfo);
                        ImagePreviewUtil.showImage(mContext, imageInfoList, 0);
                    }
                }
            }), 0, imageString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(imageString);
            holder.binding.tvMsgContent.setText(builder);
        } else {
            holder.binding.tvMsgContent.setText(builder);
        }
        // LinkMovementMethod routes touches on the TextView to its ClickableSpans; without it the
        // image label would draw in link colour but never respond to taps.
        holder.binding.tvMsgContent.setMovementMethod(LinkMovementMethod.getInstance());
        //有文章,视频,出行,支教的展示
        holder.binding.getRoot().setOnClickListener(null);
        // The root listener is cleared just before this check because view holders are reused, so
        // a row last bound as type 1 or 2 would otherwise keep opening a person page after being
        // rebound as an article row.
        if (articleCommentEntity.getPersonType() == 1) {//评论原创人，拓展人
            holder.binding.llArticleData.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The tap does nothing unless an officer object with a non-empty id is
                    // present.
                    if (articleCommentEntity.getWelfareOfficer() != null && !TextUtils.isEmpty(articleCommentEntity.getWelfareOfficer().getId())) {
                        OfficerInfoActivity.startActivity(mContext, articleCommentEntity.getWelfareOfficer());
                    }
                }
            });
        } else if (articleCommentEntity.getPersonType() == 2) {//评论困难人
            holder.binding.llArticleData.setVisibility(View.GONE);
            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // A recipient id of 0 counts as missing, so the tap is ignored.
                    if (articleCommentEntity.getTbRecipientOutDto() != null && articleCommentEntity.getTbRecipientOutDto().getRecipinetId() != 0) {
                        HelpKidsInfoActivity.startActivity(mContext, articleCommentEntity.getTbRecipientOutDto().getRecipinetId());
                    }
                }
            });
        } else {
            // Each branch sets the panel's visibility explicitly, since a recycled row may arrive
            // with the panel shown or hidden from its previous item.
            if (articleCommentEntity.getArticleData() != null) {
                holder.binding.llArticleData.setVisibility(View.VISIBLE);
                // The preview image is loaded before the deleted check, so a deleted target still
                // shows its image or the no-image drawable; live targets then reload the image in
                // their per-type branch below.
                if (StringUtil.isEmpty(articleCommentEntity.getArticleData().getActicleUrl())) {
                    Glide.with(mContext).load(R.drawable.ic_article_no_image).into(holder.binding.ivArticleImage);
                } else {
                    RequestOptions articleOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.ic_article_default).placeholder(R.drawable.ic_article_default);
                    Glide.with(mContext).load(articleCommentEntity.getArticleData().getActicleUrl()).apply(articleOptions).into(holder.binding.ivArticleImage);
                }
                // An empty article id, or the literal "0", marks the commented content as deleted;
                // the live block is hidden and the deleted block is shown instead.
                if (StringUtil.isEmpty(articleCommentEntity.getArticleData().getActicleId()) || TextUtils.equals(articleCommentEntity.getArticleData().getActicleId(), "0")) {
                    //内容已删除
                    holder.binding.llArticle.setVisibility(View.GONE);
                    holder.binding.llArticleDelete.setVisibility(View.VISIBLE);
                    // The deleted title follows the same type codes used below: 1 article, 2
                    // video, 3 travel, 4 teaching.
                    if (articleCommentEntity.getArticleData().getCommentArticleType() == 1) {//文章类型
                        holder.binding.tvDeleteTitle.setText("文章已被删除");
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 2) {//视频类型
                        holder.binding.tvDeleteTitle.setText("视频已被删除");
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 3) {//出行列表
                        holder.binding.tvDeleteTitle.setText("出行已被删除");
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 4) {//支教列表
                        holder.binding.tvDeleteTitle.setText("支教已被删除");
                    }
                    // Clearing the click listener stops a reused row from opening whatever target
                    // it showed before.
                    holder.binding.llArticle.setOnClickListener(null);
                } else {
                    holder.binding.llArticle.setVisibility(View.VISIBLE);
                    holder.binding.llArticleDelete.setVisibility(View.GONE);
                    // The video badge is hidden first and only type 2 turns it back on, so a
                    // recycled video row does not leave the badge on an article.
                    holder.binding.flVideoLabel.setVisibility(View.GONE);
                    RequestOptions articleOptions = new RequestOptions().
                            diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                            error(R.drawable.ic_article_default).
                            placeholder(R.drawable.ic_article_default);

                    if (articleCommentEntity.getArticleData().getCommentArticleType() == 1) {//文章类型
                        holder.binding.tvArticleTitle.setText(articleCommentEntity.getArticleData().getActicleTitle());
                        if (StringUtil.isEmpty(articleCommentEntity.getArticleData().getActicleUrl())) {
                            Glide.with(mContext).load(R.drawable.ic_article_no_image).into(holder.binding.ivArticleImage);
                        } else {
                            Glide.with(mContext).load(articleCommentEntity.getArticleData().getActicleUrl()).apply(articleOptions).into(holder.binding.ivArticleImage);
                        }
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 2) {//视频类型
                        // A video title is built as attach name, colon, description, for example
                        // "Intro:Day one".
                        holder.binding.tvArticleTitle.setText(articleCommentEntity.getArticleData().getArticleVideoDto().getAttachName() + ":" + articleCommentEntity.getArticleData().getArticleVideoDto().getDescribe());
                        holder.binding.flVideoLabel.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(articleCommentEntity.getArticleData().getArticleVideoDto().getFrameUrl()).apply(articleOptions).into(holder.binding.ivArticleImage);
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 3) {//出行列表
                        // A trip title gets the trip count on a second line, so title "Hope" with
                        // count 3 shows "Hope" and then "第3次出行".
                        holder.binding.tvArticleTitle.setText(articleCommentEntity.getArticleData().getTravelAndTeachDto().getTitle() + "\n第" + articleCommentEntity.getArticleData().getTravelAndTeachDto().getCount() + "次出行");
                        RequestOptions travelOptions = new RequestOptions().
                                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                error(R.drawable.ic_travel_futures_list_default).
                                placeholder(R.drawable.ic_travel_futures_list_default);
                        Glide.with(mContext).load(articleCommentEntity.getArticleData().getTravelAndTeachDto().getLogo()).apply(travelOptions).into(holder.binding.ivArticleImage);
                    } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 4) {//支教列表
                        holder.binding.tvArticleTitle.setText(articleCommentEntity.getArticleData().getTravelAndTeachDto().getTitle());
                        RequestOptions educationOptions = new RequestOptions().
                                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                                error(R.drawable.ic_education_futures_list_default).
                                placeholder(R.drawable.ic_education_futures_list_default);
                        Glide.with(mContext).load(articleCommentEntity.getArticleData().getTravelAndTeachDto().getLogo()).apply(educationOptions).into(holder.binding.ivArticleImage);
                    }
                    // The listener reads the type again at click time from the entity captured for
                    // this binding, so it always matches the preview drawn above.
                    holder.binding.llArticle.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (articleCommentEntity.getArticleData().getCommentArticleType() == 1) {//文章类型
                                ArticleDetailActivity.startActivity(mContext, articleCommentEntity.getArticleData().getActicleId());
                            } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 2) {//视频类型
                                VideoDetailActivity.startActivity(mContext, articleCommentEntity.getArticleData().getArticleVideoDto().getVideoId());
                            } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 3) {//出行
                                PublicTravelDetailActivity.startActivity(mContext, articleCommentEntity.getArticleData().getTravelAndTeachDto().getId());
                            } else if (articleCommentEntity.getArticleData().getCommentArticleType() == 4) {//支教
                                AidEducationDetailActivity.startActivity(mContext, articleCommentEntity.getArticleData().getTravelAndTeachDto().getId());
                            }
                        }
                    });
                }
            } else {
                holder.binding.llArticleData.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so onBindViewHolder is never called and data.get is
        // never reached.
        return data == null ? 0 : data.size();
    }

    public class MyCommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeping the generated binding gives onBindViewHolder direct access to every view in the
         * row.
         */
        private ItemMyCommentBinding binding;

        public MyCommentViewHolder(ItemMyCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * A ClickableSpan that forwards its click to the wrapped listener and sets the link appearance
     * in updateDrawState; the adapter uses it for the image label.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        /**
         * 重写父类点击事件
         */
        @Override
        public void onClick(View v) {
            // The wrapped listener must not be null, because it is called here without a check.
            mListener.onClick(v);
        }

        /**
         * 重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The label is drawn in the color_4E84BB resource with no underline, so it reads as
            // coloured text rather than a standard hyperlink.
            ds.setColor(mContext.getResources().getColor(R.color.color_4E84BB));
            ds.setUnderlineText(false);
        }
    }
}
