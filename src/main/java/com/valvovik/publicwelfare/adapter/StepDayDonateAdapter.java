/*
 * Draws a sequence of day markers, each with a text label, an icon and two connector lines: line1
 * toward the previous day and line2 toward the next. A day whose isSeven flag is 1 gets the marked
 * icon and colour. Its line2 takes the marked colour only when the next day is also marked, so a
 * coloured segment appears only between two consecutive marked days.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.StepDayStatusBean;
import com.valvovik.publicwelfare.databinding.ItemStepDayLayoutBinding;

import java.util.List;

public class StepDayDonateAdapter extends RecyclerView.Adapter<StepDayDonateAdapter.StepDayDonateViewHolder> {
    private Context context;
    private List<StepDayStatusBean> list;

    public StepDayDonateAdapter(Context context, List<StepDayStatusBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public StepDayDonateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemStepDayLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.item_step_day_layout, parent, false);
        return new StepDayDonateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StepDayDonateViewHolder holder, int position) {
        StepDayStatusBean bean = list.get(position);
        holder.binding.tvDay.setText(bean.getSevenDayFormat());
        // Example with flags 1, 1, 0: day 0 gets a marked outgoing line. Day 1 gets a marked
        // incoming line but an unmarked outgoing one, because day 2 is unmarked. Day 2 is unmarked
        // throughout.
        if (bean.getIsSeven() == 1) {
            holder.binding.ivDay.setImageResource(R.drawable.ic_step_day);
            holder.binding.tvDay.setTextColor(Color.parseColor("#CD3335"));
            holder.binding.line1.setBackgroundColor(Color.parseColor("#CD3335"));

            // The last day has no next day to read, so its line2 stays unmarked and
            // list.get(position + 1) is never reached past the end.
            if (position != list.size() - 1) {
                if (list.get(position + 1).getIsSeven() == 1) {
                    holder.binding.line2.setBackgroundColor(Color.parseColor("#CD3335"));
                } else {
                    holder.binding.line2.setBackgroundColor(Color.parseColor("#999999"));
                }
            } else {
                holder.binding.line2.setBackgroundColor(Color.parseColor("#999999"));
            }
        } else {
            holder.binding.tvDay.setTextColor(Color.parseColor("#999999"));
            holder.binding.ivDay.setImageResource(R.drawable.ic_step_day_no);
            holder.binding.line1.setBackgroundColor(Color.parseColor("#999999"));
            holder.binding.line2.setBackgroundColor(Color.parseColor("#999999"));
        }

        // The outer ends have no neighbour, so the first day's line1 and the last day's line2 are
        // made INVISIBLE, which keeps their space in the layout. The else branches restore
        // visibility on recycled rows.
        if (position == 0) {
            holder.binding.line1.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.line1.setVisibility(View.VISIBLE);
        }

        if (position == list.size() - 1) {
            holder.binding.line2.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.line2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    class StepDayDonateViewHolder extends RecyclerView.ViewHolder {
        ItemStepDayLayoutBinding binding;

        public StepDayDonateViewHolder(ItemStepDayLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
