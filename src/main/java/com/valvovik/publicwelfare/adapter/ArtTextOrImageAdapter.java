/*
 * Renders honor rows whose content is a sequence of text and image pieces, building each row's
 * views by hand inside a container. For each row it either collapses the whole honor block or
 * walks the pieces in order. Text is gathered into one spannable buffer and flushed to a new
 * TextView when an image run arrives or the list ends, and that run's ImageViews are added after
 * it. The constructor's type picks the header icon and whether text lines get an invisible indent.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.OrganizationHonorBean;
import com.valvovik.publicwelfare.databinding.ItemArtTextOrImageBinding;

import java.util.ArrayList;
import java.util.List;

public class ArtTextOrImageAdapter extends RecyclerView.Adapter<ArtTextOrImageAdapter.ArtViewHolder> {

    private Context mContext;
    private List<OrganizationHonorBean> data;
    /**
     * Display mode from the caller: 2 hides the logo and indents text, and 3 and 4 show one of two
     * logo drawables. Any other value leaves the logo as it was.
     */
    private int type;

    public ArtTextOrImageAdapter(Context mContext, List<OrganizationHonorBean> data, int type) {
        this.mContext = mContext;
        this.data = data;
        this.type = type;
    }

    @Override
    public ArtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArtTextOrImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_art_text_or_image, parent, false);
        return new ArtViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArtViewHolder holder, int position) {
        // Holders are recycled, so without this the views added by an earlier bind would stay and
        // the new ones would pile up after them.
        holder.binding.llContainer.removeAllViews();
        OrganizationHonorBean organizationHonorBean = data.get(position);
        // Both branches below set width, height and visibility, so a recycled holder never keeps
        // the collapsed or expanded state of another row.
        ViewGroup.LayoutParams params = holder.binding.llHonor.getLayoutParams();
        // Collapses the block only when there is exactly one piece, it is text, and its trimmed
        // content is exactly the two characters backslash and n. Example: that pair with spaces
        // around it trims to length 2 and collapses, while an "a" before it makes length 3 and
        // does not.
        if (organizationHonorBean.getRowContentDtoList().size() == 1 && organizationHonorBean.getRowContentDtoList().get(0).getContentType() == 1 && organizationHonorBean.getRowContentDtoList().get(0).getContent() != null && organizationHonorBean.getRowContentDtoList().get(0).getContent().trim().contains("\\n")
                && organizationHonorBean.getRowContentDtoList().get(0).getContent().trim().length() == 2) {
            params.height = 0;
            params.width = 0;
            holder.binding.llHonor.setVisibility(View.GONE);
            holder.binding.llHonor.setLayoutParams(params);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.binding.llHonor.setVisibility(View.VISIBLE);
            holder.binding.llHonor.setLayoutParams(params);
            if (type == 2) {
                holder.binding.ivLogo.setVisibility(View.GONE);
            } else if (type == 3) {
                holder.binding.ivLogo.setVisibility(View.VISIBLE);
                holder.binding.ivLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_rongyu));
            } else if (type == 4) {
                holder.binding.ivLogo.setVisibility(View.VISIBLE);
                holder.binding.ivLogo.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_jingcaishunjian));
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            boolean isFlag = false;
            List<ImageView> imageViews = new ArrayList<>();
            for (int i = 0; i < organizationHonorBean.getRowContentDtoList().size(); i++) {
                // The list is reused across pieces, so this clear and the one after each flush
                // keep every image run separate.
                imageViews.clear();
                OrganizationHonorBean.RowContentDtoListBean contentDtoListBean = organizationHonorBean.getRowContentDtoList().get(i);
                if (contentDtoListBean.getContentType() == 1) {
                    if (!StringUtil.isEmpty(contentDtoListBean.getContent())) {
                        // Only content with a space is trimmed, has escaped line breaks turned
                        // into real ones and starts on a new line. Content without a space is
                        // appended raw onto the current line. Example: for a type other than 2,
                        // the pieces "a b" then "c" give the single line "a bc".
                        if (contentDtoListBean.getContent().contains(" ")) {
                            String content = contentDtoListBean.getContent().trim();
                            // The two placeholder characters are painted transparent, so they take
                            // up width as an indent but cannot be seen.
                            SpannableStringBuilder builderTxt = new SpannableStringBuilder("缩进");
                            builderTxt.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            if (content.contains("\\n")) {
                                content = content.replace("\\n", "\n");
                            }

                            // Only type 2 adds the indent. Every piece after the first of a text
                            // block starts on a new line.
                            if (type == 2) {
                                if (stringBuilder.length() != 0) {
                                    stringBuilder.append("\n").append(builderTxt).append(content);
                                } else {
                                    stringBuilder.append(builderTxt).append(content);
                                }
                            } else {
                                if (stringBuilder.length() != 0) {
                                    stringBuilder.append("\n").append(content);
                                } else {
                                    stringBuilder.append(content);
                                }
                            }
                        } else {
                            stringBuilder.append(contentDtoListBean.getContent());
                        }
                    }
                } else if (contentDtoListBean.getContentType() == 2) {
                    // isFlag is raised only for a non-empty URL list, so an image piece with no
                    // URLs never forces a text flush.
                    if (!StringUtil.isEmpty(contentDtoListBean.getUrlList())) {
                        isFlag = true;
                        for (int j = 0; j < contentDtoListBean.getUrlList().size(); j++) {
                            // Each URL gets its own full-width ImageView, and Glide fills it after
                            // the view is added.
                            ImageView imageView = new ImageView(mContext);
                            Glide.with(mContext).load(contentDtoListBean.getUrlList().get(j)).into(imageView);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                            // The display width caps each image: its max width is the screen width
                            // and its max height is twice that. For example, a 1080 px wide screen
                            // gives a 2160 px height ceiling.
                            int width = wm.getDefaultDisplay().getWidth();
                            imageView.setLayoutParams(layoutParams);
                            imageView.setMaxWidth(width);
                            imageView.setMaxHeight(width * 2);
                            imageViews.add(imageView);
                        }
                    }
                }

                // The text gathered so far is emitted just before an image run, or at the last
                // piece. This keeps text above the images that follow it. The builder then starts
                // empty, so the next text view shows only the text after those images.
                if (isFlag || i == organizationHonorBean.getRowContentDtoList().size() - 1) {
                    // A TextView is added even when the buffer is empty, for example when the
                    // first piece is an image.
                    TextView textView = new TextView(mContext);
                    textView.setText(stringBuilder);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    textView.setTextSize(14);
                    textView.setLineSpacing(0, 1.5f);
                    holder.binding.llContainer.addView(textView);
                    stringBuilder.clear();
                }
                // The images go in after the text view, then the flag drops so later text starts a
                // fresh run.
                if (isFlag && !StringUtil.isEmpty(imageViews)) {
                    for (int j = 0; j < imageViews.size(); j++) {
                        holder.binding.llContainer.addView(imageViews.get(j));
                    }
                    imageViews.clear();
                    isFlag = false;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class ArtViewHolder extends RecyclerView.ViewHolder {

        private ItemArtTextOrImageBinding binding;

        public ArtViewHolder(ItemArtTextOrImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
