/*
 * Shows organization entries in a RecyclerView, one row per entry with its name and its logo
 * image. Each row is inflated through data binding, and the holder keeps that binding so
 * onBindViewHolder writes straight into the row's views.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.WelfareArtBean;
import com.valvovik.publicwelfare.databinding.ItemArtBinding;

import java.util.List;

public class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtViewHolder> {
    private List<WelfareArtBean.TbOrganizationDtoListBean> artList;
    private Context context;

    public ArtAdapter(Context context, List<WelfareArtBean.TbOrganizationDtoListBean> artList) {
        this.context = context;
        this.artList = artList;
    }

    @Override
    public ArtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        ItemArtBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_art, parent, false);
        return new ArtViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ArtViewHolder holder, int position) {
        WelfareArtBean.TbOrganizationDtoListBean bean = artList.get(position);
        // A null entry leaves the row's views as they were when the holder was last bound, because
        // nothing is reset here.
        if (bean != null) {
            holder.binding.tvArt.setText(bean.getName());
            // The same disabled-heart drawable shows while loading and on failure, and only the
            // decoded resource is cached on disk.
            Glide.with(context).load(bean.getLogo()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.ic_love_disabled).placeholder(R.drawable.ic_love_disabled)).into(holder.binding.ivArtBg);
        }
    }

    public class ArtViewHolder extends RecyclerView.ViewHolder {

        private ItemArtBinding binding;

        public ArtViewHolder(ItemArtBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return artList == null ? 0 : artList.size();
    }
}
