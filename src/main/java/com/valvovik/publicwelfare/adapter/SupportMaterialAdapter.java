/*
 * Shows material donation records as cards. Each bind builds four label texts through
 * TextFormatUtil.formatText, passing 4, and appends a colon to each. It then fills the goods,
 * donor, value, beneficiary, date and count from the bean. Each card takes one of five background
 * drawables, cycling by position.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.SupportMaterialBean;
import com.valvovik.publicwelfare.databinding.ItemSupporMaterialBinding;
import com.valvovik.publicwelfare.util.TextFormatUtil;

import java.util.List;

public class SupportMaterialAdapter extends RecyclerView.Adapter<SupportMaterialAdapter.SupportMaterialViewHolder> {
     /**
      * Kept by reference as passed in; getItemCount treats null as empty.
      */
     private List<SupportMaterialBean.MaterialsBean> list;

     private Context context;


     public SupportMaterialAdapter(Context context, List<SupportMaterialBean.MaterialsBean> data) {
          this.context = context;
          list = data;
     }

     @Override
     public SupportMaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          ItemSupporMaterialBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                  R.layout.item_suppor_material, parent, false);
          return new SupportMaterialViewHolder(binding);
     }

     @Override
     public void onBindViewHolder(SupportMaterialViewHolder holder, int position) {
          // The labels are the same on every row but are rebuilt on each bind.
          SpannableString donorLabel = TextFormatUtil.formatText("捐赠人", 4);
          SpannableString favoreeLabel = TextFormatUtil.formatText("受益人", 4);
          SpannableString materialLabel = TextFormatUtil.formatText("物资价值", 4);
          SpannableString dateLabel = TextFormatUtil.formatText("捐赠时间", 4);
          holder.binding.tvTitleDonor.setText(new SpannableStringBuilder().append(donorLabel).append(":"));
          holder.binding.tvTitleFavoree.setText(new SpannableStringBuilder().append(favoreeLabel).append(":"));
          holder.binding.tvTitleMaterial.setText(new SpannableStringBuilder().append(materialLabel).append(":"));
          holder.binding.tvTitleDate.setText(new SpannableStringBuilder().append(dateLabel).append(":"));
          SupportMaterialBean.MaterialsBean bean = list.get(position);
          // For a null bean the value fields keep their previous text, while the labels and
          // background are still set.
          if (bean != null) {
               holder.binding.tvTitle.setText(bean.getGoods());
               holder.binding.tvDonor.setText(bean.getDonor());
               holder.binding.tvMaterialValue.setText(bean.getValue());
               holder.binding.tvFavoree.setText(bean.getBeneficiary());
               holder.binding.tvSupportDate.setText(bean.getDonorTime());
               // An empty or null count clears the field so a recycled card does not show an
               // earlier count.
               if (!TextUtils.isEmpty(bean.getNums())) {//个数
                    holder.binding.tvNum.setText(bean.getNums());
               } else {
                    holder.binding.tvNum.setText("");
               }
          }
          // The background is set on every bind, since recycled holders move between positions.
          holder.binding.itemView.setBackgroundResource(getBgColor(position));
     }

     /**
      * Maps position % 5 to one of five backgrounds: position 7 gives 2 (ic_bg_jzwz_3), and
      * position 5 gives 0 (ic_bg_jzwz_1).
      */
     private int getBgColor(int position) {
          int bgId;
          switch (position % 5) {
               case 1:
                    bgId = R.drawable.ic_bg_jzwz_2;
                    break;
               case 2:
                    bgId = R.drawable.ic_bg_jzwz_3;
                    break;
               case 3:
                    bgId = R.drawable.ic_bg_jzwz_4;
                    break;
               case 4:
                    bgId = R.drawable.ic_bg_jzwz_5;
                    break;
               case 0:
               default:
                    bgId = R.drawable.ic_bg_jzwz_1;
                    break;
          }
          return bgId;
     }

     @Override
     public int getItemCount() {
          return list == null ? 0 : list.size();
     }

     public class SupportMaterialViewHolder extends RecyclerView.ViewHolder {

          private ItemSupporMaterialBinding binding;

          public SupportMaterialViewHolder(ItemSupporMaterialBinding itemView) {
               super(itemView.getRoot());
               binding = itemView;
          }
     }
}
