/*
 * Binds a list of TravelBean items into RecyclerView rows showing a title, a trip count label and
 * a logo loaded by Glide. Rows are inflated through data binding and the holder keeps the binding
 * for reuse. Tapping a row opens PublicTravelDetailActivity with that item's id. The list passed
 * in is read directly, so changes to it only appear after the adapter is notified.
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
import com.valvovik.publicwelfare.activity.PublicTravelDetailActivity;
import com.valvovik.publicwelfare.bean.TravelBean;
import com.valvovik.publicwelfare.databinding.ItemHomeFuturesTravelBinding;

import java.util.List;

public class HomeFuturesTravelAdapter extends RecyclerView.Adapter<HomeFuturesTravelAdapter.HomeFuturesTravelViewHolder> {


    private Context context;
    /**
     * May be null; getItemCount then returns zero and no row is bound.
     */
    private List<TravelBean> data;

    public HomeFuturesTravelAdapter(Context context, List<TravelBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HomeFuturesTravelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHomeFuturesTravelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_home_futures_travel, parent, false);
        return new HomeFuturesTravelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HomeFuturesTravelViewHolder holder, int position) {
        TravelBean bean = data.get(position);
        holder.binding.tvTitle.setText(bean.getTitle());
        // The label is built by concatenation around the count, e.g. travelCount 3 gives "第3次出行".
        holder.binding.tvNum.setText("第" + bean.getTravelCount() + "次出行");
        // CenterCrop comes before RoundedCorners(5) so rounding applies to the final cropped
        // image, and RESOURCE caching stores that transformed bitmap. The travel default drawable
        // covers both loading and failure.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new CenterCrop(), new RoundedCorners(5))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.ic_public_travel_top_bg_default)
                .placeholder(R.drawable.ic_public_travel_top_bg_default);
        // Requests are tied to the ImageView, and a new load replaces any pending one, so recycled
        // rows drop the previous item's image request.
        Glide.with(holder.binding.ivImg).load(bean.getLogo()).apply(options).into(holder.binding.ivImg);
        // Re-registered on each bind so the click opens the bean now shown, not one from an
        // earlier use of this holder.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicTravelDetailActivity.startActivity(context, bean.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    class HomeFuturesTravelViewHolder extends RecyclerView.ViewHolder {

        ItemHomeFuturesTravelBinding binding;

        public HomeFuturesTravelViewHolder(ItemHomeFuturesTravelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
