/*
 * Binds a list of article summaries into rows of one layout, in one of two styles chosen at
 * construction. One style is a plain title list; the other numbers the titles and also shows each
 * article's read count. Tapping any row opens the article detail screen for that row's article id.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.bean.RecommendListBean;
import com.valvovik.publicwelfare.databinding.ItemRecommendListBinding;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {

    private Context context;
    private List<RecommendListBean> data;
    /**
     * When true, rows show only the bare title; when false, titles are numbered and the read count
     * is shown.
     */
    private boolean isRecommend;

    public RecommendAdapter(Context context, List<RecommendListBean> data, boolean isRecommend) {
        this.context = context;
        this.data = data;
        this.isRecommend = isRecommend;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecommendListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_recommend_list, parent, false);
        return new RecommendViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        RecommendListBean bean = data.get(position);
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // row it last showed left behind.
        if (isRecommend) {
            holder.binding.tvReadCount.setVisibility(View.GONE);
            holder.binding.tvTitle.setText(bean.getArticleTitle());
        } else {
            holder.binding.tvReadCount.setText("阅读量  " + bean.getArticleSearchCount());
            holder.binding.tvReadCount.setVisibility(View.VISIBLE);
            // Numbering is one-based: position 0 becomes "1. " followed by the title, position 4
            // becomes "5. ".
            holder.binding.tvTitle.setText((position + 1) + ". " + bean.getArticleTitle());
        }

        // The listener is replaced on every bind, so a recycled row opens the article it now
        // shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleDetailActivity.startActivity(context, bean.getArticleId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data != null ? data.size() : 0;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        ItemRecommendListBinding binding;

        public RecommendViewHolder(ItemRecommendListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
