package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.OfficerInfoActivity;
import com.valvovik.publicwelfare.bean.WelfareOfficerInfoBean;
import com.valvovik.publicwelfare.databinding.ItemArticlePersonBinding;

import java.util.List;

/**
 * Shows officers in a list. Each row has a round avatar, a name and a duty, and tapping it opens
 * the officer's info page.
 */
public class ArticlePersonAdapter extends RecyclerView.Adapter<ArticlePersonAdapter.ArticlePersonViewHolder> {
    private Context context;
    private List<WelfareOfficerInfoBean> data;

    public ArticlePersonAdapter(Context context, List<WelfareOfficerInfoBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ArticlePersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticlePersonBinding personBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_article_person,
                parent,
                false);
        return new ArticlePersonViewHolder(personBinding);
    }

    @Override
    public void onBindViewHolder(ArticlePersonViewHolder holder, int position) {
        final WelfareOfficerInfoBean welfareOfficerListBean = data.get(position);

        // A null entry leaves the row's views as they are and sets no click listener.
        if (welfareOfficerListBean != null) {
            // The avatar loads only for a non-empty URL. The circle crop applies to the loaded
            // image, while the placeholder and error drawables are shown uncropped. Without a URL
            // the default head replaces an avatar a recycled row may still show.
            if (welfareOfficerListBean.getWelfareOfficer() != null && !TextUtils.isEmpty(welfareOfficerListBean.getWelfareOfficer().getUrl())) {
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_default_head_officer)
                        .error(R.drawable.ic_default_head_officer)

                        .transform(new CircleCrop());
                Glide.with(context)
                        .load(welfareOfficerListBean.getWelfareOfficer().getUrl())
                        .apply(options)
                        .into(holder.binding.ivPersonHead);
            } else {
                Glide.with(context).load(R.drawable.ic_default_head_officer).into(holder.binding.ivPersonHead);
            }
            // An empty or missing name empties the name view, so a recycled row shows no earlier
            // officer's name.
            if (welfareOfficerListBean.getWelfareOfficer() != null && !TextUtils.isEmpty(welfareOfficerListBean.getWelfareOfficer().getName())) {
                holder.binding.tvPersonName.setText(welfareOfficerListBean.getWelfareOfficer().getName());
            } else {
                holder.binding.tvPersonName.setText("");
            }

            holder.binding.tvZhiwei.setText(welfareOfficerListBean.getWelfareOfficer() != null ? welfareOfficerListBean.getWelfareOfficer().getDuty() : "");

            // The whole row is the tap target. The listener captures this bind's bean, so a tap
            // always opens the officer bound here; a missing officer opens nothing.
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (welfareOfficerListBean.getWelfareOfficer() != null) {
                        OfficerInfoActivity.startActivity(context, welfareOfficerListBean.getWelfareOfficer());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class ArticlePersonViewHolder extends RecyclerView.ViewHolder {
        private ItemArticlePersonBinding binding;

        public ArticlePersonViewHolder(ItemArticlePersonBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;
        }
    }
}
