/*
 * Shows up to five volunteer avatars in a RecyclerView. Each is loaded with Glide, circle-cropped,
 * and falls back to a default head drawable while loading and on error.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.WelfareOfficerEntity;
import com.valvovik.publicwelfare.databinding.ItemVolunteerBinding;

import java.util.List;

public class VolunteerListAdapter extends RecyclerView.Adapter<VolunteerListAdapter.VolunteerViewHolder> {

     private Context mContext;
     private List<WelfareOfficerEntity> data;

     public VolunteerListAdapter(Context context, List<WelfareOfficerEntity> data) {
          this.mContext = context;
          this.data = data;
     }

     @Override
     public VolunteerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          ItemVolunteerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_volunteer, parent, false);
          return new VolunteerViewHolder(binding);
     }

     @Override
     public void onBindViewHolder(VolunteerViewHolder holder, int position) {
          // Glide loads the avatar URL into the row's image view; the placeholder and error
          // drawables are fetched from resources on each bind.
          Glide.with(mContext).load(data.get(position).getUrl())
                  .apply(new RequestOptions().placeholder(mContext.getResources().getDrawable(R.drawable.ic_default_head_officer))
                          .error(mContext.getResources().getDrawable(R.drawable.ic_default_head_officer))
                          .transform(new CircleCrop()))
                  .into(holder.binding.ivHead);
     }

     @Override
     public int getItemCount() {
          // The row count is capped at five: a null list gives 0, three items give 3, and eight
          // items give 5. Binding therefore reads only indices 0 to 4.
          return data == null ? 0 : data.size() > 5 ? 5 : data.size();
     }

     public class VolunteerViewHolder extends RecyclerView.ViewHolder {
          private ItemVolunteerBinding binding;

          public VolunteerViewHolder(ItemVolunteerBinding binding) {
               super(binding.getRoot());
               this.binding = binding;
          }
     }
}
