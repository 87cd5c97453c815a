/*
 * Produces each tag as a new TextView whose text and 1dp rounded border turn red (#CE3334) only at
 * checkPosition; the other tags get dark grey text and a light grey border. onlyAddAll appends
 * labels and setCheckItem picks the single checked tag. Both notify, so the layout asks for every
 * view again.
 */
package com.valvovik.publicwelfare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签布局（FlowTagLayout）的标签：圆角描边的文字，选中的一个为红色。
 */
public class FlowAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> data = new ArrayList<>();
    // -1: nothing checked
    private int checkPosition = -1;

    public FlowAdapter(Context context) {
        mContext = context;
    }

    /**
     * 添加全部标签
     */
    public void onlyAddAll(List<String> list) {
        // Appends without clearing, so calling it twice shows every label twice.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 选中 position 的标签（单选）
     */
    public void setCheckItem(int position) {
        // There is no range check; a position outside 0..count-1 simply leaves no tag red.
        checkPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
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
        float density = mContext.getResources().getDisplayMetrics().density;
        // convertView is ignored, so every call builds and styles a fresh view.
        TextView textView = new TextView(mContext);
        textView.setText(data.get(position));
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        // Sizes are dp multiplied by density; at density 2, for example, the padding is 24px on
        // the sides and 12px at top and bottom.
        textView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        boolean checked = position == checkPosition;
        int color = Color.parseColor(checked ? "#CE3334" : "#333333");
        textView.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        // (int) density gives a stroke of about 1dp, truncated, so density 1.5 yields 1px.
        background.setStroke((int) density, Color.parseColor(checked ? "#CE3334" : "#cccccc"));
        textView.setBackground(background);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
        textView.setLayoutParams(params);
        return textView;
    }
}
