/*
 * Shows a footprint timeline of TravelBean trips under a single header row. getItemCount adds one
 * slot for the header, and getItemViewType marks position 0 as type 0 and every other position as
 * type 1. onCreateViewHolder inflates the layout for that type, so each FootprintViewHolder
 * carries only one of its two bindings. onBindViewHolder maps position p to data[p - 1] and
 * alternates trip rows between a left and a right column by parity. It loads each trip's picture
 * with Glide and opens the trip's article when the row is tapped.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.ArticleDetailActivity;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.databinding.ItemFootprintBinding;
import com.valvovik.publicwelfare.databinding.ItemFootprintTopBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

/**
 * 我的足迹Adapter
 *
 */

public class FootprintAdapter extends RecyclerView.Adapter<FootprintAdapter.FootprintViewHolder> {

    /**
     * Used to inflate rows and as the launch context for ArticleDetailActivity.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the adapter must be notified after the list changes.
     */
    private List<TravelBean> data;

    public FootprintAdapter(Context context, List<TravelBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override public FootprintViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                            int viewType) {
        FootprintViewHolder holder = null;
        // Type 0 is the header: the holder built here has topBinding set and binding left null, so
        // onBindViewHolder must branch on the same view type before touching either field.
        if (viewType == 0) {
            ItemFootprintTopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_footprint_top, parent, false);
            holder = new FootprintViewHolder(binding);
        } else {
            ItemFootprintBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_footprint, parent, false);
            holder = new FootprintViewHolder(binding);
        }
        return holder;
    }

    @Override public void onBindViewHolder(@NonNull FootprintViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // The header row reads no data; it only makes its image visible.
            holder.topBinding.iv.setVisibility(View.VISIBLE);
        } else {
            // The header takes slot 0, so position 1 is data[0] and the last position,
            // data.size(), is the last trip.
            TravelBean bean = data.get(position - 1);
            // Odd positions fill the left column and hide the right, and even positions do the
            // reverse: position 1 (data[0]) sits left and position 2 (data[1]) sits right. Both
            // columns are set on every bind because a recycled holder keeps the visibility of the
            // row it showed before.
            if (position % 2 == 1) {
                holder.binding.llLeft.setVisibility(View.VISIBLE);
                holder.binding.llRight.setVisibility(View.GONE);
                // Example: a travel count of 3 gives "第3次出行".
                holder.binding.tvTravelNum.setText("第" + bean.getTravelCount() + "次出行");
                holder.binding.tvTravelTime.setText(bean.getTravelStartTime());
                // Center-crops the picture, caches the transformed resource on disk, and shows the
                // default travel drawable while loading and on failure.
                RequestOptions options = new RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.ic_travel_futures_list_default)
                        .placeholder(R.drawable.ic_travel_futures_list_default);
                // A trip without its own logo falls back to the value SpUtil returns for the key
                // welfare.logo.
                if (TextUtils.isEmpty(bean.getLogo())) {
                    Glide.with(holder.binding.ivTravelPic)
                            .load(SpUtil.getStringData("welfare.logo"))
                            .apply(options)
                            .into(holder.binding.ivTravelPic);
                } else {
                    Glide.with(holder.binding.ivTravelPic)
                            .load(bean.getLogo())
                            .apply(options)
                            .into(holder.binding.ivTravelPic);
                }
                holder.binding.tvTravelDesc.setText(bean.getDescription());
            } else {
                holder.binding.llRight.setVisibility(View.VISIBLE);
                holder.binding.llLeft.setVisibility(View.GONE);
                holder.binding.tvTravelNum2.setText("第" + bean.getTravelCount() + "次出行");
                holder.binding.tvTravelTime2.setText(bean.getTravelStartTime());
                RequestOptions options = new RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.RESOURCE)
                        .transforms(new CenterCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.ic_travel_futures_list_default)
                        .placeholder(R.drawable.ic_travel_futures_list_default);
                if (TextUtils.isEmpty(bean.getLogo())) {
                    Glide.with(holder.binding.ivTravelPic2)
                            .load(SpUtil.getStringData("welfare.logo"))
                            .apply(options)
                            .into(holder.binding.ivTravelPic2);
                } else {
                    Glide.with(holder.binding.ivTravelPic2)
                            .load(bean.getLogo())
                            .apply(options)
                            .into(holder.binding.ivTravelPic2);
                }
                holder.binding.tvTravelDesc2.setText(bean.getDescription());
            }
            // The listener is replaced on every bind, so a recycled row opens the article of the
            // bean it now shows; a trip whose article id is empty ignores the tap.
            holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
                @Override public void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(bean.getTravelArticleId())) {
                        ArticleDetailActivity.startActivity(context, bean.getTravelArticleId());
                    }
                }
            });
        }
    }

    @Override public int getItemViewType(int position) {
        // Only the first position is the header; every later position is a trip row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override public int getItemCount() {
        // An empty or null list gives zero rows, which hides the header as well; otherwise n trips
        // give n + 1 rows.
        return data != null && data.size() > 0 ? data.size() + 1 : 0;
    }

    /**
     * Exactly one of the two bindings is non-null, and it is the one passed to the constructor
     * that onCreateViewHolder chose.
     */
    class FootprintViewHolder extends RecyclerView.ViewHolder {
        private ItemFootprintBinding binding;
        private ItemFootprintTopBinding topBinding;

        public FootprintViewHolder(ItemFootprintBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FootprintViewHolder(ItemFootprintTopBinding topBinding) {
            super(topBinding.getRoot());
            this.topBinding = topBinding;
        }
    }
}
