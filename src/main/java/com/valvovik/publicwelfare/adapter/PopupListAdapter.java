/*
 * Renders the options of a filter popup as single-line, 40dp-high TextViews, reusing convertView,
 * and colors the row at selectPosition red (#CE3334). The selection is fixed at construction and
 * has no setter, so showing a new choice takes a new adapter.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选弹窗的列表：一行一个选项，当前选中的一行为红色。
 */
public class PopupListAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> data;
    private int selectPosition;

    public PopupListAdapter(Context context, List<String> data, int selectPosition) {
        mContext = context;
        this.data = data;
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Layout, padding and text size are set only on a new view. Text and color are set on
        // every call because a recycled view still carries the last row's values.
        if (convertView == null) {
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            // AbsListView.LayoutParams is the type a ListView child needs; at density 3 the row is
            // 120px high.
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            textView.setTextSize(14);
            textView.setSingleLine(true);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(data.get(position));
        textView.setTextColor(Color.parseColor(position == selectPosition ? "#CE3334" : "#333333"));
        return textView;
    }
}
