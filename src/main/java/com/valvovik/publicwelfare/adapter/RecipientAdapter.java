/*
 * Lists provinces with their student counts, one row per ProvinceRecipientBean, shading rows
 * alternately by position.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.ProvinceRecipientBean;
import com.valvovik.publicwelfare.databinding.ItemRecipientProvinceBinding;

import java.util.List;

/**
 * 受助省份列表adapter
 */

public class RecipientAdapter extends RecyclerView.Adapter<RecipientAdapter.RecipientViewHolder> {
    /**
     * Province rows stored as given; null gives an empty list.
     */
    private List<ProvinceRecipientBean> data;
    private Context context;

    public RecipientAdapter(Context context, List<ProvinceRecipientBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecipientViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemRecipientProvinceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_recipient_province,
                parent,
                false);
        return new RecipientViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecipientViewHolder holder, final int position) {
        // Even positions get #fafafa and odd ones #ffffff, so rows 0, 1, 2 read #fafafa, #ffffff,
        // #fafafa. The color is set on every bind because a recycled holder can move between even
        // and odd positions.
        if (position % 2 == 0) {
            holder.binding.itemView.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            holder.binding.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        holder.binding.tvProvince.setText(data.get(position).getProvinceName());
        // The count is followed by 名; for example, a count of 12 shows as 12名.
        holder.binding.tvNum.setText(data.get(position).getStudentNum() + "名");
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public class RecipientViewHolder extends RecyclerView.ViewHolder {
        private ItemRecipientProvinceBinding binding;

        public RecipientViewHolder(ItemRecipientProvinceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
