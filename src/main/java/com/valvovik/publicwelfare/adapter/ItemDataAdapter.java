/*
 * Fills list rows from ItemBean objects: each row shows the bean's name, an icon picked from its
 * numeric id, and runs the click listener the bean itself carries. The adapter holds no click
 * logic or selection state, so what a row does is decided by whoever builds the ItemBean list.
 * Rows are inflated through data binding and the holder keeps the binding for reuse.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.ItemBean;
import com.valvovik.publicwelfare.databinding.ItemItemDataLayoutBinding;

import java.util.List;

public class ItemDataAdapter extends RecyclerView.Adapter<ItemDataAdapter.ItemDataViewHolder> {

    private Context context;
    /**
     * Must not be null, since getItemCount calls size() on it directly.
     */
    private List<ItemBean> data;

    public ItemDataAdapter(Context context, List<ItemBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ItemDataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemItemDataLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_item_data_layout, parent, false);
        return new ItemDataViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemDataViewHolder holder, int position) {
        ItemBean bean = data.get(position);
        // Setting the listener on every bind replaces whatever the recycled row held, so each row
        // runs its own bean's action.
        holder.binding.rlItem.setOnClickListener(bean.getListener());
        holder.binding.tvTitle.setText(bean.getName());
        // Maps ids 1 to 10 to fixed icons and sets an icon in every case, so a reused row never
        // keeps the previous item's image. Any other id, such as 0 or 11, falls back to the same
        // icon as id 1.
        switch (bean.getId()) {
            case 1:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_about_us);
                break;
            case 2:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_leader_info);
                break;
            case 3:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_help_kid);
                break;
            case 4:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_support_school);
                break;
            case 5:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_hot_wee);
                break;
            case 6:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_strong_army);
                break;
            case 7:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_future_travel);
                break;
            case 8:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_item_active);
                break;
            case 9:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_repite_apply);
                break;
            case 10:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_together_sport);
                break;
            default:
                holder.binding.ivIcon.setImageResource(R.drawable.icon_about_us);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemDataViewHolder extends RecyclerView.ViewHolder {

        ItemItemDataLayoutBinding binding;

        public ItemDataViewHolder(ItemItemDataLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
