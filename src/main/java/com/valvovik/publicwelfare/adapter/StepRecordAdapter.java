/*
 * Binds step-donation records into RecyclerView rows inflated through data binding. Each bind
 * loads the record's image with Glide and fills the project name and a donation sentence. It then
 * shows either a "today" label or a day and month cut from the record's date string. A year header
 * appears only when the record's donateTime year differs from the row above it. Items are read by
 * position from the list passed in, so the list's order decides where year headers fall.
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
import com.bumptech.glide.request.RequestOptions;
import com.valvovik.publicwelfare.R;
import com.valvovik.publicwelfare.bean.StepRecordBean;
import com.valvovik.publicwelfare.databinding.ItemStepRecordLayoutBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class StepRecordAdapter extends RecyclerView.Adapter<StepRecordAdapter.StepRecordViewHolder> {

    private Context context;
    /**
     * Kept by reference as passed in; getItemCount treats null as an empty list.
     */
    private List<StepRecordBean.RecordListBean> list;

    public StepRecordAdapter(Context context, List<StepRecordBean.RecordListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public StepRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemStepRecordLayoutBinding bindingView = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_step_record_layout, parent, false);
        return new StepRecordViewHolder(bindingView);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull StepRecordViewHolder holder, int position) {
        final StepRecordBean.RecordListBean recordListBean = list.get(position);
        // The same default drawable serves as placeholder and error image; RESOURCE caches the
        // decoded result on disk rather than the source.
        Glide.with(holder.binding.ivPic.getContext()).load(recordListBean.getImgUrl())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.ic_default_banner).error(R.drawable.ic_default_banner))
                .into(holder.binding.ivPic);
        holder.binding.tvName.setText(recordListBean.getProjectName());
        // The amount string is parsed as a float and cast to int, which truncates toward zero, so
        // "12.9" shows as 12.
        holder.binding.tvDonateDesc.setText(String.format("捐赠%s步，兑换%s元助学金", recordListBean.getRunNum(),
                ((int) Float.parseFloat(recordListBean.getConvertAmount())) + ""));
        Calendar calendar = Calendar.getInstance();
        // Today is formatted in the pattern getDate is compared against, so "today" is detected
        // only on an exact string match.
        String curDate = new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime()); //获取当前日期格式化后的时间
        if (TextUtils.equals(curDate, recordListBean.getDate())) {
            holder.binding.tvDay.setText("今天");
            // The month is cleared so a recycled row does not keep a month from an earlier bind.
            holder.binding.tvMonth.setText("");
        } else {
            int len = recordListBean.getDate().length();
            if (len > 2) {
                // For a date in the 11-character "yyyy年MM月dd日" pattern, this is substring(8, 10),
                // the two day digits without the trailing unit character.
                holder.binding.tvDay.setText(recordListBean.getDate().substring(len - 3, len - 1));
            } else {
                holder.binding.tvDay.setText(recordListBean.getDate());
            }
            if (len > 6) {
                // For the same 11-character pattern, this is substring(5, 8), the two month digits
                // plus their unit character.
                holder.binding.tvMonth.setText(recordListBean.getDate().substring(len - 6, len - 3));
            } else {
                holder.binding.tvMonth.setText(recordListBean.getDate());
            }
        }
        //显示年视图
        if (position > 0) {
            // Years are compared on the first four characters of donateTime for this row and the
            // previous one.
            String preYear = list.get(position - 1).getDonateTime().substring(0, 4);
            String curYear = recordListBean.getDonateTime().substring(0, 4);
            if (TextUtils.equals(preYear, curYear)) {
                holder.binding.lineYear.setVisibility(View.GONE);
                holder.binding.tvYear.setVisibility(View.GONE);
            } else {
                holder.binding.lineYear.setVisibility(View.VISIBLE);
                holder.binding.tvYear.setVisibility(View.VISIBLE);
                // The header text comes from the first five characters of getDate (year plus its
                // unit), not from donateTime.
                holder.binding.tvYear.setText(recordListBean.getDate().substring(0, 5));
            }
        } else {
            // The first row never gets a year header.
            holder.binding.lineYear.setVisibility(View.GONE);
            holder.binding.tvYear.setVisibility(View.GONE);
        }
    }

    class StepRecordViewHolder extends RecyclerView.ViewHolder {
        ItemStepRecordLayoutBinding binding;

        public StepRecordViewHolder(ItemStepRecordLayoutBinding bindingView) {
            super(bindingView.getRoot());
            binding = bindingView;
        }
    }
}
