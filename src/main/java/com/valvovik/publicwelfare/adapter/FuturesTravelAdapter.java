/*
 * Lists TravelBean trips one per row, showing a title, trip number, description and a rounded
 * picture. Tapping a row opens PublicTravelDetailActivity with the trip's id. The picture URL
 * starts as a stored logo and is replaced by the trip's own logo when it has one.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.util.SpUtil;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.databinding.ItemFuturesTravelLayoutBinding;

import java.util.List;

/**
 * 我的期货出行Adapter
 *
 */

public class FuturesTravelAdapter
        extends RecyclerView.Adapter<FuturesTravelAdapter.FuturesTravelViewHolder> {

    private Context context;
    /**
     * Held by reference; positions index it directly, and a null list shows no rows.
     */
    private List<TravelBean> data;

    public FuturesTravelAdapter(Context context, List<TravelBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FuturesTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFuturesTravelLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_futures_travel_layout, parent, false);
        return new FuturesTravelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FuturesTravelViewHolder holder, int position) {
        TravelBean bean = data.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        // Example: a travel count of 2 gives "第2次出行".
        holder.binding.tvNum.setText("第" + bean.getTravelCount() + "次出行");
        holder.binding.tvDesc.setText(bean.getDescription());
        // CenterCrop runs first, then RoundedCorners(5) on the cropped result. The transformed
        // image is cached on disk, and the default travel drawable shows while loading and on
        // error.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_travel_futures_list_default)
                .placeholder(R.drawable.ic_travel_futures_list_default);
        // The fallback is the value SpUtil returns for the key welfare.logo. It is read on every
        // bind and kept only when the trip's logo is null or zero-length.
        String logoUrl = SpUtil.getStringData("welfare.logo");
        if (!TextUtils.isEmpty(bean.getLogo())) {
            logoUrl = bean.getLogo();
        }
        Glide.with(holder.binding.iv).load(logoUrl).apply(options).into(holder.binding.iv);
        // Replaced on each bind, so a recycled row opens the trip it now displays.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicTravelDetailActivity.startActivity(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    class FuturesTravelViewHolder extends RecyclerView.ViewHolder {
        ItemFuturesTravelLayoutBinding binding;

        public FuturesTravelViewHolder(ItemFuturesTravelLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
