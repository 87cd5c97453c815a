/*
 * Binds a list of EducationBean items into RecyclerView rows, each showing a title and a logo
 * loaded by Glide. onCreateViewHolder inflates the item layout through data binding, and the
 * holder keeps that binding so onBindViewHolder reaches views without lookups. Tapping a row opens
 * AidEducationDetailActivity with that item's id. The constructor's list is read directly, so
 * later changes to it only show after the usual RecyclerView notify calls.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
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
import com.valvovik.publicwelfare.databinding.ItemHomeFuturesEducationBinding;

import java.util.List;

public class HomeFuturesEducationAdapter extends RecyclerView.Adapter<HomeFuturesEducationAdapter.HomeFuturesEducationViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached with
     * it.
     */
    private List<EducationBean> data;

    public HomeFuturesEducationAdapter(Context context, List<EducationBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HomeFuturesEducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeFuturesEducationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_futures_education, parent, false);
        return new HomeFuturesEducationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HomeFuturesEducationViewHolder holder, int position) {
        EducationBean bean = data.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        // CenterCrop runs before RoundedCorners(5), so the 5 pixel corners are cut on the cropped
        // bitmap; RESOURCE caching keeps that transformed result on disk. The default drawable
        // shows while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_aid_education_top_bg_default)
                .placeholder(R.drawable.ic_aid_education_top_bg_default);
        // Loading into the same ImageView replaces any earlier Glide request on it, so a recycled
        // row does not later receive the previous item's logo.
        Glide.with(holder.binding.ivImg).load(bean.getLogo()).apply(options).into(holder.binding.ivImg);
        // The listener is set again on each bind so it captures this row's bean rather than the
        // one from the holder's last use.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AidEducationDetailActivity.startActivity(context, bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class HomeFuturesEducationViewHolder extends RecyclerView.ViewHolder {

        ItemHomeFuturesEducationBinding binding;

        public HomeFuturesEducationViewHolder(ItemHomeFuturesEducationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
