/*
 * Renders article type names as selectable title rows, marking the row at currentPosition as
 * selected and bold. The adapter never changes the selection itself: a tap only reports the row
 * index to OnItemClickListener, and the owner must call setCurrentPosition to move the highlight.
 * That call rebinds every row, which also refreshes the icon and typeface choices made in
 * onBindViewHolder.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.ArticleTypeEntity;
import com.valvovik.publicwelfare.databinding.ItemTitleHomeBinding;

import java.util.List;

public class HomeTitleAdapter extends RecyclerView.Adapter<HomeTitleAdapter.HomeTitleViewHolder> {
    
    private Context context;
    private List<ArticleTypeEntity> data;
    /**
     * Index of the highlighted row; a value outside 0 to size-1 leaves no row selected.
     */
    private int currentPosition = 0;
    private OnItemClickListener onItemClickListener;
    
    public HomeTitleAdapter(Context context, List<ArticleTypeEntity> data, int currentPosition, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.data = data;
        this.currentPosition = currentPosition;
        this.onItemClickListener = onItemClickListener;
    }
    
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Every row is rebound because both the old and the new selected row change appearance.
        notifyDataSetChanged();
    }
    
    @Override
    public HomeTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTitleHomeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_title_home, parent, false);
        return new HomeTitleViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(HomeTitleViewHolder holder, int position) {
        holder.binding.setTitle(data.get(position).getName());
        // The typeface check below reads this selected state, so this line must run before it.
        holder.binding.textview.setSelected(currentPosition == position);
        // Only the entry whose id is the string "4" gets the selector_hot icon on its left side.
        if(TextUtils.equals(data.get(position).getId(), "4")){
            Drawable drawable= context.getResources().getDrawable(R.drawable.selector_hot);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            holder.binding.textview.setCompoundDrawables(drawable, null, null, null);
        }else{
            holder.binding.textview.setCompoundDrawables(null, null, null, null);
        }
        if(holder.binding.textview.isSelected()){
            holder.binding.textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.binding.textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // The index passed on is the one from this bind, so after items are inserted or removed
        // the rows must be rebound for taps to report the right position.
        holder.binding.getRoot().setOnClickListener(view -> onItemClickListener.onItemClick(position));
        // Applies setTitle at once instead of on the next frame, so the row is measured with its
        // new text.
        holder.binding.executePendingBindings();
    }
    
    @Override
    public int getItemCount() {
        // data must not be null here; a null list throws on size().
        return data.size();
    }
    
    class HomeTitleViewHolder extends RecyclerView.ViewHolder {
        
        private ItemTitleHomeBinding binding;
        
        public HomeTitleViewHolder(ItemTitleHomeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    
    public interface OnItemClickListener {
        
        /**
         * Receives the adapter position of the tapped row as captured at bind time.
         */
        void onItemClick(int position);
    }
}
