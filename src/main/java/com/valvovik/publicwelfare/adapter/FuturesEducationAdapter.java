/*
 * Lists EducationBean items one per row and binds each item's title, description and logo. Tapping
 * a row opens AidEducationDetailActivity with that item's id.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.activity.AidEducationDetailActivity;
import com.valvovik.publicwelfare.bean.EducationBean;
import com.valvovik.publicwelfare.databinding.ItemFuturesEducationLayoutBinding;

import java.util.List;

/**
 * 我的期货教育Adapter
 *
 */

public class FuturesEducationAdapter
        extends RecyclerView.Adapter<FuturesEducationAdapter.FuturesEducationViewHolder> {

    private Context context;
    /**
     * Held by reference, and the row count follows its size; a null list shows nothing.
     */
    private List<EducationBean> data;

    public FuturesEducationAdapter(Context context, List<EducationBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FuturesEducationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFuturesEducationLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_futures_education_layout, parent,
                false);
        return new FuturesEducationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull FuturesEducationViewHolder holder, int position) {
        // Positions map directly to list indices, with no header offset.
        EducationBean bean = data.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        holder.binding.tvDesc.setText(bean.getDescription());
        // CenterCrop runs before RoundedCorners(5), so the corners are rounded on the already
        // cropped image. The transformed result is what gets cached on disk, and the default
        // education drawable covers loading and failure.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_education_futures_list_default)
                .placeholder(R.drawable.ic_education_futures_list_default);
        // The logo is loaded as given, with no fallback URL substituted.
        Glide.with(holder.binding.iv).load(bean.getLogo()).apply(options).into(holder.binding.iv);
        // A new listener on each bind keeps a recycled row tied to the bean it currently shows.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidEducationDetailActivity.startActivity(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return data != null ? data.size() : 0;
    }

    /**
     * Keeps the inflated binding so onBindViewHolder can reach its views directly.
     */
    class FuturesEducationViewHolder extends RecyclerView.ViewHolder {
        ItemFuturesEducationLayoutBinding binding;

        public FuturesEducationViewHolder(ItemFuturesEducationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
