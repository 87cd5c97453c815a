/*
 * Lists welfare officers with name, duty, a description prefixed by an inline icon, and a
 * circle-cropped avatar. Row taps go to an optional OnItemOfficerClickListener. The listener field
 * is read when the tap happens, not when the row is bound, so it can be set or replaced after the
 * rows are shown. With no listener, taps do nothing.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ItemWelfareOfficerRvBinding;
import com.valvovik.publicwelfare.view.MyImageSpan;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class WelfareOfficerAdapter extends RecyclerView.Adapter<WelfareOfficerAdapter.WelfareOfficerViewHolder> {

     private Context context;
     private List<WelfareOfficerEntity> list;
     /**
      * Public and also set through setListener; null means taps are ignored.
      */
     public OnItemOfficerClickListener listener;

     public void setListener(OnItemOfficerClickListener listener) {
          this.listener = listener;
     }

     public WelfareOfficerAdapter(Context context, List<WelfareOfficerEntity> data) {
          this.context = context;
          list = data;
     }

     @Override
     public WelfareOfficerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          ItemWelfareOfficerRvBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_welfare_officer_rv, parent, false);
          return new WelfareOfficerViewHolder(binding);
     }

     @Override
     public void onBindViewHolder(WelfareOfficerViewHolder holder, int position) {
          final WelfareOfficerEntity entity = list.get(position);
          if (entity != null) {
               holder.binding.tvOfficerName.setText(entity.getName());
               holder.binding.tvJobPosition.setText(entity.getDuty());
               // The leading space is a one-character slot that the image span below replaces with
               // the icon.
               SpannableString spannableString = new SpannableString(" " + entity.getContent());
               Drawable drawable = context.getResources().getDrawable(R.drawable.ic_describe_jiyu);
               // Bounds must be set before use in a span, which measures the drawable from them;
               // here they come from its minimum width and height.
               drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
               // The span covers only index 0, the added space. EXCLUSIVE_EXCLUSIVE keeps text
               // inserted at either edge out of the span.
               spannableString.setSpan(new MyImageSpan(drawable, 3), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
               holder.binding.tvDescribe.setText(spannableString);
               // DiskCacheStrategy.ALL caches both the source image and the circle-cropped result.
               Glide.with(context).load(entity.getUrl())
                       .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop())
                               .error(R.drawable.ic_welfare_officer_default)
                               .placeholder(R.drawable.ic_welfare_officer_default))
                       .into(holder.binding.ivOfficer);
          }

          // The listener is attached even when the entity is null, in which case a tap passes null
          // to the callback.
          holder.binding.itemView.setOnClickListener(new OnNoDoubleClickListener() {
               @Override
               public void onNoDoubleClick(View v) {
                    if (listener != null) {
                         listener.onItemOfficerClick(entity);
                    }
               }
          });

     }

     @Override
     public int getItemCount() {
          return list == null ? 0 : list.size();
     }

     public class WelfareOfficerViewHolder extends RecyclerView.ViewHolder {
          private ItemWelfareOfficerRvBinding binding;

          public WelfareOfficerViewHolder(ItemWelfareOfficerRvBinding itemView) {
               super(itemView.getRoot());
               binding = itemView;
          }
     }


     /**
      * Receives the entity bound to the tapped row.
      */
     public interface OnItemOfficerClickListener {
          void onItemOfficerClick(WelfareOfficerEntity welfareOfficerEntity);
     }
}
