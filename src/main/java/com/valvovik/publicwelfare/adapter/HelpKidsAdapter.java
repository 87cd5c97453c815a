/*
 * Shows RecipientChildEntity items one per row: a combined nation, age and region line, a
 * support-duration sentence picked by the entity's status codes, the name, a sex icon, an optional
 * title and a release date. Taps pass the entity's getRecipinetId value to an
 * OnItemKidsClickListener that callers register through setOnItemKidsClickListener.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.skn.framework.util.StringUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.RecipientChildEntity;
import com.valvovik.publicwelfare.databinding.ItemHelpKidsBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class HelpKidsAdapter extends RecyclerView.Adapter<HelpKidsAdapter.HelpKidsViewHolder> {
    private Context                context;
    private List<RecipientChildEntity> list;
    /**
     * Checked at tap time, so a listener registered after rows are bound still works; while it is
     * null, taps do nothing.
     */
    public OnItemKidsClickListener onItemKidsClickListener;

    public HelpKidsAdapter(Context context,List<RecipientChildEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HelpKidsAdapter.HelpKidsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ItemHelpKidsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_help_kids, parent, false);
        return new HelpKidsViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HelpKidsViewHolder holder, int position) {
        final RecipientChildEntity recipientChildEntity=list.get(position);
        String area;
        String address;
        String nation;
        String correctAge;
        // The city is used only when a province is present. With no province the address is empty
        // even if a city exists; with province P and no city it becomes "P " with a trailing
        // space.
        if (StringUtil.isEmpty(recipientChildEntity.getProvinceName())){
            address="";
        }else {
            area=StringUtil.isEmpty(recipientChildEntity.getProvinceName())?"":recipientChildEntity.getProvinceName();
            address=area+" "+(StringUtil.isEmpty(recipientChildEntity.getCityName())?"":recipientChildEntity.getCityName());
        }
        // Empty parts become "" but their separators stay, so nation X, age 7 and address "P "
        // give "  X  7  P ".
        String space=" ";
        if (TextUtils.isEmpty(recipientChildEntity.getNation())) {
            nation = "";
        } else {
            nation = recipientChildEntity.getNation();
        }
        if (TextUtils.isEmpty(recipientChildEntity.getCorrectAge())) {
            correctAge = "";
        } else {
            correctAge = recipientChildEntity.getCorrectAge();
        }
        holder.binding.tvAgeNationAddress.setText(space+space+nation+space+space+correctAge+space+space+address);
        // With no support month the text is cleared, because a recycled holder would otherwise
        // keep the previous child's sentence.
        if (!TextUtils.isEmpty(recipientChildEntity.getSupportMonth())){
            // Age status 2 takes priority over fund status and gives "已满18周岁，共资助N个月" (turned 18, N
            // months in total). Otherwise, fund status 2 gives a total from the start time, and
            // any other value says support is still running ("至今", so far).
            if(recipientChildEntity.getAgeStatus()==2){
                holder.binding.tvHelpTime.setText("已满18周岁，共资助"+recipientChildEntity.getSupportMonth()+"个月");
            }else {
                if (recipientChildEntity.getFundStatus()==2){
                    holder.binding.tvHelpTime.setText("从"+recipientChildEntity.getSupportTime()+"开始资助，共资助"+recipientChildEntity.getSupportMonth()+"个月");
                }else {
                    holder.binding.tvHelpTime.setText("从"+recipientChildEntity.getSupportTime()+"开始资助，至今已资助"+recipientChildEntity.getSupportMonth()+"个月");
                }
            }
        }else {
            holder.binding.tvHelpTime.setText("");
        }

        holder.binding.tvName.setText(recipientChildEntity.getName());
        // A sex value of 1 picks the boy icon, and any other value picks the girl icon.
        holder.binding.ivSex.setImageDrawable(recipientChildEntity.getSex()==1?context.getResources().getDrawable(R.drawable.ic_sex_boy):context.getResources().getDrawable(R.drawable.ic_sex_girl));
        if (!StringUtil.isEmpty(recipientChildEntity.getTitle())){
            holder.binding.tvJiashu.setVisibility(View.VISIBLE);
            holder.binding.tvJiashu.setText(recipientChildEntity.getTitle());
        }else {
            // INVISIBLE, not GONE, keeps the row's layout space when there is no title.
            holder.binding.tvJiashu.setVisibility(View.INVISIBLE);
        }
        if (StringUtil.isEmpty(recipientChildEntity.getReleaseTime())){
            holder.binding.tvDate.setText("");
        }else {
            holder.binding.tvDate.setText(recipientChildEntity.getReleaseTime());
        }

        // Rebound on every bind, so a recycled row reports the id of the child it now shows.
        holder.binding.itemView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onItemKidsClickListener!=null){
                    onItemKidsClickListener.onItemKidsClick(recipientChildEntity.getRecipinetId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list!=null?list.size():0;
    }
    public class HelpKidsViewHolder extends RecyclerView.ViewHolder {
        private ItemHelpKidsBinding binding;

        public HelpKidsViewHolder(ItemHelpKidsBinding itemView) {
            super(itemView.getRoot());
            binding=itemView;
        }
    }

    /**
     * Receives the getRecipinetId value of the tapped child.
     */
    public interface  OnItemKidsClickListener{
        void onItemKidsClick(int id);
    }
    public void setOnItemKidsClickListener(OnItemKidsClickListener onItemKidsClickListener){
        this.onItemKidsClickListener=onItemKidsClickListener;
    }

}
