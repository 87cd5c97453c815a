/*
 * Shows organizations in a RecyclerView, one row each with its short name and full name, and opens
 * the troupe screen for the tapped organization's id. Rows are inflated through data binding, and
 * the holder keeps the binding, so binding a row only sets two texts and a click listener.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.TroupeActivity;
import com.valvovik.publicwelfare.bean.ArticleEntity;
import com.valvovik.publicwelfare.databinding.ItemArticleYishutuanBinding;

import java.util.List;

public class ArticleYiShuTuanAdapter extends RecyclerView.Adapter<ArticleYiShuTuanAdapter.ArticleYiShuTuanViewHolder>{
    private Context context;
    /**
     * Holds the caller's list by reference. Every bind and getItemCount read it, so changes to it
     * show only after the caller notifies the adapter.
     */
    private List<ArticleEntity.OrganizationListBean> data;

    public ArticleYiShuTuanAdapter(Context context, List<ArticleEntity.OrganizationListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ArticleYiShuTuanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemArticleYishutuanBinding yishutuanBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_article_yishutuan,
                parent,
                false);

        return new ArticleYiShuTuanViewHolder(yishutuanBinding);
    }

    @Override
    public void onBindViewHolder(ArticleYiShuTuanViewHolder holder, final int position) {
        holder.binding.tvYishutuanName.setText(data.get(position).getName());
        holder.binding.tvYishutuanDesc.setText(data.get(position).getFullName());

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at tap time, using the position captured at bind. The id
                // comes from whatever item sits at that index when the row is tapped.
                TroupeActivity.startActivity(context, data.get(position).getOrganizationId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes it.
        return data == null ? 0 : data.size();
    }

    public class ArticleYiShuTuanViewHolder extends RecyclerView.ViewHolder {

        private ItemArticleYishutuanBinding binding;

        public ArticleYiShuTuanViewHolder(ItemArticleYishutuanBinding itemView) {
            super(itemView.getRoot());

            this.binding = itemView;
        }
    }
}
