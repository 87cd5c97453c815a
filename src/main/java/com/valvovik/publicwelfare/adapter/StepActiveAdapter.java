/*
 * Shows a list of step-count projects as rows, each with a name, a rounded cover image, a progress
 * bar and a percentage label. The tapped project is handed to a listener supplied at construction.
 * Glide loads each cover image asynchronously into the row's ImageView.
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
import com.valvovik.publicwelfare.bean.RunProjectDto;
import com.valvovik.publicwelfare.databinding.LayoutItemStepBinding;
import com.valvovik.publicwelfare.view.OnNoDoubleClickListener;

import java.util.List;

public class StepActiveAdapter extends RecyclerView.Adapter<StepActiveAdapter.StepActiveViewHolder> {

    private Context context;
    private List<RunProjectDto> data;

    /**
     * May be null; taps are then ignored.
     */
    private ItemCliekListener listener;

    public StepActiveAdapter(Context context, List<RunProjectDto> data, ItemCliekListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StepActiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutItemStepBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layout_item_step, parent, false);
        return new StepActiveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StepActiveViewHolder holder, int position) {
        final RunProjectDto dto = data.get(position);
        holder.binding.tvItemName.setText(dto.getName());

        // The image is center-cropped before its corners are rounded by 8 pixels, so the rounding
        // applies to the cropped shape. The transformed resource is cached on disk, and the same
        // default banner is shown while loading and on failure.
        RequestOptions requestOptions = new RequestOptions().apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_default_banner)
                .error(R.drawable.ic_default_banner);

        // Glide takes the image view's context, and loading into a recycled view replaces the
        // request that view had before.
        Glide.with(holder.binding.ivImg.getContext())
                .load(dto.getImgUrl())
                .apply(requestOptions)
                .into(holder.binding.ivImg);

        // The bar takes the project process value, while the label shows the separate process
        // point value with a percent sign appended; for example, 45 becomes "45%".
        holder.binding.pbView.setProgress(dto.getProjectProcess());
        holder.binding.tvProgress.setText(dto.getProjectProcessPoint() + "%");

        // Taps go through OnNoDoubleClickListener, which calls itemClick with the project bound to
        // this row.
        holder.binding.getRoot().setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.itemClick(dto);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return data != null ? data.size() : 0;
    }

    class StepActiveViewHolder extends RecyclerView.ViewHolder {
        LayoutItemStepBinding binding;

        public StepActiveViewHolder(LayoutItemStepBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemCliekListener {
        void itemClick(RunProjectDto dto);
    }
}
