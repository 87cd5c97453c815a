/*
 * Shows a welfare officer's articles as rows from the home list item layout, choosing the media
 * area by how many image URLs an article has. When StringUtil.isEmpty reports the URL list empty,
 * the text excerpt is shown; exactly one URL shows a single rounded cover; more than one fills a
 * grid through a fresh GridViewAdapter. Title, read count and release time are set in all three
 * cases, and a tap anywhere on the item opens ArticleDetailActivity with the article id as text.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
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
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;
import com.valvovik.publicwelfare.databinding.ItemHomeDataTypeOneBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

/**
 * 帮扶员文章adapter
 */
public class OfficerArticleAdapter extends RecyclerView.Adapter<OfficerArticleAdapter.OfficerArticleViewHolder> {
    /**
     * Article list stored as given; null yields zero rows.
     */
    private List<WelfareOfficerInfoBean.OfficerArticleDtoBean> list;
    private Context context;

    public OfficerArticleAdapter(Context mActivity, List<WelfareOfficerInfoBean.OfficerArticleDtoBean> data) {
        this.context = mActivity;
        this.list = data;
    }

    @Override
    public OfficerArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeDataTypeOneBinding oneBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_home_data_type_one, parent, false);
        return new OfficerArticleViewHolder(oneBinding);
    }

    @Override
    public void onBindViewHolder(OfficerArticleViewHolder holder, int position) {
        // A null entry binds nothing on this holder.
        WelfareOfficerInfoBean.OfficerArticleDtoBean articleDtoBean = list.get(position);
        if (articleDtoBean != null) {
            // Exactly one of excerpt, single image and grid is made visible, so a recycled holder
            // never shows two media areas at once.
            if (StringUtil.isEmpty(articleDtoBean.getUrls())) {
                holder.oneBinding.tvDesc.setVisibility(View.VISIBLE);
                holder.oneBinding.ivImg.setVisibility(View.GONE);
                holder.oneBinding.gridview.setVisibility(View.GONE);
            } else if (articleDtoBean.getUrls().size() == 1) {
                holder.oneBinding.ivImg.setVisibility(View.VISIBLE);
                holder.oneBinding.tvDesc.setVisibility(View.GONE);
                holder.oneBinding.gridview.setVisibility(View.GONE);
                // CenterCrop fills the view before RoundedCorners rounds the corners by 5 pixels;
                // the same default drawable serves for loading and failure.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop(), new RoundedCorners(5))
                        .error(R.drawable.icon_home_one_default)
                        .placeholder(R.drawable.icon_home_one_default);
                Glide.with(context).load(articleDtoBean.getUrls().get(0))
                        .apply(options)
                        .into(holder.oneBinding.ivImg);
            } else {
                holder.oneBinding.gridview.setVisibility(View.VISIBLE);
                holder.oneBinding.ivImg.setVisibility(View.GONE);
                holder.oneBinding.tvDesc.setVisibility(View.GONE);
                // A new grid adapter is made on every bind of a multi-image row, backed by this
                // article's URL list.
                holder.oneBinding.gridview.setAdapter(new GridViewAdapter(context, articleDtoBean.getUrls()));
            }
            holder.oneBinding.tvReadCount.setText("阅读量 " + articleDtoBean.getReadCount());
            holder.oneBinding.tvTitle.setText(articleDtoBean.getTitle());
            // The excerpt text is set even when tvDesc is hidden, so it is ready when the holder
            // later binds an article with no images.
            holder.oneBinding.tvDesc.setText(articleDtoBean.getContent());
            holder.oneBinding.tvTime.setText(articleDtoBean.getReleaseTime());
            holder.oneBinding.llItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // The numeric id goes through String.valueOf because the launcher takes a
                    // String id.
                    ArticleDetailActivity.startActivity(context, String.valueOf(articleDtoBean.getId()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class OfficerArticleViewHolder extends RecyclerView.ViewHolder {
        private ItemHomeDataTypeOneBinding oneBinding;

        public OfficerArticleViewHolder(ItemHomeDataTypeOneBinding oneBinding) {
            super(oneBinding.getRoot());
            this.oneBinding = oneBinding;
        }
    }
}
