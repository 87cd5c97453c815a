/*
 * Shows articles as rows with title, summary, time and a read counter, plus either no image, one
 * image or a small grid of images. When a search text is given, its first case-insensitive match
 * in the title is colored. Tapping a row opens the article's detail screen. Every branch sets the
 * visibility of the description, single image and grid, because holders are reused and would
 * otherwise keep another row's layout.
 */
package com.valvovik.publicwelfare.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.databinding.ItemArticleLayoutBinding;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {
    public static final String TAG = ArticleAdapter.class.getName();

    private Activity context;
    private List<ArticleEntity> data;
    /**
     * Text to highlight in titles; null or empty turns highlighting off.
     */
    private String searchText;

    public ArticleAdapter(Activity mActivity, List<ArticleEntity> data, String searchText) {
        this.context = mActivity;
        this.data = data;
        this.searchText = searchText;
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleLayoutBinding articleLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_article_layout, parent, false);
        return new ArticleViewHolder(articleLayoutBinding);
    }

    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int position) {
        ArticleEntity article = data.get(position);
        if (!TextUtils.isEmpty(searchText)) {
            SpannableString ssName = new SpannableString(article.getActicleTitle());
            // Both sides are lowercased so the match ignores case, and only the first occurrence
            // is colored. Example: the title "Help Kids" with search "kid" gives index 5 and a
            // span from 5 to 8.
            int index = article.getActicleTitle().toLowerCase().indexOf(searchText.toLowerCase());
            if (index > -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_CE3334));
                ssName.setSpan(span, index, index + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.binding.tvTitle.setText(ssName);
        } else {
            holder.binding.tvTitle.setText(article.getActicleTitle());
        }
        holder.binding.tvDesc.setText(article.getDeLabelContent());
        holder.binding.tvTime.setText(article.getReleaseTime());
        holder.binding.tvReadCount.setText("阅读量  " + article.getReadCount());

        // A new listener is set on each bind and captures this row's article, so a recycled holder
        // opens the article it now shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startActivity(context, article.getActicleId());
            }
        });
        // A video article hides the description, image and grid, and it replaces the counter text
        // set above with the play-count label.
        if (article.getVideo() != null) {
            holder.binding.gridview.setVisibility(View.GONE);
            holder.binding.ivImg.setVisibility(View.GONE);
            holder.binding.tvDesc.setVisibility(View.GONE);
            holder.binding.tvReadCount.setText("播放量  " + article.getReadCount());

        } else if (StringUtil.isEmpty(article.getPhoto())) {
            holder.binding.tvDesc.setVisibility(View.VISIBLE);
            holder.binding.ivImg.setVisibility(View.GONE);
            holder.binding.gridview.setVisibility(View.GONE);

        } else {
            if (article.getPhoto().size() == 1) {
                holder.binding.ivImg.setVisibility(View.VISIBLE);
                holder.binding.tvDesc.setVisibility(View.GONE);
                holder.binding.gridview.setVisibility(View.GONE);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Center crop runs first and then 5 px rounded corners, so the corners are cut
                // from the already cropped image.
                requestOptions.transforms(new CenterCrop(), new RoundedCorners(5));
                // The default home image is used both while loading and on error.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.drawable.icon_home_one_default)
                        .placeholder(R.drawable.icon_home_one_default);
                Glide.with(context).load(article.getPhoto().get(0)).apply(requestOptions).into(holder.binding.ivImg);
            } else {
                holder.binding.gridview.setVisibility(View.VISIBLE);
                holder.binding.ivImg.setVisibility(View.GONE);
                holder.binding.tvDesc.setVisibility(View.GONE);
                // The grid shows at most the first three photos. For example, five photos give
                // subList(0, 3), a view over indices 0 to 2.
                if (article.getPhoto().size() > 3) {
                    holder.binding.gridview.setAdapter(new GridViewAdapter(context, article.getPhoto().subList(0, 3)));
                } else {
                    holder.binding.gridview.setAdapter(new GridViewAdapter(context, article.getPhoto()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives zero rows.
        return data == null ? 0 : data.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ItemArticleLayoutBinding binding;

        public ArticleViewHolder(ItemArticleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
